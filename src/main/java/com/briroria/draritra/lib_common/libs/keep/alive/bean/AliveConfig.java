package com.briroria.draritra.lib_common.libs.keep.alive.bean;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * Holds one immutable keep-alive setting: a mode int and a flag that is only stored and returned.
 * The non-zero mode constants are separate bits (1, 2, 4, 8), so several strategies can be
 * combined with bitwise OR, e.g. KEEP_A_PIXEL | JOB_SCHEDULER gives 5, and one can be tested with
 * (mode & JOB_SCHEDULER) != 0.
 */
public class AliveConfig extends BaseEntity {

    public static final String TAG = "AliveConfig";
    
    private final int mMode;
    private final boolean mIsKeepOtherWay;

    public static final int NONE                = 0;
    public static final int KEEP_A_PIXEL        = 0x1;
    public static final int FORE_GROUND_SERVICE = 0x1 << 1;
    public static final int JOB_SCHEDULER       = 0x1 << 2;
    public static final int ALARM_SCHEDULER     = 0x1 << 3;

    public AliveConfig(int mode, boolean isKeepOtherWay) {
        this.mMode          = mode;
        this.mIsKeepOtherWay= isKeepOtherWay;
    }

    public boolean getIsKeepOtherWay() {
        return mIsKeepOtherWay;
    }

    public int getMode() {
        return mMode;
    }
}
