package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

public interface ProgressView extends BaseStepView {

    /**
     * Company step: opens the company list, takes the picked index and submits.
     */
    void onCompanySelected(int position);

    void submit();

    void showCompanyList();
}
