/*
 * After the contract step is saved, picks the next screen from the navigator's choiceJobFlag. When
 * the flag is set it opens the qualification screen and keeps canLogout; otherwise it opens the
 * registration result screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;

class ContractCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {

    final ContractNavigator contractNavigator;

    ContractCallback(ContractNavigator contractNavigator) {contractNavigator.super(); this.contractNavigator = contractNavigator;}

    @Override
    public void onSuccess(BaseJsonResponse response) {

        // This reads the same field that submit put into the request. For the result screen,
        // canLogout true becomes toMain false, and canLogout false becomes toMain true.
        if (contractNavigator.choiceJobFlag) {
            contractNavigator.getContext().startActivity(QualificationPresenter.createIntentWithFlags(contractNavigator.getContext(), true, contractNavigator.canLogout));

        } else {
            contractNavigator.getContext().startActivity(RegisterResultPresenter.createIntentWithToMain(contractNavigator.getContext(), !contractNavigator.canLogout));
        }
    }
}
