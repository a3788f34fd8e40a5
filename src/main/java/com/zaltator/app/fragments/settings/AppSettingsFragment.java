/*
 * Shows the app settings screen as a single-section table built in code and keeps its rows in step
 * with user and permission state. initTableViewModel fills mTableViewModel once,
 * mDataSourceAdapter turns its cell models into cells, and mTableViewDelegate dispatches taps by
 * cell id to pages, the notification-permission request or the delete-data sheet. UserInfoDelegate
 * runs only while the screen is visible, and each user-info update refreshes the
 * notification-permission detail text and reloads the table. The switch rows write preferences
 * directly: the Google Fit row runs a sign-in and permission flow, and the home-page row stores a
 * flag and relaunches the process.
 */
package com.zaltator.app.fragments.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.davee.assistant.actionsheet.ActionHandler;
import app.davee.assistant.actionsheet.ActionSheet;
import app.davee.assistant.actionsheet.AlertAction;
import app.davee.assistant.uitableview.NSIndexPath;
import app.davee.assistant.uitableview.TableViewDataSourceAdapter;
import app.davee.assistant.uitableview.UITableView;
import app.davee.assistant.uitableview.UITableViewCell;
import app.davee.assistant.uitableview.UITableViewDelegate;
import app.davee.assistant.uitableview.cell.SwitchTableViewCell;
import app.davee.assistant.uitableview.cell.SwitchTableViewCellModel;
import app.davee.assistant.uitableview.models.UITableViewCellModel;
import app.davee.assistant.uitableview.models.UITableViewModel;
import app.davee.assistant.uitableview.models.UITableViewSectionModel;
import app.davee.assistant.utils.ToastUtils;
import app.davee.assistant.widget.NavigationBar;

import com.zaltator.app.MainActivity;
import com.zaltator.app.MainActivity2;
import com.zaltator.app.MyApplication;
import com.zaltator.app.assistant.Dimens;
import com.zaltator.app.features.agps.models.AGpsSqlHelper;
import com.zaltator.app.features.agps.uitls.Tools;
import com.zaltator.app.fragments.AboutFragment;
import com.zaltator.app.fragments.BaseFragment;
import com.zaltator.app.fragments.feedback.ProblemFeedbackFragment;
import com.zaltator.app.fragments.settings.csv.CsvFragment;
import com.zaltator.app.managers.UserInfoDelegate;
import com.zaltator.app.utils.AppUtils;
import com.zaltator.app.utils.NotificationUtils;
import com.zaltator.app.utils.SystemUtils;
import com.zaltator.product.ProductConfig;
import com.zaltator.protocol.UserDefaults;
import com.zaltator.protocol.core.BHDataManager;
import com.zaltator.protocol.extension.BHDrinkInfoExtension;
import com.zaltator.protocol.extension.BHUserInfoExtension;
import com.zaltator.protocol.googlefit.GoogleFitSync;
import com.zaltator.protocol.s.S_Tools;
import com.zaltator.protocol.s.data.S_DataManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.FitnessOptions;
import com.cylatec.ctfit.R;

/***
 * 设置中心
 */
public class AppSettingsFragment extends BaseFragment implements UserInfoDelegate.OnUserInfoUpdateListener {
    /**
     * Cell ids are matched in mTableViewDelegate's switch, so each must stay distinct; the switch
     * rows set no id.
     */
    private static final int CELL_ID_AUTHORITY = 0;
    private static final int CELL_ID_PROBLEM_FEEDBACK = 2;
    private static final int CELL_ID_ABOUT = 1;
    private static final int CELL_ID_EXPORT_DATA = 3;
    private static final int CELL_ID_DELETE_DATA = 4;

    /**
     * Passed to NotificationUtils and matched again in onActivityResult to refresh the permission
     * row.
     */
    private static final int REQUEST_CODE_AUTHORITY = 5383;
    /**
     * Used for both the sign-in intent and the Fit permission request; both start from mActivity,
     * so their results arrive at the activity rather than at this fragment's onActivityResult.
     */
    private static final int GOOGLE_SIGN_IN = 10;

