package com.zaltator.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.cylatec.ctfit.R;
import com.zaltator.app.fragments.NavigationFragment;
import com.zaltator.app.fragments.heartrate.DetectionFragment;
import com.zaltator.app.fragments.settings.AppSettingsFragment;
import com.zaltator.app.utils.AppUtils;

/**
 * The home: the detection and settings tabs, each a navigation stack. The tab not shown is hidden
 * and held at STARTED, so its screens are not resumed.
 */
public class MainActivity extends FragmentActivity {
    private static final String TAG_DETECTION = "detection";
    private static final String TAG_SETTINGS = "settings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isSwatch && !(this instanceof MainActivity2)) {
            startActivity(new Intent(this, MainActivity2.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new NavigationFragment(new DetectionFragment()), TAG_DETECTION)
                    .add(R.id.main_container, new NavigationFragment(new AppSettingsFragment()), TAG_SETTINGS)
                    .commitNow();
            showTab(TAG_DETECTION, TAG_SETTINGS);
        }
        findViewById(R.id.tab_detection).setOnClickListener(v -> showTab(TAG_DETECTION, TAG_SETTINGS));
        findViewById(R.id.tab_settings).setOnClickListener(v -> showTab(TAG_SETTINGS, TAG_DETECTION));
    }

    private void showTab(String shownTag, String hiddenTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment shown = fragmentManager.findFragmentByTag(shownTag);
        Fragment hidden = fragmentManager.findFragmentByTag(hiddenTag);
        fragmentManager.beginTransaction()
                .hide(hidden).setMaxLifecycle(hidden, Lifecycle.State.STARTED)
                .show(shown).setMaxLifecycle(shown, Lifecycle.State.RESUMED)
                .commitNow();
    }

    /** Opens the system share sheet. */
    public void onShareAction() {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
        startActivity(Intent.createChooser(send, getText(R.string.share)));
    }
}
