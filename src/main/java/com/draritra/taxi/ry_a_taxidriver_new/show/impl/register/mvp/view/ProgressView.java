package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

public interface ProgressView extends BaseStepView {

    /**
     * Step screen that receives an int progress value and can also submit.
     */
    void setProgress(int progress);

    void submit();

    void showProgress();
}
