package app.davee.assistant.uitableview;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.davee.assistant.uitableview.models.UITableViewCellModel;

/**
 * Stand-in for the table cell of the app.davee.assistant UI library (served nowhere): the row's
 * title at the left and its detail at the right.
 */
public class UITableViewCell extends FrameLayout {
    public static final int VIEW_TYPE_VALUE1 = 1;
    protected final LinearLayout contentView;
    private final TextView titleTextView;
    private final TextView detailTextView;

    public UITableViewCell(Context context) {
        super(context);
        contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView = new TextView(context);
        detailTextView = new TextView(context);
        contentView.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(detailTextView);
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public LinearLayout getContentView() {
        return contentView;
    }

    public void setIndentationWidth(int indentationWidth) {
        contentView.setPadding(indentationWidth, 0, indentationWidth, 0);
    }

    public void setCellModel(UITableViewCellModel cellModel) {
        titleTextView.setText(cellModel.titleText);
        detailTextView.setText(cellModel.detailText);
    }
}
