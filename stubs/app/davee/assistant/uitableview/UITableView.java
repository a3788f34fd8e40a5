package app.davee.assistant.uitableview;

import android.content.Context;
import android.widget.ListView;

/**
 * Stand-in for the table view of the app.davee.assistant UI library (served nowhere): a list that
 * shows the rows of all sections of its data source one after another.
 */
public class UITableView extends ListView {
    private TableViewDataSourceAdapter dataSource;
    private UITableViewDelegate delegate;

    public UITableView(Context context) {
        super(context);
        setOnItemClickListener((parent, view, position, id) -> {
            if (delegate != null) {
                delegate.onTableViewCellClicked(this, (UITableViewCell) view, dataSource.tableViewModel.indexPathAtPosition(position));
            }
        });
    }

    public void setTableViewDataSource(TableViewDataSourceAdapter dataSource) {
        this.dataSource = dataSource;
        setAdapter(dataSource);
    }

    public void setTableViewDelegate(UITableViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void reload(boolean animated) {
        dataSource.notifyDataSetChanged();
    }

    public void reloadRowAtIndexPath(NSIndexPath indexPath) {
        dataSource.notifyDataSetChanged();
    }
}
