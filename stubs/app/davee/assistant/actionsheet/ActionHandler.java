package app.davee.assistant.actionsheet;

import androidx.annotation.NonNull;

/** Stand-in for the app.davee.assistant UI library (served nowhere): called when an action is tapped. */
public interface ActionHandler {
    void onActionClicked(@NonNull ActionSheet actionSheet, @NonNull AlertAction action);
}
