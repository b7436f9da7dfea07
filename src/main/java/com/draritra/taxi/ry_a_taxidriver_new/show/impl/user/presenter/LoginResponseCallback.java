/*
 * Completes phone login once the server accepts a code. It stores the returned user, opens
 * ChangePasswordPresenter's screen, closes the login page and then posts LoginEvent on the default
 * EventBus.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LoginEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;

import org.greenrobot.eventbus.EventBus;

class LoginResponseCallback extends PhoneLoginPresenter.LoadingProtocolCallback<BaseJsonResponse<UserResponse>> {
    final PhoneLoginPresenter presenter;

    LoginResponseCallback(PhoneLoginPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<UserResponse> body) {
        // Saving comes first, so the stored user is already in place when the next screen starts
        // and when the event is posted.
        presenter.getUserInfo().saveUser(body.getResult());
        presenter.getContext().startActivity(ChangePasswordPresenter.createIntent(presenter.getContext(), 0));
        presenter.finishPage();
        EventBus.getDefault().post(new LoginEvent());
    }
}
