package app.davee.assistant.uitableview.models;

/**
 * Stand-in for the app.davee.assistant UI library (served nowhere): what one row shows. A row
 * given no cell id has -1.
 */
public class UITableViewCellModel {
    public int viewType;
    public int accessoryType;
    public CharSequence titleText;
    public CharSequence detailText;
    private int cellId = -1;

    public int getCellId() {
        return cellId;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setDetailText(CharSequence detailText) {
        this.detailText = detailText;
    }
}
