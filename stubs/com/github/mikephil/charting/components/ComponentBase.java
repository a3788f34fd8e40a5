package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served by the registries reached here): a part of a chart that can be turned off. */
public class ComponentBase {
    private boolean enabled = true;
    private int textColor;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
