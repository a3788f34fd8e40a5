package app.davee.assistant.uitableview.models;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the app.davee.assistant UI library (served nowhere): the rows of one section. */
public class UITableViewSectionModel {
    final List<UITableViewCellModel> cellModels = new ArrayList<>();

    public void addCellModel(UITableViewCellModel cellModel) {
        cellModels.add(cellModel);
    }
}
