/*
 * Handles the self-check submit reply for SelfCheckPresenter2; only success is overridden. If the
 * screen was opened with the travel flag it requests the order list, routed by
 * CarPoolListCallback; otherwise it posts SelfCheckFinishEvent on the default EventBus and closes
 * the screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event.SelfCheckFinishEvent;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

import org.greenrobot.eventbus.EventBus;

class SubmitCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse>{

    final SelfCheckPresenter2 presenter;

    SubmitCallback(SelfCheckPresenter2 presenter) {
        // Binds this inner callback to the presenter, as its enclosing-instance constructor
        // requires.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        // In the travel case this callback does not close the screen itself.
        if (presenter.isTraveling){
            presenter.requestCarPoolList();
        }else {
            EventBus.getDefault().post(new SelfCheckFinishEvent());
            presenter.finish();
        }
    }
}
