/*
 * Cell model for a goal row: setGoalValue stores the number and rewrites detailText as the value
 * followed directly by goalUnit.
 */
package com.zaltator.app.fragments.editor;

import app.davee.assistant.uitableview.UITableViewCell;
import app.davee.assistant.uitableview.models.UITableViewCellModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GoalCellModel extends UITableViewCellModel {

    /**
     * SOURCE retention keeps these only as int codes for goalType, with nothing of the annotation
     * left at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GoalType {
        int STEP = 0;
        int CALORIE = 1;
        int DISTANCE = 2;
    }

    public int goalType;
    public int goalValue;
    public String goalUnit;
    public byte goalRingSet;

    public GoalCellModel(int goalType) {
        this.viewType = UITableViewCell.VIEW_TYPE_VALUE1;
        this.goalType = goalType;
    }

    public void setGoalValue(int goalValue) {
        this.goalValue = goalValue;
        updateValueText();
    }

    public void updateValueText() {
        // No space is inserted, so 8000 with the unit "steps" gives "8000steps". goalUnit must be
        // set before setGoalValue, or the text ends in "null".
        this.detailText = String.format("%d%s", goalValue, goalUnit);
    }
}
