/*
 * Holds a cell's on/off state and time window, and renders them into detailText as "start~end", or
 * as disableText when the cell is off. There are two renderers. updateValueText uses whole hours,
 * from :00 to :59. S_updateValueText also uses the stored minute fields. setEnabled and
 * setIs12Hours choose updateValueText when S_Tools.is_S_OR_Z is true and S_updateValueText
 * otherwise, while setTimePeriod and the hour setters use updateValueText. The fields are public,
 * so writing them directly does not refresh detailText until a setter or renderer runs.
 */
package com.zaltator.app.fragments.editor;

import android.text.format.DateFormat;

import app.davee.assistant.uitableview.UITableViewCell;
import app.davee.assistant.uitableview.models.UITableViewCellModel;

import com.zaltator.app.utils.CalendarUtils;
import com.zaltator.protocol.s.S_Tools;

import java.util.Date;

public class FuncSwitchCellModel extends UITableViewCellModel {
    public boolean enabled;
    private boolean is12Hours;
    public int drinkInterval;
    public String hourUnit;
    public String disableText;
    public int startHour;
    public int endHour;
    public int startMinue;
    public int endMinuse;
    private String dateFormat;
    public FuncSwitchCellModel() {
        viewType = UITableViewCell.VIEW_TYPE_VALUE1;
        // Matches the default is12Hours of false, so the 24-hour pattern is in place before any
        // setter runs.
        dateFormat = "kk:mm";
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (S_Tools.is_S_OR_Z){
            updateValueText();
        }else {
            S_updateValueText();
        }

    }

    public boolean isIs12Hours() {
        return is12Hours;
    }

    public void setIs12Hours(boolean is12Hours) {
        // Passing the current value changes nothing, and detailText is not re-rendered in that
        // case.
        if (this.is12Hours != is12Hours) {
            this.is12Hours = is12Hours;
            if (this.is12Hours) {
                // The leading "aa" adds the AM/PM marker in front of the 12-hour time.
                dateFormat = "aahh:mm";
            } else {
                dateFormat = "kk:mm";
            }
            if (S_Tools.is_S_OR_Z){
                updateValueText();
            }else {
                S_updateValueText();
            }

        }
    }
    @Deprecated
    public void setStartHour(int startHour) {
        this.startHour = startHour;
        updateValueText();
    }

    @Deprecated
    public void setEndHour(int endHour) {
        this.endHour = endHour;
        updateValueText();
    }

    public void setTimePeriod(int startHour, int endHour) {
        this.startHour = startHour;
        this.endHour = endHour;
        updateValueText();
    }

    public void S_updateValueText() {
        if (enabled) {
            // startMinue and endMinuse have no setters, so they must be written directly before
            // this runs.
            Date startDate = CalendarUtils.dateFromHour(startHour, startMinue);
            Date endDate = CalendarUtils.dateFromHour(endHour, endMinuse);
            detailText = String.format("%s~%s", DateFormat.format(dateFormat, startDate).toString(), DateFormat.format(dateFormat, endDate).toString());
        } else {
            detailText = disableText;
        }
    }
    /**
     * The window is taken as whole hours. For example, startHour 8 and endHour 22 with "kk:mm"
     * render as "08:00~22:59".
     */
    public void updateValueText() {
        if (enabled) {
            Date startDate = CalendarUtils.dateFromHour(startHour, 0);
            Date endDate = CalendarUtils.dateFromHour(endHour, 59);
            detailText = String.format("%s~%s", DateFormat.format(dateFormat, startDate).toString(), DateFormat.format(dateFormat, endDate).toString());
        } else {
            detailText = disableText;
        }
    }
}
