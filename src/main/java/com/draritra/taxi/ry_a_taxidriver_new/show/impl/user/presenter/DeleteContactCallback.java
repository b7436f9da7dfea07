/*
 * After a successful delete request, toasts the server message, removes the contact at the stored
 * index from the presenter's list and redraws the list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

class DeleteContactCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
    final EmergencyContactPresenter presenter;
    /**
     * The index points into presenter.contacts and is captured when deleteContact sends the
     * request.
     */
    final int index;

    DeleteContactCallback(EmergencyContactPresenter presenter, int index) {
        presenter.super();
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        ToastUtils.toastInCenter(response.getMessage());
        // The row is removed from the shared list in place, so the presenter and the view see the
        // same shortened list.
        presenter.contacts.remove(index);
        presenter.getView().showContacts(presenter.contacts);
    }
}
