package app.davee.assistant.uitableview.cell;

import android.content.Context;
import android.widget.Switch;

import app.davee.assistant.uitableview.UITableViewCell;
import app.davee.assistant.uitableview.models.UITableViewCellModel;

/**
 * Stand-in for the app.davee.assistant UI library (served nowhere): a row with a switch at the
 * right; each toggle is written to the model's checked and reported to its listener.
 */
public class SwitchTableViewCell extends UITableViewCell {
    public static final int VIEW_TYPE = 2;
    private final Switch switchView;

    public SwitchTableViewCell(Context context) {
        super(context);
        switchView = new Switch(context);
        contentView.addView(switchView);
    }

    @Override
    public void setCellModel(UITableViewCellModel cellModel) {
        super.setCellModel(cellModel);
        SwitchTableViewCellModel model = (SwitchTableViewCellModel) cellModel;
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(model.checked);
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            model.checked = isChecked;
            if (model.onCheckedValueChangedListener != null) {
                model.onCheckedValueChangedListener.onCheckedValueChanged(model);
            }
        });
    }
}
