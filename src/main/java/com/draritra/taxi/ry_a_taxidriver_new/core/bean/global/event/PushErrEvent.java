/*
 * Wraps one integer error code, set once in the constructor and then read-only; toString renders
 * it as, for example, PushErrEvent{mErrCode=5}.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * 推送错误码事件
 */
public class PushErrEvent extends BaseEntity {

    private int mErrCode;

    public PushErrEvent(int mErrCode) {
        this.mErrCode = mErrCode;
    }

    public int getErrCode() {
        return mErrCode;
    }

    @Override
    public String toString() {
        return "PushErrEvent{" +
                "mErrCode=" + mErrCode +
                '}';
    }
}
