/*
 * Carries the values parsed from one update-check response, so that the main-thread setup can read
 * them after the worker thread has filled them in. Each field is set through its setter and read
 * back unchanged, and nothing here validates them.
 */
package com.briroria.draritra.coach.client.lib3rd_update.bean;

public class CheckMsg {
    /**
     * When UpdateUtils fills this in, it always ends in .apk.
     */
    private String mApkName;
    private int mVersionCode;
    /**
     * Kept as received; the force decision in UpdateUtils uses the raw JSON value rather than this
     * getter.
     */
    private int mMinVersionCode;
    private String mVersionName;
    /**
     * Kept as text, exactly as the response gave it.
     */
    private String mSize;
    private String mChangelog;
    private String mMd5;
    private String mApkUrl;
    /**
     * Holds the computed force value: true only when the server asks for it and the installed code
     * is below the minimum.
     */
    private boolean mIsForce;
    private boolean mIsJumpToAppMarket;
    /**
     * These three flags default to false, matching the fallback used when their keys are missing
     * from the response.
     */
    private boolean xiaomiAppMarket = false;
    private boolean huaweiAppMarket = false;
    private boolean honorAppMarket = false;

    public String getApkName() {
        return mApkName;
    }

    public String getApkUrl() {
        return mApkUrl;
    }

    public String getChangelog() {
        return mChangelog;
    }

    public String getMd5() {
        return mMd5;
    }

    public int getMinVersionCode() {
        return mMinVersionCode;
    }

    public String getSize() {
        return mSize;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public boolean isForce() {
        return mIsForce;
    }

    public boolean isHonorAppMarket() {
        return honorAppMarket;
    }

    public boolean isHuaweiAppMarket() {
        return huaweiAppMarket;
    }

    public boolean isJumpToAppMarket() {
        return mIsJumpToAppMarket;
    }

    public boolean isXiaomiAppMarket() {
        return xiaomiAppMarket;
    }

    public void setApkName(String apkName) {
        this.mApkName = apkName;
    }

    public void setApkUrl(String apkUrl) {
        this.mApkUrl = apkUrl;
    }

    public void setChangelog(String changelog) {
        this.mChangelog = changelog;
    }

    public void setForce(boolean force) {
        this.mIsForce = force;
    }

    public void setHonorAppMarket(boolean honorAppMarket) {
        this.honorAppMarket = honorAppMarket;
    }

    public void setHuaweiAppMarket(boolean huaweiAppMarket) {
        this.huaweiAppMarket = huaweiAppMarket;
    }

    public void setJumpToAppMarket(boolean jumpToAppMarket) {
        this.mIsJumpToAppMarket = jumpToAppMarket;
    }

    public void setMd5(String md5) {
        this.mMd5 = md5;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.mMinVersionCode = minVersionCode;
    }

    public void setSize(String size) {
        this.mSize = size;
    }

    public void setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.mVersionName = versionName;
    }

    public void setXiaomiAppMarket(boolean xiaomiAppMarket) {
        this.xiaomiAppMarket = xiaomiAppMarket;
    }
}
