package com.zaltator.app.managers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltator.protocol.core.BHDataManager;
import com.zaltator.protocol.extension.BHDrinkInfoExtension;
import com.zaltator.protocol.extension.BHUserInfoExtension;
import com.zaltator.protocol.jkvo.BaseJKVOObserver;

/** Hands the user info that BHDataManager holds to a listener, between onStart and onStop. */
public class UserInfoDelegate {
    public interface OnUserInfoUpdateListener {
        void onUserInfoUpdate(@NonNull BHUserInfoExtension userInfo, @NonNull BHDrinkInfoExtension drinkInfo);
    }

    private final BaseJKVOObserver observer;

    public UserInfoDelegate(Context context, OnUserInfoUpdateListener listener) {
        observer = (value, keyPath, string) -> {
            BHDataManager dataManager = BHDataManager.getInstance();
            listener.onUserInfoUpdate(dataManager.userInfo, dataManager.drinkInfo);
        };
    }

    public void onStart() {
        BHDataManager.getInstance().addObserverForUserInfo(observer);
    }

    public void onStop() {
        BHDataManager.getInstance().removeObserverForUserInfo(observer);
    }

    public void requireUserInfo() {
        BHDataManager.getInstance().requireUserInfo();
    }
}
