/*
 * Drives the driver's account screen. On each resume it fetches driver details and the WeChat link
 * state from the server and pushes both to the view. Its other methods route the screen's actions
 * to other activities or to requests. The WeChat link is held in wechatBound, which only a
 * successful WeChat-info reply changes. toggleWechatBinding reads it either to confirm and unbind
 * or to send an authorisation request through WechatManager. The authorisation result returns
 * through onResp and is posted as a bind request, and both the bind and unbind callbacks call
 * loadWechatInfo to refresh the flag and the shown nickname.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetWxInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.LogoutRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetWxInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wechat.request.BindWithWechatRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetDriverInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetWxInfoProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.LogoutProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.UnBindWithWechatProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.wechat.BindWithWechatProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.VerificationPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.AccountCancellationPromptActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.PersonalInfoActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DriverInfoView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.LocationPresenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;
import app.wechat.WechatManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat SDK callbacks itself as an IWXAPIEventHandler, which is why it registers and
 * unregisters with WechatManager around its view lifecycle.
 */
public class AccountPresenter extends PermissionPresenter<DriverInfoView> implements LocationPresenter, IWXAPIEventHandler {
    /**
     * Set only by loadWechatInfo. It decides whether toggleWechatBinding unbinds or starts a new
     * bind.
     */
    private boolean wechatBound = false;
    /**
     * Stays 0 until driver info arrives, so openAccountCancellation takes the status-0 path if used
     * before then.
     */
    private int accountStatus;

    public AccountPresenter(@NonNull HostContext hostContext, BaseDialogView mBaseView) {
        super(hostContext, mBaseView);
    }

    /**
     * Builds the intent that opens PersonalInfoActivity; callers start it themselves.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PersonalInfoActivity.class);
    }

    private void loadDriverInfo() {
        GetDriverInfoRequest request = new GetDriverInfoRequest();
        new GetDriverInfoProtocol().request(request, new ProtocolCallback<BaseJsonResponse<GetDriverInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetDriverInfoResponse> response) {
                // On an empty result, accountStatus and the view both keep their previous values,
                // so an earlier status still decides openAccountCancellation.
                if (!NullPointUtils.isEmpty(response.getResult())) {
                    accountStatus = response.getResult().getStatus();
                    // Shows the locally stored user together with the freshly fetched driver
                    // details.
                    getView().showDriverInfo(getUserInfo().getUser(), response.getResult());
                }
            }
        });
    }

    /**
     * Package-private and final so BindWechatCallback and UnbindWechatCallback can call it after a
     * change. Only onSuccess is overridden, so wechatBound changes only on a successful reply.
     */
    final void loadWechatInfo() {
        GetWxInfoRequest request = new GetWxInfoRequest();
        new GetWxInfoProtocol().request(request, new ProtocolCallback<BaseJsonResponse<GetWxInfoResponse>>() {
            @Override
            public void onSuccess(BaseJsonResponse<GetWxInfoResponse> response) {
                // Both the result and its openId must be non-empty to count as bound; a result
                // with a nickname but an empty openId is shown as not bound.
                if (!NullPointUtils.isEmpty(response.getResult()) && !NullPointUtils.isEmpty(response.getResult().getOpenId())) {
                    wechatBound = true;
                    getView().showWechatAccount(response.getResult().getNickName());
                } else {
                    wechatBound = false;
                    getView().showWechatAccount("未绑定");
                }
            }
        });
    }

    /**
     * Sends the authorisation code taken from the WeChat response; BindWechatCallback refreshes
     * the link state afterwards.
     */
    private void bindWechat(String code) {
        BindWithWechatRequest request = new BindWithWechatRequest();
        request.setCode(code);
        new BindWithWechatProtocol().request(request, new BindWechatCallback(this));
    }

    @Override
    public void requestLogout() {
        LogoutRequest request = new LogoutRequest();
        // On success the server message is toasted and a LogoutEvent is posted on the default
        // EventBus for its subscribers to act on.
        new LogoutProtocol().request(request, new LoadingProtocolCallback<BaseJsonResponse>() {
            @Override
            public void onSuccess(BaseJsonResponse response) {
                ToastUtils.toastInCenter(response.getMessage());
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    @Override
    public void openPhoneManagement() {
        getContext().startActivity(DeputyPresenter.DeputyLauncher.createIntent(getContext()));
    }

    @Override
    public void openAccountCancellation() {
        // Status 0 opens the cancellation screen itself; any other value opens the prompt activity
        // instead.
        if (this.accountStatus == 0) {
            getContext().startActivity(AccountCancellationPresenter.createIntent(getContext()));
        } else {
            getContext().startActivity(AccountCancellationPromptActivity.newIntent(getContext()));
        }
    }

    @Override
    public void onViewCreated(Bundle saveInstanceState, View contentView) {
        super.onViewCreated(saveInstanceState, contentView);
        // Registration happens only if the manager is initialised. onDestroy always unregisters,
        // whether or not this ran.
        if (WechatManager.INSTANCE.isInit()) {
            WechatManager.INSTANCE.registerApiHandler(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WechatManager.INSTANCE.unRegisterApiHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, not only on first show, so changes made elsewhere appear
        // when the user returns. The two requests are independent and may finish in any order.
        loadDriverInfo();
        loadWechatInfo();
    }

    @Override
    public void openModifyPassword() {
        getContext().startActivity(VerificationPresenter.Companion.createIntent(getContext(), 2));
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth responses are handled; any other response type from the SDK is ignored.
        if (resp instanceof SendAuth.Resp) {
            bindWechat(((SendAuth.Resp) resp).code);
        }
    }

    @Override
    public void toggleWechatBinding() {
        // When bound, unbinding happens only if the dialog reports button index 0. The early
        // return keeps a bound account from also starting a new authorisation.
        if (this.wechatBound) {
            DialogUtils.showTwoButtonAlert("确定解绑微信账号？", null, null, null, getContext(), (dialog, which) -> {
                if (which == 0) {
                    new UnBindWithWechatProtocol().request(new UnbindWechatCallback(this));
                }
            });
            return;
        }
        // When not bound, an authorisation request goes out through the SDK instance; its result
        // arrives later in onResp, not here.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        WechatManager.INSTANCE.getInstance().sendReq(req);
    }

    /**
     * Requests that WeChat initiates need no handling on this screen.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }
}