    private UITableView mTableView;
    private UITableViewModel mTableViewModel = new UITableViewModel();
    UITableViewCellModel mMonitoringNotificationCellModel;
    private UserInfoDelegate mUserInfoDelegate;
    private NSIndexPath mLastSelectedIndexPath;
    /**
     * When true, each appearance asks UserInfoDelegate for fresh user info; the result callbacks
     * clear it so the next return from a child screen or permission page skips one refresh.
     */
    private boolean needsResetUserModel = true;
    private Tools tools;
    private FitnessOptions fitnessOptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserInfoDelegate = new UserInfoDelegate(getContext(), this);
        tools = Tools.getInstance(getContext());
        fitnessOptions = GoogleFitSync.getInstance().getFitnessOptions();
    }

    @Override
    protected int getLayoutId() {
        // No layout resource; the view is the UITableView built in onCreateViewInProgram.
        return 0;
    }

    @Override
    protected View onCreateViewInProgram(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTableView = new UITableView(getContext());
        return mTableView;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The model must be filled before the data source is attached, because the adapter reads
        // the same mTableViewModel instance.
        initTableViewModel();
        mTableView.setTableViewDataSource(mDataSourceAdapter);
        mTableView.setTableViewDelegate(mTableViewDelegate);
    }

    @Override
    protected void onNavigationBarCreated(@NonNull NavigationBar navigationBar) {
        super.onNavigationBarCreated(navigationBar);
        navigationBar.setTitle(R.string.settings_app);


        navigationBar.setRightButtonDrawable(getResources().getDrawable(R.drawable.btn_action_share));

        navigationBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity=getActivity();
                // The share action goes to whichever activity class matches the current home-page
                // mode; if the host is the other class, the tap does nothing.
                if(AppUtils.isSwatch)
                {
                    if(activity instanceof MainActivity2){((MainActivity2) activity).onShareAction();}
                }else
                {
                    if(activity instanceof MainActivity){((MainActivity) activity).onShareAction();}
                }
            }
        });

        navigationBar.setFillStatusBar(true);
    }

    @Override
    protected void onViewAppeared() {
        super.onViewAppeared();
        // onStart pairs with onStop in onViewDisappeared, so user-info updates are received only
        // while the screen is shown.
        mUserInfoDelegate.onStart();
        // Example: after a permission page returns, onActivityResult sets the flag to false; this
        // appearance skips requireUserInfo and sets it back to true, so the following appearance
        // refreshes again.
        if (needsResetUserModel) {
            mUserInfoDelegate.requireUserInfo();
        } else {
            needsResetUserModel = true;
        }
    }

    @Override
    protected void onViewDisappeared() {
        super.onViewDisappeared();
        mUserInfoDelegate.onStop();
    }

    private void initTableViewModel() {
        // All rows share one section, in this order: notification permission, optional sound
        // effect, optional Google Fit, optional home-page switch, export, delete, feedback, about.
        UITableViewSectionModel sectionModel = mTableViewModel.appendNewSectionModel();
        // Kept in a field so onActivityResult can find its index path and
        // updateNotificationMonitoringAuthority can change its detail text.
        mMonitoringNotificationCellModel = new UITableViewCellModel();
        mMonitoringNotificationCellModel.setCellId(CELL_ID_AUTHORITY);
        mMonitoringNotificationCellModel.viewType = UITableViewCell.VIEW_TYPE_VALUE1;
        mMonitoringNotificationCellModel.accessoryType = 3;
        mMonitoringNotificationCellModel.setTitleText(getText(R.string.settings_permission_access_notification));
        sectionModel.addCellModel(mMonitoringNotificationCellModel);
        if (AppUtils.isSwatch) {
            SwitchTableViewCellModel soundSwitchCellModel = new SwitchTableViewCellModel();
            soundSwitchCellModel.onCheckedValueChangedListener = new SwitchTableViewCellModel.OnCheckedValueChangedListener() {
                @Override
                public void onCheckedValueChanged(SwitchTableViewCellModel cellModel) {
                    UserDefaults.setPrefSoundEffectEnable(getContext(), cellModel.checked);
                }
            };
            soundSwitchCellModel.setTitleText(getString(R.string.settings_other_sound_effect));
            soundSwitchCellModel.checked = UserDefaults.isSoundEffectEnable(getContext());
            sectionModel.addCellModel(soundSwitchCellModel);
        }
        // The Google Fit row is left out when the system version string starts with "10", for
        // example "10" or "10.0", and when the product has no Google Fit support.
        if (!SystemUtils.getSystemVersion().startsWith("10") && ProductConfig.isGoogleFit()) {
            SwitchTableViewCellModel google_fit = new SwitchTableViewCellModel();
            google_fit.onCheckedValueChangedListener = new SwitchTableViewCellModel.OnCheckedValueChangedListener() {
                @Override
                public void onCheckedValueChanged(SwitchTableViewCellModel cellModel) {
                    // Without Fit permission the toggle only starts sign-in or the permission
                    // request; the stored preference changes only once permission is already held.
                    if (!hasOAuthPermission())
                        connectGoogle();
                    else {
                        if (cellModel.checked)
                            UserDefaults.setGoogleFit(MyApplication.getInstance(), true);
                        else
                            UserDefaults.setGoogleFit(MyApplication.getInstance(), false);
                    }
                }
            };
            google_fit.setTitleText("Google Fit");
            // Shown on only when both the permission and the stored preference hold, so a stale
            // preference without permission reads as off.
            google_fit.checked = hasOAuthPermission()&&UserDefaults.isGoogleFit(getContext());
            sectionModel.addCellModel(google_fit);
        }
        if(ProductConfig.isCtfit()) {
            SwitchTableViewCellModel notificationSwitchHomePage = new SwitchTableViewCellModel();
            notificationSwitchHomePage.onCheckedValueChangedListener = new SwitchTableViewCellModel.OnCheckedValueChangedListener() {
                @Override
                public void onCheckedValueChanged(SwitchTableViewCellModel cellModel) {
                    // The dialog decides whether the mode changes; the model is reset to the
                    // current mode at once, so the switch keeps showing it until a restart or a
                    // reload.
                    notificationSwitchHomePage(cellModel.checked);
                    cellModel.checked = AppUtils.isSwatch;
                }
            };
            notificationSwitchHomePage.setTitleText(getString(R.string.switcher_view));
            notificationSwitchHomePage.checked=AppUtils.isSwatch;
            sectionModel.addCellModel(notificationSwitchHomePage);
        }
        UITableViewCellModel exportDataModel = new UITableViewCellModel();
        exportDataModel.setCellId(CELL_ID_EXPORT_DATA);
        exportDataModel.setTitleText(getString(R.string.settings_export_personal_data));
        sectionModel.addCellModel(exportDataModel);

        UITableViewCellModel deleteDataModel = new UITableViewCellModel();
        deleteDataModel.setCellId(CELL_ID_DELETE_DATA);
        deleteDataModel.setTitleText(getString(R.string.settings_remove_user_data));
        sectionModel.addCellModel(deleteDataModel);


        UITableViewCellModel feedbackCellModel = new UITableViewCellModel();
        feedbackCellModel.setTitleText(getString(R.string.setting_proplem_feedback_title));
        feedbackCellModel.setCellId(CELL_ID_PROBLEM_FEEDBACK);
        sectionModel.addCellModel(feedbackCellModel);


        UITableViewCellModel aboutCellModel = new UITableViewCellModel();
        aboutCellModel.setTitleText(getText(R.string.about_title));
        aboutCellModel.setCellId(CELL_ID_ABOUT);
        sectionModel.addCellModel(aboutCellModel);
    }

