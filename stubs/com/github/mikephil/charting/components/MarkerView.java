package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart (not served by the registries reached here): a view inflated from a
 * layout that shows a chosen entry; refreshContent is handed that entry.
 */
public class MarkerView extends FrameLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void refreshContent(Entry e) {
    }
}
