package com.zaltator.app.fragments.chart;

import android.content.Context;
import android.widget.TextView;

import com.cylatec.ctfit.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

/** A marker that shows an entry's value with the given format and suffix, as "72bpm". */
public class BalloonMarker extends MarkerView {
    private final TextView textView;
    private String format = "%.1f";
    private CharSequence suffix = "";

    public BalloonMarker(Context context) {
        super(context, R.layout.marker_balloon);
        textView = findViewById(R.id.marker_text);
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setSuffix(CharSequence suffix) {
        this.suffix = suffix;
    }

    @Override
    public void refreshContent(Entry e) {
        textView.setText(String.format(format, e.getY()) + suffix);
    }
}
