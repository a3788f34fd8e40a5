/*
 * Robolectric tests of the main activity: switching between tabs, and forwarding to the second
 * home activity when the saved home choice asks for it. The static screen helper is reused by the
 * settings tests to reach the screen a tab currently shows.
 */
package com.zaltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cylatec.ctfit.R;
import com.zaltator.app.fragments.heartrate.DetectionFragment;
import com.zaltator.app.fragments.settings.AppSettingsFragment;
import com.zaltator.app.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Finds the tab's container fragment by tag, then the screen in its navigation container. It
     * returns null when the container shows nothing, throws ClassCastException for another screen
     * type, and throws NullPointerException when no fragment has that tag.
     */
    public static <T extends Fragment> T screen(MainActivity activity, String tab, Class<T> type) {
        Fragment stack = activity.getSupportFragmentManager().findFragmentByTag(tab);
        return type.cast(stack.getChildFragmentManager().findFragmentById(R.id.navigation_container));
    }

    @Test
    public void startsOnTheDetectionTabAndOpensTheSettingsTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DetectionFragment detection = screen(activity, "detection", DetectionFragment.class);
        AppSettingsFragment settings = screen(activity, "settings", AppSettingsFragment.class);
        assertTrue(detection.isResumed());
        assertFalse(settings.isResumed());

        activity.findViewById(R.id.tab_settings).performClick();
        // Tab changes run as posted fragment work, so the main looper is drained before the
        // checks; the hidden tab's screen is then neither resumed nor shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isResumed() && settings.getParentFragment().isVisible());
        assertFalse(detection.isResumed() || detection.getParentFragment().isVisible());

        // No idling here: switching back must take effect at once.
        activity.findViewById(R.id.tab_detection).performClick();
        assertTrue(detection.isResumed() && detection.getParentFragment().isVisible());
    }

    @Test
    public void theSavedSwatchChoiceOpensMainActivity2() {
        // commit writes synchronously, so the choice is stored before onCreate runs again.
        MyApplication.getInstance().getSharedPreferences("tools", 0).edit()
                .putBoolean("SWITCH_HOME_PAGE_INTERFACE", true).commit();
        MyApplication.getInstance().onCreate();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            // Resets the static flag so later tests in the same JVM start from false, whatever
            // onCreate set.
            AppUtils.isSwatch = false;
        }
    }
}
