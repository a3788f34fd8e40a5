package com.zaltator.app.fragments.settings.csv;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.davee.assistant.widget.NavigationBar;

import com.cylatec.ctfit.R;
import com.zaltator.app.assistant.Dimens;
import com.zaltator.app.fragments.BaseFragment;
import com.zaltator.protocol.core.BHDataManager;
import com.zaltator.protocol.data.BHInstantMeasureBloodInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Exports the user's stored measurements as a CSV file in the app's storage, one row a
 * measurement (its time and its heart-rate samples), and shows where it went.
 */
public class CsvFragment extends BaseFragment {
    public static final String FILE_NAME = "user_data.csv";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View onCreateViewInProgram(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        int padding = Dimens.dp2px(requireContext(), 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(exportUserData());
        return textView;
    }

    private CharSequence exportUserData() {
        List<BHInstantMeasureBloodInfo> measurements = BHDataManager.getInstance().getMeasurements();
        if (measurements.isEmpty()) return getText(R.string.csv_no_data);
        File file = new File(requireContext().getExternalFilesDir(null), FILE_NAME);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
            writer.println("time,heart rates");
            for (BHInstantMeasureBloodInfo measurement : measurements) {
                StringBuilder row = new StringBuilder();
                for (int heartReat : measurement.getHeartReats()) {
                    row.append(row.length() == 0 ? "" : " ").append(heartReat);
                }
                String time = measurement.getHeartDate().isEmpty() ? "" : dateFormat.format(measurement.getHeartDate().get(0));
                writer.println(time + "," + row);
            }
        } catch (IOException e) {
            return getString(R.string.csv_failed, e.getMessage());
        }
        return getString(R.string.csv_exported, file.getAbsolutePath());
    }

    @Override
    protected void onNavigationBarCreated(@NonNull NavigationBar navigationBar) {
        super.onNavigationBarCreated(navigationBar);
        navigationBar.setTitle(R.string.settings_export_personal_data);
        navigationBar.setFillStatusBar(true);
    }

    @Override
    protected boolean shouldCreateNavigationBar() {
        return true;
    }

    @Override
    public boolean shouldHideSupportNavigationBar() {
        return true;
    }
}
