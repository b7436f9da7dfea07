/*
 * Page for uploading one photo. Tapping the image or the change-photo link calls the presenter's
 * openCamera, and the next button calls submit. The presenter drives the screen back through
 * setNextEnabled, showPhoto and setLogoutVisible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.PhotoUploadView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.SimpleStepView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.HoldingIdCardPresenter;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;
import app.mvp.view.HostContext;

/**
 * Fields are injected by HoldingIdCardView_ViewBinding and can be used only after binding.
 */
public class HoldingIdCardView extends CancelAccountView<SimpleStepView> implements PhotoUploadView {

    @BindView(R.id.ry_iv_photo)
    ImageView mRyIvPhoto;
    @BindView(R.id.ry_tv_change_photo)
    TextView mRyTvChangePhoto;
    @BindView(R.id.ry_btn_next_step)
    Button mRyBtnNextStep;

    public HoldingIdCardView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    /**
     * Creates this page's presenter, with the delegate and this view as its callback target.
     */
    @Override
    protected HoldingIdCardPresenter provideView() {
        return new HoldingIdCardPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setTitle(getString(R.string.ry_register_title_holding_id_card_hint));
        // The left title action is hidden, and the right one is driven by setLogoutVisible.
        getTopView().setLeftTvVisible(false);
        // The image and the link lead to the same camera flow.
        mRyIvPhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openCamera();
            }
        });
        mRyTvChangePhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openCamera();
            }
        });
        mRyBtnNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().submit();
            }
        });
    }

    @Override
    public void setNextEnabled(boolean b) {
        // Only the presenter decides when the next button is enabled.
        mRyBtnNextStep.setEnabled(b);
    }

    @Override
    public void showPhoto(String path) {
        // The holding-id-card drawable is both placeholder and error image, so a failed load falls
        // back to that drawable.
        getImageLoader().with().setPlaceHolder(R.drawable.ry_register_img_holding_id_card)
                .setErrorHolder(R.drawable.ry_register_img_holding_id_card)
                .load(path)
                .into(mRyIvPhoto);
        // The link appears once a photo is shown, and nothing in this view hides it again.
        mRyTvChangePhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        // The logout action is the right title item, and the presenter sets its visibility.
        getTopView().setRightTvVisible(visible);
    }
}
