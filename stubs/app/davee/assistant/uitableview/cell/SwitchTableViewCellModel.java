package app.davee.assistant.uitableview.cell;

import app.davee.assistant.uitableview.models.UITableViewCellModel;

/** Stand-in for the app.davee.assistant UI library (served nowhere): the model of a switch row. */
public class SwitchTableViewCellModel extends UITableViewCellModel {
    public interface OnCheckedValueChangedListener {
        void onCheckedValueChanged(SwitchTableViewCellModel cellModel);
    }

    public boolean checked;
    public OnCheckedValueChangedListener onCheckedValueChangedListener;

    public SwitchTableViewCellModel() {
        viewType = SwitchTableViewCell.VIEW_TYPE;
    }
}