//------------------GoogleFit支持--------------------------       ////////////////////////////////////////////
    private void signIn() {
        // Sign-in asks only for the email scope; the Fit data scopes are requested afterwards
        // through subscribe.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mActivity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN);

    }

     /**
      * Reuses the last signed-in account when there is one and only starts a new sign-in without
      * one; any exception is printed and swallowed, so the switch row gets no error.
      */
     public void connectGoogle() {
        try{
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mActivity);
        if (account == null)
            signIn();
        else
            subscribe(account);}
        catch (Exception e){ e.printStackTrace();}
     }
     private boolean hasOAuthPermission() {
        // Reads the Fit options fresh from GoogleFitSync rather than from the field set in
        // onCreate.
        FitnessOptions fitnessOptions = GoogleFitSync.getInstance().getFitnessOptions();
        GoogleSignInAccount account=GoogleSignIn.getLastSignedInAccount(mActivity);
        return GoogleSignIn.hasPermissions(account, fitnessOptions);
    }
     private void subscribe(GoogleSignInAccount signInAccount) {
        // Asks for permission only when it is missing; an account that already has it leads to no
        // call.
        if(!GoogleSignIn.hasPermissions(signInAccount, fitnessOptions)){
            GoogleSignIn.requestPermissions(mActivity, GOOGLE_SIGN_IN, signInAccount, fitnessOptions);
        }
    }
