package app.davee.assistant.uitableview;

/** Stand-in for the app.davee.assistant UI library (served nowhere): told of taps on rows. */
public interface UITableViewDelegate {
    void onTableViewCellClicked(UITableView tableView, UITableViewCell tableViewCell, NSIndexPath indexPath);
}
