/*
 * Immutable pair of a share channel and its outcome, built by the share utilities and passed to
 * IShareCallback.onResponse; both values are set once in the constructor.
 */
package com.briroria.draritra.coach.client.lib3rd_share.bean.response;

import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareType;

/**
 * 分享结果回调
 */
public class ShareResponse {

  private final ShareType mType;
  private final ShareResult mResult;

  public ShareResponse(ShareType type, ShareResult result) {
    this.mType = type;
    this.mResult = result;
  }

  public ShareResult getResult() {
    return mResult;
  }

  public ShareType getType() {
    return mType;
  }
}
