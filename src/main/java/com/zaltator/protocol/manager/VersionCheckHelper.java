/*
 * Runs firmware and app update checks on background threads and returns their results through one
 * shared Handler to the delegate stored for each kind of check. A start method saves the device
 * type and delegate in singleton fields, starts a thread that calls
 * NetUrlConnection.checkAppUpdate with code 16 (firmware) or 17 (app), and then calls onChecking.
 * The handler picks the branch from arg1 and the outcome from what. It then matches the stored
 * device type against the UpgradeTable entries. A second check of the same kind replaces the first
 * check's delegate and device type.
 */
package com.zaltator.protocol.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zaltator.protocol.Logger;
import com.zaltator.protocol.data.BHUpgrateInfo;

import java.util.Iterator;

public class VersionCheckHelper {
    private static VersionCheckHelper ourInstance ;
    private static final String TAG = "VersionCheckHelper";

    /**
     * onChecking comes right after the request thread starts. After that, each result message
     * leads to exactly one of onFailed, onResult or onResultNotFound.
     */
    public interface IVersionCheckDelegate{
        void onChecking();

        /**
         * 检测成功
         * @param arg
         * @param newVersion
         */
        void onResult( int arg ,Object newVersion) ;
        void onFailed(int what);

        void onResultNotFound();
    }

    /**
     * Firmware and app checks keep separate delegates, so one kind's results never reach the
     * other's listener.
     */
    private IVersionCheckDelegate mFMCheckDelegate = null;
    private IVersionCheckDelegate mAppCheckDelegate = null;
    private String deviceType;
    private String appDeviceType;

    private VersionCheckHelper(){

    }

    public static VersionCheckHelper getInstance() {
        if(ourInstance==null){
            ourInstance = new VersionCheckHelper();
        }
        return ourInstance;
    }

    public void checkingFMUpgrade(Context context, final String url, @NonNull String deviceType, IVersionCheckDelegate delegate){
        // Each check keeps its own device type, so one started later doesn't change what the
        // other's result is matched against.
        this.deviceType = deviceType;
        setFMCheckDelegate(delegate);
        Thread checkThread = new Thread(new Runnable(){
            @Override
            public void run() {
                // 16 is the arg1 value matched by the handler's firmware branch.
                NetUrlConnection.checkAppUpdate(16, url, checkHandler);
            }
        });
        checkThread.start();
        // Called on the caller's thread after start(), so the request may already be running when
        // onChecking fires.
        if(mFMCheckDelegate!=null){
            mFMCheckDelegate.onChecking();
        }
    }

    public void checkAppUpdate( final String url,@NonNull String deviceType, IVersionCheckDelegate delegate){
        this.appDeviceType = deviceType;
        setAppCheckDelegate(delegate);
        Thread checkThread = new Thread(new Runnable(){
            @Override
            public void run() {
                // 17 sends the result to the app branch.
                NetUrlConnection.checkAppUpdate(17,url, checkHandler);
            }
        });
        checkThread.start();
        if(mAppCheckDelegate!=null){
            mAppCheckDelegate.onChecking();
        }
    }

    private void setFMCheckDelegate(IVersionCheckDelegate delegate){
        this.mFMCheckDelegate = delegate;
    }

    private void setAppCheckDelegate(IVersionCheckDelegate delegate){
        this.mAppCheckDelegate = delegate;
    }

    /**
     * The Handler is built without a Looper argument while the instance is created. It therefore
     * delivers on the Looper of the thread that first calls getInstance, and that thread must have
     * a Looper.
     */
    private Handler checkHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.arg1){
                //仅仅处理版本检测相关任务
                case 16 : {

                    // what 2 means failure and 1 means success. onFailed always receives 2. Any
                    // other what value is ignored.
                    if(msg.what == 2){
                        Log.w(TAG, "FirmWare版本检测失败");
                        if(mFMCheckDelegate!=null){
                            mFMCheckDelegate.onFailed(msg.what);
                        }
                    }else if(msg.what == 1){
                        Log.i(TAG, "FirmWare版本检测成功");

                        BHUpgrateInfo info = (BHUpgrateInfo) msg.obj;
                        BHUpgrateInfo.BHUpgradeItem upgradeItem = null;
                        // A null info, a null or empty table, or no matching DeviceType all end in
                        // onResultNotFound rather than onFailed. The first matching entry wins.
                        if(info!=null && info.UpgradeTable!=null && info.UpgradeTable.size()>0){
                            Iterator<BHUpgrateInfo.BHUpgradeItem> iterator = info.UpgradeTable.iterator();
                            while (iterator.hasNext()){
                                BHUpgrateInfo.BHUpgradeItem item = iterator.next();
                                if(item.DeviceType.equals(deviceType)){
                                    upgradeItem = item;
                                    break;
                                }
                            }
                        }
                        if (mFMCheckDelegate != null) {
                            if(upgradeItem==null){
                                Logger.w("检测新版本固件：没有发现upgradeItem！device responseType  = %s",deviceType);
                                mFMCheckDelegate.onResultNotFound();
                            }else {
                                // arg1 is 16 here, so a delegate shared by both checks can tell
                                // which one answered.
                                mFMCheckDelegate.onResult(msg.arg1, upgradeItem);
                            }
                        }
                    }
                }break;
                //仅仅处理版本检测相关任务
                case 17 : {

                    if(msg.what == 2){
                        Log.w(TAG, "App版本检测失败");
                        if(mAppCheckDelegate!=null){
                            mAppCheckDelegate.onFailed(msg.what);
                        }
                    }else if(msg.what == 1){
                        Log.i(TAG, "App版本检测成功");
                        BHUpgrateInfo info = (BHUpgrateInfo) msg.obj;
                        BHUpgrateInfo.BHUpgradeItem upgradeItem = null;
                        if(info!=null && info.UpgradeTable!=null && info.UpgradeTable.size()>0){
                            Iterator<BHUpgrateInfo.BHUpgradeItem> iterator = info.UpgradeTable.iterator();
                            while (iterator.hasNext()){
                                BHUpgrateInfo.BHUpgradeItem item = iterator.next();
                                // Matches appDeviceType, so a firmware check started meanwhile
                                // does not change which entry is chosen.
                                if(item.DeviceType.equals(appDeviceType)){
                                    upgradeItem = item;
                                    break;
                                }
                            }
                        }
                        if (mAppCheckDelegate != null) {
                            if(upgradeItem == null){
                                Logger.w("检测新版本App：没有发现upgradeItem！device responseType  = %s",appDeviceType);
                                mAppCheckDelegate.onResultNotFound();
                            }else {
                                mAppCheckDelegate.onResult(msg.arg1,upgradeItem);
                            }
                        }
                    }
                }break;
            }
            // Every message counts as handled, including those whose arg1 matches neither case.
            return true;
        }
    });
}
