package app.davee.assistant.actionsheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the action sheet of the app.davee.assistant UI library (served nowhere): a message
 * and up to three actions, shown as a dialog; a tap on an action calls its handler and closes it.
 */
public class ActionSheet {
    private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
    private final Context context;
    private final List<AlertAction> actions = new ArrayList<>();
    private int messageResId;

    public ActionSheet(Context context) {
        this.context = context;
    }

    public void setMessage(int resId) {
        messageResId = resId;
    }

    public void addAlertAction(AlertAction action) {
        actions.add(action);
    }

    public void show(boolean animated) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(messageResId).create();
        for (int i = 0; i < actions.size(); i++) {
            AlertAction action = actions.get(i);
            dialog.setButton(BUTTONS[i], context.getText(action.titleResId), (d, which) -> {
                if (action.handler != null) action.handler.onActionClicked(this, action);
            });
        }
        dialog.show();
    }
}
