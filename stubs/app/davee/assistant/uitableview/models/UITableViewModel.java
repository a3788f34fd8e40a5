package app.davee.assistant.uitableview.models;

import app.davee.assistant.uitableview.NSIndexPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app.davee.assistant UI library (served nowhere): the sections of a table; a
 * position counts the rows of all sections one after another.
 */
public class UITableViewModel {
    private final List<UITableViewSectionModel> sectionModels = new ArrayList<>();

    public UITableViewSectionModel appendNewSectionModel() {
        UITableViewSectionModel sectionModel = new UITableViewSectionModel();
        sectionModels.add(sectionModel);
        return sectionModel;
    }

    public UITableViewCellModel cellModelAtIndexPath(NSIndexPath indexPath) {
        return sectionModels.get(indexPath.section).cellModels.get(indexPath.row);
    }

    public NSIndexPath indexPathForCellModel(UITableViewCellModel cellModel) {
        for (int section = 0; section < sectionModels.size(); section++) {
            int row = sectionModels.get(section).cellModels.indexOf(cellModel);
            if (row >= 0) return new NSIndexPath(section, row);
        }
        return null;
    }

    public int numberOfRows() {
        int rows = 0;
        for (UITableViewSectionModel sectionModel : sectionModels) rows += sectionModel.cellModels.size();
        return rows;
    }

    public NSIndexPath indexPathAtPosition(int position) {
        int section = 0;
        while (position >= sectionModels.get(section).cellModels.size()) {
            position -= sectionModels.get(section++).cellModels.size();
        }
        return new NSIndexPath(section, position);
    }
}
