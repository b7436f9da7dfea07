package com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ToastDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;
import app.mvp.view.HostContext;
import app.mvp.presenter.MvpView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;

/**
 * Title-bar view. The top bar is bound from the layout, its left icon calls goBack(), and a
 * single reused ToastDialog shows messages. Calls to getPresenter() are unchecked casts to IP.
 */
public class TitleView<IP extends DialogView> extends BaseTitleView<DialogView> implements PermissionView {
    @BindView(R.id.ry_top_title)
    TopView mRyTopTitle;
    private ToastDialog tipDialog;

    public TitleView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void initView(View view) {
        //默认显示返回键
        mRyTopTitle.setleftIvResource(R.drawable.ry_ic_back);
        mRyTopTitle.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().goBack();
            }
        });
    }

    @Override
    public void showToast(String message) {
        // The dialog is created on first use and reused. It is built before the isFinishing() check,
        // so it exists even when nothing is shown.
        if (null == tipDialog)
            tipDialog = new ToastDialog(getContext());
        if (isFinishing()) return;
        // Dismiss a message that is still showing so the new one replaces it instead of stacking.
        if (tipDialog.isShowing()) tipDialog.dismiss();
        tipDialog.showToast(message, 0);
    }

    @Override
    public void showDialog(String dialogText, String dialogContext) {
        mRyTopTitle.setRightTvText(dialogText);
        // Each call replaces the right text and its listener; the click shows the dialogContext
        // given to the latest call.
        mRyTopTitle.setRightTvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().showMessage(dialogContext);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss any showing toast so it does not outlive the destroyed view.
        dismissToast();
    }

    @Override
    public IP getPresenter() {
        return (IP) super.getPresenter();
    }

    @Override
    protected LoadingPresenter provideView() {
        throw new AbstractMethodError();
    }

    @Override
    public void dismissToast() {
        // tipDialog stays null until the first showToast(), hence the null check.
        if (!NullPointUtils.isEmpty(tipDialog) && tipDialog.isShowing()) tipDialog.dismiss();
    }

    public TopView getTopView() {
        return mRyTopTitle;
    }
}
