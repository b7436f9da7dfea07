/*
 * Holds an authorization string as an event object; the constructor sets it and the setter can
 * replace it afterwards.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * 刷新token Event
 */
public class RefreshTokenEvent extends BaseEntity {

    private String mAuthorization;

    public RefreshTokenEvent(String authorization) {
        mAuthorization = authorization;
    }

    public String getAuthorization() {
        return mAuthorization;
    }

    public void setAuthorization(String authorization) {
        mAuthorization = authorization;
    }
}
