package app.davee.assistant.actionsheet;

/**
 * Stand-in for the app.davee.assistant UI library (served nowhere): one action of an ActionSheet,
 * its style, its title and the handler a tap calls (none for a plain close).
 */
public class AlertAction {
    public final int style;
    public final int titleResId;
    public final ActionHandler handler;

    public AlertAction(int style, int titleResId, ActionHandler handler) {
        this.style = style;
        this.titleResId = titleResId;
        this.handler = handler;
    }
}
