package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served by the registries reached here): the x axis and where it stands. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
