/*
 * Narrows the view type of the loading presenter: getView casts the view to the page's own
 * contract IV, so subclasses can call its methods without casting. A mismatched IV fails with
 * ClassCastException where the caller uses the result.
 */
package com.draritra.taxi.ry_a_taxidriver_new.presenter;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

import app.mvp.view.HostContext;

public class BasePresenter<IV extends LoadingPageView> extends LoadingPresenter<LoadingPageView> implements PageView {

    public BasePresenter(@NonNull HostContext context, BaseDialogView view) {
        super(context, view);
    }

    @Override
    public IV getView() {
        return (IV) super.getView();
    }

}
