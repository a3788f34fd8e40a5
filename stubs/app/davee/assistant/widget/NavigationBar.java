package app.davee.assistant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the navigation bar of the app.davee.assistant UI library (served nowhere): a title
 * at the left and an optional button at the right.
 */
public class NavigationBar extends LinearLayout {
    private final TextView titleView;
    private final ImageButton rightButton;

    public NavigationBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightButton = new ImageButton(context);
        rightButton.setBackground(null);
        rightButton.setVisibility(GONE);
        addView(rightButton);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setRightButtonDrawable(Drawable drawable) {
        rightButton.setImageDrawable(drawable);
        rightButton.setVisibility(VISIBLE);
    }

    public void setRightButtonOnClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /** The app's windows are not drawn under the status bar (target SDK 34), so there is nothing to fill. */
    public void setFillStatusBar(boolean fillStatusBar) {
    }
}
