package com.zaltator.protocol.data;

import java.util.List;

/** The upgrade table served at the update URL, named as its JSON names it. */
public class BHUpgrateInfo {
    public List<BHUpgradeItem> UpgradeTable;

    public static class BHUpgradeItem {
        public String DeviceType;
    }
}
