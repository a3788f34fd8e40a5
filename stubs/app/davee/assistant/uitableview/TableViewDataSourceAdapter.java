package app.davee.assistant.uitableview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.davee.assistant.uitableview.models.UITableViewCellModel;
import app.davee.assistant.uitableview.models.UITableViewModel;

/**
 * Stand-in for the app.davee.assistant UI library (served nowhere): hands the rows of a
 * UITableViewModel to a UITableView, each in a cell made by createTableViewCell for its view type.
 */
public class TableViewDataSourceAdapter extends BaseAdapter {
    final UITableViewModel tableViewModel;

    public TableViewDataSourceAdapter(UITableViewModel tableViewModel) {
        this.tableViewModel = tableViewModel;
    }

    public UITableViewCell createTableViewCell(UITableView tableView, int viewType) {
        return new UITableViewCell(tableView.getContext());
    }

    @Override
    public int getCount() {
        return tableViewModel.numberOfRows();
    }

    @Override
    public UITableViewCellModel getItem(int position) {
        return tableViewModel.cellModelAtIndexPath(tableViewModel.indexPathAtPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The view types are 0 (default), UITableViewCell.VIEW_TYPE_VALUE1 and SwitchTableViewCell.VIEW_TYPE. */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UITableViewCell cell = convertView != null ? (UITableViewCell) convertView
                : createTableViewCell((UITableView) parent, getItemViewType(position));
        cell.setCellModel(getItem(position));
        return cell;
    }
}
