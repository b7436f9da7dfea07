package com.briroria.draritra.coach.client.lib_log.bean;

import com.briroria.draritra.coach.client.lib_log.IRecordUpload;

/**
 * Settings for uploading recorded logs: whether to upload, the uploader, who the logs belong to,
 * and the RSA public key that seals each archive's key.
 */
public class RecordMsg {
    private boolean upload;
    private IRecordUpload recordUpload;
    private String deviceId;
    private String userId;
    private String publicKey;

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public IRecordUpload getRecordUpload() {
        return recordUpload;
    }

    public void setRecordUpload(IRecordUpload recordUpload) {
        this.recordUpload = recordUpload;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
