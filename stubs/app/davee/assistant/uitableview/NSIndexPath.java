package app.davee.assistant.uitableview;

/** Stand-in for the app.davee.assistant UI library (served nowhere): a row of a section. */
public class NSIndexPath {
    public final int section;
    public final int row;

    public NSIndexPath(int section, int row) {
        this.section = section;
        this.row = row;
    }
}