//----------- 通知页面切换功能        ////////////////////////////////////////////
     private void notificationSwitchHomePage(boolean isSwatch){
         final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
         builder.setMessage(R.string.notification_switcher_home_page);
         builder.setPositiveButton(R.string.btn_continue, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 // The flag is saved before the restart, so the relaunched app starts in the
                 // chosen mode.
                 tools.putBoolean("SWITCH_HOME_PAGE_INTERFACE",isSwatch);
                 dialog.dismiss();
                 // Builds a launch intent for this package and schedules it as a one-shot
                 // PendingIntent on the RTC clock 1500 ms ahead, then System.exit ends the process
                 // so the next launch rereads the stored mode.
                 Intent intent = mActivity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(FacebookSdk.getApplicationContext().getPackageName());
                 PendingIntent restartIntent = PendingIntent.getActivity(FacebookSdk.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                 AlarmManager mgr = ((AlarmManager) mActivity.getApplicationContext().getSystemService(Context.ALARM_SERVICE));
                 if(mgr!=null){
                     mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1500, restartIntent);
                 }
                 System.exit(0);
             }
         });
         builder.setNegativeButton(R.string.openshare_btn_cancel, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
                 // Reload redraws the switch from its model, which was reset to the current mode
                 // when the toggle fired.
                 mTableView.reload(false);
             }
         });
         AlertDialog dialog = builder.create();
         //显示提示
         dialog.show();
     }
     
     private void alertToDeleteUserData() {
        ActionSheet actionSheet = new ActionSheet(getContext());
        actionSheet.setMessage(R.string.settings_msg_confirm_to_delete_userdata);
        actionSheet.addAlertAction(new AlertAction(2, R.string.btn_delete, new ActionHandler() {
            @Override
            public void onActionClicked(@NonNull ActionSheet actionSheet, @NonNull AlertAction action) {
                // The flag picks which stores are wiped: all user data plus the AGPS table, or the
                // S user data plus the S database.
                if(S_Tools.is_S_OR_Z){
                    BHDataManager.getInstance().deleteAllUserData();
                    new AGpsSqlHelper(getContext()).clearTable();
                }else {
                    BHDataManager.getInstance().deleteSUserData();
                    S_DataManager.getInstance().deleteSDatabase();
                }
                // The success toast is shown after either branch, since neither call returns a
                // result here.
                ToastUtils.toast(getContext(), R.string.settings_msg_remove_userdata_success);
            }
        }));
        // A null handler makes the cancel action only close the sheet.
        actionSheet.addAlertAction(new AlertAction(1, R.string.btn_cancel, null));
        actionSheet.show(true);
    }

     @Override
     public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
         // Cleared for every result, so the next appearance skips one user-info refresh whatever
         // the result code.
         needsResetUserModel = false;
         if(resultCode == Activity.RESULT_OK) {
             // Reloads the row recorded by the last tap, which is the row that opened the child
             // screen.
             mTableView.reloadRowAtIndexPath(mLastSelectedIndexPath);
         }
     }

     @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Only the notification-permission request is handled here; the permission is re-checked
       // whatever the result code, because the user may change it in system settings without a
       // RESULT_OK.
       if(requestCode==REQUEST_CODE_AUTHORITY){
           needsResetUserModel = false;
           updateNotificationMonitoringAuthority();
           // The row is found from its model instead of mLastSelectedIndexPath, so it is reloaded
           // even if the index path changed.
           mTableView.reloadRowAtIndexPath(mTableViewModel.indexPathForCellModel(mMonitoringNotificationCellModel));
       }
    }

     private void updateNotificationMonitoringAuthority() {
        // Only the row's detail text changes; callers must reload the table or the row to show it.
        boolean hasAuthority = NotificationUtils.checkNotificationAuthority(mActivity.getApplicationContext());
        if (hasAuthority) {
            mMonitoringNotificationCellModel.setDetailText(getText(R.string.settings_state_authorized));
        } else {
            mMonitoringNotificationCellModel.setDetailText(getText(R.string.settings_state_unauthorized));
        }
    }
     @Override
    public void onUserInfoUpdate(@NonNull BHUserInfoExtension userInfo, @NonNull BHDrinkInfoExtension drinkInfo) {

        // The user and drink data are not read; the update only triggers a permission re-check and
        // a full reload, posted to the UI thread because it touches views.
        runOnUiThread(() -> {
            updateNotificationMonitoringAuthority();
            mTableView.reload(false);
        });
    }

    @Override
    protected boolean shouldCreateNavigationBar() {
        return true;
    }

    @Override
    public boolean shouldHideSupportNavigationBar() {
        return true;
    }
   private UITableViewDelegate mTableViewDelegate = new UITableViewDelegate() {
        @Override
        public void onTableViewCellClicked(UITableView tableView, UITableViewCell tableViewCell, NSIndexPath indexPath) {
            // Stored before dispatch so onFragmentResult can reload this row when the pushed
            // screen returns.
            mLastSelectedIndexPath = indexPath;
            UITableViewCellModel cellModel = mTableViewModel.cellModelAtIndexPath(indexPath);
            // Dispatch is by the id stored on the cell model, not by row position, so the rows can
            // be reordered or made optional without changing these cases.
            switch (cellModel.getCellId()) {
                case CELL_ID_AUTHORITY:
                    NotificationUtils.requestAuthorityForMonitoringNotifications(AppSettingsFragment.this, REQUEST_CODE_AUTHORITY);
                    break;
                case CELL_ID_ABOUT:
                    requireNavigationFragment().pushFragment(new AboutFragment(), true);
                    break;
                case CELL_ID_PROBLEM_FEEDBACK:
                    requireNavigationFragment().pushFragment(new ProblemFeedbackFragment(), true);
                    break;
                case CELL_ID_EXPORT_DATA:
                    requireNavigationFragment().pushFragment(new CsvFragment(), true);
                    break;
                case CELL_ID_DELETE_DATA:
                    alertToDeleteUserData();
                    break;
            }
        }
    };

    private TableViewDataSourceAdapter mDataSourceAdapter = new TableViewDataSourceAdapter(mTableViewModel) {
        @Override
        public UITableViewCell createTableViewCell(UITableView tableView, int viewType) {
            UITableViewCell cell;
            // Switch models need SwitchTableViewCell; every other view type falls back to the base
            // adapter's cell.
            if (viewType == SwitchTableViewCell.VIEW_TYPE) {
                cell = new SwitchTableViewCell(mActivity.getApplicationContext());
            } else {
                cell = super.createTableViewCell(tableView, viewType);
            }

            // Every cell gets a 64 dp minimum height and 16 dp indentation, converted to pixels
            // through Dimens.dp2px.
            cell.getContentView().setMinimumHeight(Dimens.dp2px(mActivity.getApplicationContext(), 64));

            cell.setIndentationWidth(Dimens.dp2px(mActivity.getApplicationContext(), 16));
            return cell;
        }
    };
}
