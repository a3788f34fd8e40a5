/*
 * Drives the settings tab as a user would, addressing table rows by their titles: open starts a
 * home activity and captures the settings table, and the other helpers find a row, click it, flip
 * its switch or read its texts. The helpers that act drain the main looper afterwards. Each test
 * checks what a row leads to: stored preferences, started intents, dialogs, a written file or
 * cleared data. The binder, data manager and static flags are shared, so tearDown resets them
 * after every test.
 */
package com.zaltator.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.davee.assistant.uitableview.UITableView;
import app.davee.assistant.uitableview.UITableViewCell;
import app.davee.assistant.uitableview.models.UITableViewCellModel;

import com.zaltator.app.MainActivity;
import com.zaltator.app.MainActivity2;
import com.zaltator.app.MainActivityTest;
import com.zaltator.app.features.agps.models.AGpsSqlHelper;
import com.zaltator.app.utils.AppUtils;
import com.zaltator.protocol.UserDefaults;
import com.zaltator.protocol.core.BHDataManager;
import com.zaltator.protocol.core.BHUartBinder;
import com.zaltator.protocol.core.SimulatedBand;
import com.zaltator.protocol.s.S_Tools;
import com.zaltator.protocol.s.data.S_DataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsFragmentTest {
    MainActivity activity;
    UITableView table;

    @After
    public void tearDown() {
        AppUtils.isSwatch = false;
        S_Tools.is_S_OR_Z = true;
        BHUartBinder.getInstance().disconnect();
        BHDataManager.getInstance().deleteAllUserData();
    }

    /** Starts the app as its home and opens the settings tab. */
    public void open(Class<? extends MainActivity> home) {
        activity = Robolectric.setupActivity(home);
        activity.findViewById(com.cylatec.ctfit.R.id.tab_settings).performClick();
        // The settings root holds the navigation bar at child 0 and the table at child 1; it is
        // read before idling, so the tab's screen must exist as soon as the tab is clicked.
        table = (UITableView) ((ViewGroup) top(Fragment.class).requireView()).getChildAt(1);
        idle();
    }

    /**
     * Runs every task posted to the main looper, such as fragment transactions, before a test
     * looks at the result.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top of the settings tab. */
    public <T extends Fragment> T top(Class<T> type) {
        return MainActivityTest.screen(activity, "settings", type);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < table.getCount(); i++) {
            titles.add(((UITableViewCellModel) table.getItemAtPosition(i)).titleText.toString());
        }
        return titles;
    }

    /**
     * Builds a fresh row view from the adapter with nothing to recycle, so it reflects the row's
     * current model rather than what is drawn; a title not in the table gives position -1.
     */
    UITableViewCell cell(String title) {
        return (UITableViewCell) table.getAdapter().getView(titles().indexOf(title), null, table);
    }

    public void tap(String title) {
        int position = titles().indexOf(title);
        // The row's position doubles as its id in the click.
        table.performItemClick(cell(title), position, position);
        idle();
    }

    /**
     * In a row's content view the detail text is child 1 and the switch is child 2; toggle flips
     * the switch and so fires its change listener.
     */
    void toggle(String title) {
        ((Switch) cell(title).getContentView().getChildAt(2)).toggle();
        idle();
    }

    String detail(String title) {
        return ((TextView) cell(title).getContentView().getChildAt(1)).getText().toString();
    }

    /** The text under the navigation bar of the screen on top. */
    String shownText() {
        // Reads child 1 of the top screen's root as a TextView, so it suits only screens that put
        // their text there.
        return ((TextView) ((ViewGroup) top(Fragment.class).requireView()).getChildAt(1)).getText().toString();
    }

    @Test
    public void rowsFollowTheHomeChoice() {
        open(MainActivity.class);
        // These are the default home's rows, in order; the other tests use these titles.
        assertEquals(List.of("Notification access", "Google Fit", "Swatch home page", "Export personal data",
                "Delete user data", "Problem feedback", "About"), titles());
        // The flag is set before the second home opens so its list is built for it, with sound
        // effects as the second row and the home-page switch shown on.
        AppUtils.isSwatch = true;
        open(MainActivity2.class);
        assertEquals("Sound effects", titles().get(1));
        assertTrue(((Switch) cell("Swatch home page").getContentView().getChildAt(2)).isChecked());
    }

    @Test
    public void notificationAccessOpensTheSystemSettingsAndIsReadBackOnReturn() {
        open(MainActivity.class);
        assertEquals("Unauthorized", detail("Notification access"));
        tap("Notification access");
        // Tapping the row only starts the system's notification-listener settings screen.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, request.getAction());

        // Grants access the way the system records it: this package's component listed in the
        // enabled listeners setting.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/.Listener");
        // Result code 0 is RESULT_CANCELED, yet the text turns to Authorized, so the screen reads
        // the setting again on any result.
        shadowOf(activity).receiveResult(request, 0, null);
        idle();
        assertEquals("Authorized", detail("Notification access"));
    }

    @Test
    public void userInfoRefreshesTheTableWhileShown() {
        open(MainActivity.class);
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/.Listener");
        // Asking for user info rebuilds the visible table, which picks up the new setting.
        BHDataManager.getInstance().requireUserInfo();
        idle();
        assertEquals("Authorized", detail("Notification access"));

        // With the detection tab in front, the same update leaves the hidden table alone, so it
        // keeps Authorized although access has been removed.
        activity.findViewById(com.cylatec.ctfit.R.id.tab_detection).performClick();
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners", "");
        BHDataManager.getInstance().requireUserInfo();
        idle();
        assertEquals("Authorized", detail("Notification access"));
    }

    @Test
    public void soundEffectSwitchIsSavedAtOnce() {
        AppUtils.isSwatch = true;
        open(MainActivity2.class);
        toggle("Sound effects");
        // One toggle turns it off, so the switch starts on, and the value is stored with no
        // confirmation.
        assertFalse(UserDefaults.isSoundEffectEnable(activity));
    }

    @Test
    public void googleFitWithoutPermissionStartsSignInAndSavesNothing() {
        open(MainActivity.class);
        // Without Fit permission the switch starts the Google sign-in activity, and the stored
        // choice stays off.
        toggle("Google Fit");
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertTrue(signIn.getComponent().getClassName().endsWith("SignInHubActivity"));
        assertFalse(UserDefaults.isGoogleFit(activity));
    }

    @Test
    public void homePageSwitchAsksThenSavesAndRestarts() {
        open(MainActivity.class);
        toggle("Swatch home page");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancelling closes the dialog and stores nothing, not even false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("tools", 0).contains("SWITCH_HOME_PAGE_INTERFACE"));

        // A fresh activity and dialog for the confirming path.
        open(MainActivity.class);
        toggle("Swatch home page");
        // Continue ends the process; the exit is turned into an exception here.
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission check lets the manager be installed and removed again
            // without touching the rest of the test.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception, which keeps the JVM alive and records the
                // status.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // fail throws AssertionError, which the catch does not take, so getting here fails the
            // test.
            fail("the process was not ended");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed in finally so later tests run without it even when no exit happened.
            System.setSecurityManager(null);
        }
        // The choice is stored before the exit, and the restart is an alarm whose pending intent
        // opens MainActivity again.
        assertTrue(activity.getSharedPreferences("tools", 0).getBoolean("SWITCH_HOME_PAGE_INTERFACE", false));
        Intent restart = shadowOf(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void exportWritesTheKeptMeasurementsAsCsv() throws Exception {
        open(MainActivity.class);
        SimulatedBand band = new SimulatedBand();
        band.setSamples(72, 75);
        BHUartBinder.getInstance().connect(band);
        // Two reads with different samples leave two measurements, one of two samples and one of
        // one.
        BHDataManager.getInstance().readHeartTestInfo();
        band.setSamples(90);
        BHDataManager.getInstance().readHeartTestInfo();
        tap("Export personal data");
        File file = new File(activity.getExternalFilesDir(null), "user_data.csv");
        List<String> lines = Files.readAllLines(file.toPath());
        // One line comes before the two measurement rows; each row ends with its samples,
        // separated by spaces, after the last comma.
        assertEquals(3, lines.size());
        assertTrue(lines.get(1).endsWith(",72 75") && lines.get(2).endsWith(",90"));
        assertTrue(shownText().contains(file.getAbsolutePath()));
    }

    /**
     * Confirms the delete dialog and checks the toast; the settings tab must already be open.
     */
    void deleteUserData() {
        tap("Delete user data");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("User data deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteClearsTheDataOfTheBandFamilyInUse() {
        SimulatedBand band = new SimulatedBand();
        BHUartBinder.getInstance().connect(band);
        // A measurement read before the screen opens gives the delete something to remove.
        BHDataManager.getInstance().readInstantMearsureInfo();
        open(MainActivity.class);
        ContentValues row = new ContentValues();
        row.put("time", 1);
        AGpsSqlHelper agps = new AGpsSqlHelper(activity);
        // With the whole-hour family in use, the delete must also empty the AGps table.
        agps.getWritableDatabase().insert(AGpsSqlHelper.TABLE_NAME, null, row);
        deleteUserData();
        assertTrue(BHDataManager.getInstance().getMeasurements().isEmpty());
        assertEquals(0, DatabaseUtils.queryNumEntries(agps.getReadableDatabase(), AGpsSqlHelper.TABLE_NAME));
        agps.close();

        // The S family changes what is checked: the S database file must now be gone, and the AGps
        // table is no longer checked.
        S_Tools.is_S_OR_Z = false;
        BHDataManager.getInstance().readInstantMearsureInfo();
        // Opening and closing the database creates its file, so its removal can be seen.
        activity.openOrCreateDatabase(S_DataManager.DATABASE_NAME, 0, null).close();
        deleteUserData();
        assertTrue(BHDataManager.getInstance().getMeasurements().isEmpty());
        assertFalse(activity.getDatabasePath(S_DataManager.DATABASE_NAME).exists());
    }

    @Test
    public void aboutShowsTheVersion() {
        open(MainActivity.class);
        tap("About");
        // About pushes its own screen onto the settings tab, and its text carries the app version.
        assertTrue(top(AboutFragment.class) != null && shownText().contains("1.4.4"));
    }

    @Test
    public void shareOpensTheSystemShareSheet() {
        // The navigation bar is child 0 of the settings root and the share button is its child 1;
        // clicking it starts a chooser.
        open(MainActivity.class);
        ((ViewGroup) ((ViewGroup) top(Fragment.class).requireView()).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
