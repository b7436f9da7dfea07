/*
 * Carries the result of a token refresh, a new authorization value and a new refresh token, read
 * from JSON by Gson.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * - @des 刷新token，对应的请求响应数据
 */

public class RefreshTokenResponse extends BaseEntity {
    /**
     * Both tokens default to the empty string, so a response missing either key yields "" rather
     * than null unless a setter stores null.
     */
    @SerializedName("authorization")
    private String mAuthorization="";
    @SerializedName("refreshToken")
    private String mRefreshToken="";

    public String getAuthorization() {
        return mAuthorization;
    }

    public void setAuthorization(String mAuthorization) {
        this.mAuthorization = mAuthorization;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    @Override
    public String toString() {
        return "RefreshTokenResponse{" +
                "mAuthorization='" + mAuthorization + '\'' +
                ", mRefreshToken='" + mRefreshToken + '\'' +
                '}';
    }
}
