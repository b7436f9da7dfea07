/*
 * Handles the reply to the video-auth URL request sent by WebPresenter.startVideoAuth, using the
 * presenter as the enclosing instance of LoadingProtocolCallback. Success opens a new web page on
 * the returned H5 address. Failure posts LogoutEvent when scenarioType is 1. In both cases the
 * current page then finishes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LogoutEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.VideoAuthUrlResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;

import org.greenrobot.eventbus.EventBus;

class VideoAuthCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<VideoAuthUrlResponse>> {
    final WebPresenter presenter;

    VideoAuthCallback(WebPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public boolean isSilent() {
        return true;
    }


    @Override
    public void onFailure(ErrorMsg errorMsg) {
        super.onFailure(errorMsg);
        if (presenter.scenarioType == 1) {
            EventBus.getDefault().post(new LogoutEvent());
        }
        presenter.finishPage();
    }

    @Override
    public void onSuccess(BaseJsonResponse<VideoAuthUrlResponse> result) {
        // The new page gets the same scenarioType, so its back handling and any later
        // startVideoAuth calls follow the same scenario.
        presenter.getContext().startActivity(WebPresenter.createScenarioIntent(presenter.getContext(), result.getResult().getVideoCheckH5Url(), presenter.scenarioType));
        presenter.finishPage();
    }
}
