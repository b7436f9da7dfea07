package com.baidu.navisdk.comapi.setting;

/** Stand-in for the Baidu navigation SDK (not served): common navigation settings (map switch shown: 1, hidden: 0). */
public final class BNCommSettingManager {
    private static final BNCommSettingManager INSTANCE = new BNCommSettingManager();
    private int isShowMapSwitch = 1;

    private BNCommSettingManager() {
    }

    public static BNCommSettingManager getInstance() {
        return INSTANCE;
    }

    public int getIsShowMapSwitch() {
        return isShowMapSwitch;
    }

    public void setIsShowMapSwitch(int show) {
        isShowMapSwitch = show;
    }
}
