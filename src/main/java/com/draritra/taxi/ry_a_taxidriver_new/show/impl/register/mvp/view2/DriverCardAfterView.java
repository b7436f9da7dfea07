/*
 * Shows one photo slot, a change-photo link and a next button on a titled page, and forwards taps
 * to DriverCardAfterPresenter. Tapping the photo or the link calls openCamera, and the button
 * calls submit. The presenter drives the screen back through setNextEnabled, showDriverPhotoBack
 * and setLogoutVisible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DriverCardContract;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DriverCardPhotoView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverCardAfterPresenter;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;
import app.mvp.view.HostContext;

public class DriverCardAfterView extends CancelAccountView<DriverCardContract> implements DriverCardPhotoView {

    @BindView(R.id.ry_iv_photo)
    ImageView mRyIvPhoto;
    @BindView(R.id.ry_tv_change_photo)
    TextView mRyTvChangePhoto;
    @BindView(R.id.ry_btn_next_step)
    Button mRyBtnNextStep;
    @BindView(R.id.ry_tv_err_msg)
    TextView mRyTvErrMsg;

    public DriverCardAfterView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    /**
     * Creates this page's presenter, handing it the delegate and this view as its callback target.
     */
    @Override
    protected DriverCardAfterPresenter provideView() {
        return new DriverCardAfterPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setTitle(getString(R.string.ry_register_title_driver_card_after_hint));
        // The left title action is hidden; the right one is shown or hidden later by
        // setLogoutVisible.
        getTopView().setLeftTvVisible(false);
        // The image and the link start the same camera flow, so a photo can be retaken from
        // either.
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
        // The presenter alone controls the next button; this view never enables it on its own.
        mRyBtnNextStep.setEnabled(b);
    }

    @Override
    public void showDriverPhotoBack(String path) {
        // The driver-card drawable serves as both placeholder and error image, so a failed load
        // still shows that drawable instead of an empty view.
        getImageLoader().with().setPlaceHolder(R.drawable.ry_register_img_driver_card)
                .setErrorHolder(R.drawable.ry_register_img_driver_card)
                .load(path)
                .into(mRyIvPhoto);
        // The change-photo link appears once a photo is shown, and nothing in this view hides it
        // again.
        mRyTvChangePhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        getTopView().setRightTvVisible(visible);
    }

}
