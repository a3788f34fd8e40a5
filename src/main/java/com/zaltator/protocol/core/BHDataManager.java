package com.zaltator.protocol.core;

import com.zaltator.protocol.data.BHInstantMeasureBloodInfo;
import com.zaltator.protocol.extension.BHDrinkInfoExtension;
import com.zaltator.protocol.extension.BHUserInfoExtension;
import com.zaltator.protocol.jkvo.BaseJKVOObserver;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The band's data: sends the read requests through BHUartBinder, keeps the measurements the band
 * answers with and tells the observers of each key path.
 */
public class BHDataManager {
    public static final String KEY_INSTANT_MEASURE_INFO = "InstantMeasureInfo";
    public static final String KEY_USER_INFO = "UserInfo";

    private static final BHDataManager instance = new BHDataManager();

    /** The last measurement, or null when none is kept. */
    public volatile BHInstantMeasureBloodInfo instantMeasureBloodInfo;
    public final BHUserInfoExtension userInfo = new BHUserInfoExtension();
    public final BHDrinkInfoExtension drinkInfo = new BHDrinkInfoExtension();
    private final List<BHInstantMeasureBloodInfo> measurements = new CopyOnWriteArrayList<>();
    private final List<BaseJKVOObserver> detectionBloodInfoObservers = new CopyOnWriteArrayList<>();
    private final List<BaseJKVOObserver> userInfoObservers = new CopyOnWriteArrayList<>();

    public static BHDataManager getInstance() {
        return instance;
    }

    public void readInstantMearsureInfo() {
        BHUartBinder.getInstance().send(BHUartBinder.CMD_INSTANT_MEASURE);
    }

    public void readHeartTestInfo() {
        BHUartBinder.getInstance().send(BHUartBinder.CMD_HEART_TEST);
    }

    public void readBloodTestInfo() {
        BHUartBinder.getInstance().send(BHUartBinder.CMD_BLOOD_TEST);
    }

    void onInstantMeasureReceived(int[] heartReats) {
        instantMeasureBloodInfo = new BHInstantMeasureBloodInfo(new Date(), heartReats);
        measurements.add(instantMeasureBloodInfo);
        notifyObservers(detectionBloodInfoObservers, instantMeasureBloodInfo, KEY_INSTANT_MEASURE_INFO);
    }

    /** The kept measurements, oldest first. */
    public List<BHInstantMeasureBloodInfo> getMeasurements() {
        return measurements;
    }

    public void deleteAllUserData() {
        measurements.clear();
        instantMeasureBloodInfo = null;
    }

    /** The S band's measurements are kept in the same store. */
    public void deleteSUserData() {
        deleteAllUserData();
    }

    public void addObserForDetectionBloodInfo(BaseJKVOObserver observer) {
        detectionBloodInfoObservers.add(observer);
    }

    public void removeObserverForDetectionBloodInfo(BaseJKVOObserver observer) {
        detectionBloodInfoObservers.remove(observer);
    }

    public void addObserverForUserInfo(BaseJKVOObserver observer) {
        userInfoObservers.add(observer);
    }

    public void removeObserverForUserInfo(BaseJKVOObserver observer) {
        userInfoObservers.remove(observer);
    }

    /** Hands the user info held here to the user info observers. */
    public void requireUserInfo() {
        notifyObservers(userInfoObservers, userInfo, KEY_USER_INFO);
    }

    private static void notifyObservers(List<BaseJKVOObserver> observers, Object value, String keyPath) {
        for (BaseJKVOObserver observer : observers) {
            observer.observeValue(value, keyPath, null);
        }
    }
}
