/*
 * Wraps WeChat sharing for the share library. init fills a WechatMsg from ShareMsg, initializes
 * the shared WechatManager if it is not yet ready, takes its IWXAPI and registers this enum as the
 * event handler. requestShare checks that WeChat is installed and stores the callback. It then
 * turns a web page, mini program or image message into a SendMessageToWX.Req and sends it. The
 * reply arrives in onResp, which maps errCode to a ShareResult, reports it once and clears the
 * callback. bmpToByteArray turns thumbnails into JPEG bytes under an optional size cap.
 */
package com.briroria.draritra.coach.client.lib3rd_share.impl.wechat;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.briroria.draritra.coach.client.lib3rd_share.IShare;
import com.briroria.draritra.coach.client.lib3rd_share.IShareCallback;
import com.briroria.draritra.coach.client.lib3rd_share.bean.ShareMsg;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareRequest;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.ShareType;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareImage;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareMiniProgram;
import com.briroria.draritra.coach.client.lib3rd_share.bean.request.wechat.WechatShareWebPages;
import com.briroria.draritra.coach.client.lib3rd_share.bean.response.ShareResponse;
import com.briroria.draritra.coach.client.lib3rd_share.bean.response.ShareResult;

import app.wechat.WechatManager;
import app.wechat.WechatSdk;
import app.wechat.model.WechatMsg;

import java.io.ByteArrayOutputStream;

/**
 * 包装后的微信的分享工具类
 */
public enum WechatShareUtils implements IShare, IWXAPIEventHandler {
  INSTANCE;
  private static final String TAG = WechatShareUtils.class.getSimpleName();
  /**
   * 事务常量
   */
  private static final String TRANSACTION = WechatShareUtils.class.getSimpleName();
  private static final ShareType SHARE_TYPE = ShareType.WECHAT_SDK;
  private volatile boolean mIsInit = false;
  private IWXAPI mApi;
  private ShareMsg mShareMsg;
  private WechatSdk mWechat;
  /**
   * Holds the callback of the latest request until onResp reports to it and clears it.
   */
  private volatile IShareCallback mCallback;

  /**
   * 把图片压缩成JPEG格式的byte[].
   *
   * @param aBmp     源图片
   * @param aRecycle 是否回收源图片
   * @param aSize    输出图片大小的上限值。单位kb，0使用源大小。
   */
  public static byte[] bmpToByteArray(final Bitmap aBmp, boolean aRecycle, Long aSize) {

    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // The first encode is always at quality 100; when no limit is given, these bytes are the
    // result.
    aBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);

    // A null aSize means no limit, like 0. Quality drops by 10 per pass, so there
    // are at most ten re-encodes. If the data is still too big at quality 0, it is returned as is.
    // Size is counted in whole kilobytes by integer division: with a 32 kb limit, 33,700 bytes
    // counts as 32 and passes.
    if (aSize != null && aSize > 0) {
      int quality = 100;
      while (output.toByteArray().length / 1024 > aSize) { // 循环判断如果压缩后图片是否大于上限大小,大于继续压缩
        // The check comes before lowering quality, so the last encode is at quality 0. From 100
        // the passes run 90, 80 and so on down to 0, and then the loop stops even if the data is
        // still over the limit.
        if (quality <= 0) {
          break;
        }
        output.reset();// 清空output
        quality -= 10;// 每次都减少10
        aBmp.compress(Bitmap.CompressFormat.JPEG, quality, output);// 这里压缩quality%，把压缩后的数据存放到output中
      }
    }
    if (aRecycle) {
      // Recycling comes after every compress call, because the loop re-encodes aBmp. When aRecycle
      // is true, the caller must not use the bitmap afterwards.
      aBmp.recycle();
    }

    // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect on data
    // already written.
    byte[] result = output.toByteArray();
    try {
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 构建一个用于请求的唯一表示
   */
  private String buildTransaction() {
    // The id is the class name followed by the current time in milliseconds, so ids from separate
    // milliseconds differ.
    return TRANSACTION + System.currentTimeMillis();
  }

  @Override
  public void init(ShareMsg aMsg) {
    // 配置微信
    if (!TextUtils.isEmpty(aMsg.getWechatAppId())) {
      mIsInit = true;
      this.mShareMsg = aMsg;
      mWechat = WechatManager.INSTANCE;
      WechatMsg msg = new WechatMsg();
      msg.setApp(mShareMsg.getApp());
      msg.setAppId(mShareMsg.getWechatAppId());
      msg.setDev(mShareMsg.isDev());
      // WechatManager is shared, so it is initialized only if nobody has done so yet, while this
      // enum's handler is registered on every init.
      if (!mWechat.isInit()) {
        mWechat.init(msg);
      }
      mApi = mWechat.getInstance();
      mWechat.registerApiHandler(this);
    }
  }

  @Override
  public boolean isInit() {
    return mIsInit;
  }

  @Override
  public void onReq(BaseReq baseReq) {
  }

  @Override
  public void onResp(BaseResp resp) {
    // A response that arrives with no pending callback, or a null response, is ignored.
    if (mCallback != null && resp != null) {
      switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
          mCallback
              .onResponse(new ShareResponse(SHARE_TYPE, ShareResult.RESULT_OK));
          break;

        // Only ERR_OK maps to RESULT_OK and -2 maps to RESULT_CANCEL; every other code is reported
        // as RESULT_FAIL.
        case -2:
          mCallback.onResponse(
              new ShareResponse(SHARE_TYPE, ShareResult.RESULT_CANCEL));
          break;

        default:
          mCallback
              .onResponse(new ShareResponse(SHARE_TYPE, ShareResult.RESULT_FAIL));
      }
      // Cleared after any reported response, so a later response cannot reach the same callback
      // twice.
      mCallback = null;
    }
  }

  @Override
  public void requestShare(ShareRequest request, IShareCallback aCallback) {

    // The installed check comes before the callback is stored, so an unsupported attempt leaves
    // any pending callback untouched; a null aCallback is allowed here.
    if (!mApi.isWXAppInstalled()) {
      if (aCallback != null) aCallback.onResponse(
          new ShareResponse(SHARE_TYPE, ShareResult.RESULT_UN_SUPPORT));
      return;
    }

    // Any earlier pending callback is replaced, so only the latest request is reported in onResp.
    this.mCallback = aCallback;

    if (request.getMsg() instanceof WechatShareWebPages) {
      WechatShareWebPages msg = (WechatShareWebPages) request.getMsg();
      WXWebpageObject webobj = new WXWebpageObject();
      webobj.webpageUrl = msg.getUrl();
      WXMediaMessage mediaMessage = new WXMediaMessage(webobj);
      mediaMessage.title = msg.getTitle();
      mediaMessage.description = msg.getDescription();
      if (msg.getThumb() != null) {
        // The thumb is recycled inside bmpToByteArray (aRecycle is true), so the message's thumb
        // bitmap cannot be reused after this share.
        mediaMessage.thumbData = bmpToByteArray(msg.getThumb(), true, msg.getSizeLimit());
      }
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction();
      req.message = mediaMessage;
      req.scene = msg.getScene();
      mApi.sendReq(req);
    } else if (request.getMsg() instanceof WechatShareMiniProgram) {
      WechatShareMiniProgram msg = (WechatShareMiniProgram) request.getMsg();
      WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
      // The mini program fields are copied one to one from the request message.
      miniProgramObj.webpageUrl = msg.getWebpageUrl();
      miniProgramObj.miniprogramType = msg.getMiniprogramType();
      miniProgramObj.userName = msg.getUserName();
      miniProgramObj.path = msg.getPath();
      WXMediaMessage mMediaMessage = new WXMediaMessage(miniProgramObj);
      mMediaMessage.title = msg.getTitle();
      mMediaMessage.description = msg.getDescription();
      if (msg.getThumb() != null) {
        mMediaMessage.thumbData = bmpToByteArray(msg.getThumb(), true, msg.getSizeLimit());
      }
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction();
      req.message = mMediaMessage;
      req.scene = msg.getScene();
      mApi.sendReq(req);
    } else if (request.getMsg() instanceof WechatShareImage) {
      WechatShareImage msg = (WechatShareImage) request.getMsg();

      WXImageObject imgObj = new WXImageObject(msg.getBitmap());

      WXMediaMessage mediaMessage = new WXMediaMessage();
      mediaMessage.mediaObject = imgObj;
      // The thumb is scaled to exactly 150 by 150 pixels regardless of its aspect ratio;
      // bmpToByteArray later recycles this scaled copy.
      Bitmap bmp = Bitmap.createScaledBitmap(msg.getThumb(), 150, 150, true);
      // The full bitmap is recycled only after WXImageObject has been built from it; moving this
      // line earlier would hand a recycled bitmap to that constructor.
      msg.getBitmap().recycle();
      mediaMessage.thumbData = bmpToByteArray(bmp, true, msg.getSizeLimit());

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction();
      req.message = mediaMessage;
      req.scene = msg.getScene();
      mApi.sendReq(req);
    }
  }
}
