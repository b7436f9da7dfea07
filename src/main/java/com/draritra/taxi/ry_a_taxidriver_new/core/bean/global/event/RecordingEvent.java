/*
 * Carries a carpool order number, given in the constructor and replaceable later through its
 * setter. toString prints it in quotes, so a null number shows as mCarPoolNo='null'.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * 录音事件
 */
public class RecordingEvent extends BaseEntity {

    /**
     * 拼车单号
     */
    private String mCarPoolNo;

    public RecordingEvent(String carPoolNo) {
        this.mCarPoolNo = carPoolNo;
    }

    public String getCarPoolNo() {
        return mCarPoolNo;
    }

    /**
     * Overwrites the number passed to the constructor, so getCarPoolNo returns whichever value was
     * set last.
     */
    public void setCarPoolNo(String carPoolNo) {
        this.mCarPoolNo = carPoolNo;
    }

    @Override
    public String toString() {
        return "RecordingEvent{" +
                "mCarPoolNo='" + mCarPoolNo + '\'' +
                '}';
    }
}
