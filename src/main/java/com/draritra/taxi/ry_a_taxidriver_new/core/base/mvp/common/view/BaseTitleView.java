/*
 * Adds view binding to the dialog base: once the parent's onViewCreated has run, ButterKnife fills
 * the annotated fields from the view, and then the subclass's initView runs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

import app.mvp.view.HostContext;

public abstract class BaseTitleView<IP extends PageView> extends BaseDialogView<PageView> implements LoadingPageView {

    public BaseTitleView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        // Binding must come before initView, because otherwise the @BindView fields would still be
        // null inside initView.
        ButterKnife.bind(this, view);
        initView(view);
    }

    public abstract void initView(View view);

    @Override
    public IP getPresenter() {
        return (IP) super.getPresenter();
    }
}
