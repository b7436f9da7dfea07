/*
 * Screen for photographing one registration document at a time. initView routes the take-photo and
 * album buttons to the presenter's camera and storage permission requests. updateView switches the
 * instruction text and sample image to the document numbered by index. Indexes 1 to 7 are handled,
 * and any other value leaves the screen unchanged.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TakePhotoView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ExtraView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ExtraUpdateView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.UploadIdCardPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

/**
 * 上传身份证
 */

public class UploadIdCardView extends TakePhotoView<ExtraView> implements ExtraUpdateView {

    @BindView(R.id.ry_iv_photo)
    ImageView mRyIvPhoto;
    @BindView(R.id.ry_tv_first_point)
    TextView mRyTvFirstPoint;
    @BindView(R.id.ry_tv_second_point)
    TextView mRyTvSecondPoint;
    @BindView(R.id.ry_btn_take_photo)
    Button mRyBtnTakePhoto;
    @BindView(R.id.ry_btn_album)
    Button mRyBtnAlbum;

    public UploadIdCardView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    protected UploadIdCardPresenter provideView() {
        return new UploadIdCardPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        getTopView().setTitle(getString(R.string.ry_register_title_upload_photo_hint));
        getTopView().setLeftTvVisible(false);

        mRyBtnTakePhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only a permission request is made here; the camera is not opened directly by
                // this view.
                getPresenter().requestCameraPermission();
            }
        });
        mRyBtnAlbum.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().requestStoragePermission();
            }
        });
    }

    @Override
    public void updateView(int index) {
        // Each case overwrites only the widgets it sets, so text from an earlier call can remain.
        // Cases 1 and 2 leave the second point untouched, so calling 4 and then 1 keeps case 4's
        // second-point text below case 1's first point.
        switch (index){
            case 1:
                mRyTvFirstPoint.setText("1、请拍摄您的第二代身份证正面（信息页）；");
                mRyIvPhoto.setImageResource(R.drawable.ry_register_img_id_card_front2);
                break;
            case 2:
                mRyTvFirstPoint.setText("1、请拍摄您的第二代身份证背面（国徽页）；");
                mRyIvPhoto.setImageResource(R.drawable.ry_register_img_id_card_back2);
                break;
            case 3:
                // The first-point text is the same as in case 1; only the second point and the
                // sample image differ.
                mRyTvFirstPoint.setText("1、请拍摄您的第二代身份证正面（信息页）；");
                mRyTvSecondPoint.setText("2、人脸、身份证上的信息需清晰可见，请保证在光线充足的条件下进行。如模糊、反光、太暗、有遮挡则不予认证。");
                mRyIvPhoto.setImageResource(R.drawable.ry_register_img_holding_id_card2);
                break;
            case 4:
                mRyTvFirstPoint.setText("1、请拍摄您的驾驶证正面（信息页）；");
                mRyTvSecondPoint.setText("2、驾驶证上的信息需清晰可见，请保证在光线充足的条件下进行。如模糊、反光、太暗、有遮挡则不予认证。");
                mRyIvPhoto.setImageResource(R.drawable.ry_register_img_driver_card2);
                break;
            case 5:
                mRyTvFirstPoint.setText("1、请拍摄您的驾驶员资格证（信息页）；");
                mRyTvSecondPoint.setText("2、为保障信息度准确，请保证在光线充足的条件下进行。如模糊、反光、太暗、有遮挡则不予认证。");
                mRyIvPhoto.setImageResource(R.drawable.ry_register_img_qualification_front2);
                // Only case 5 makes the album button visible and no case hides it, so after index
                // 5 it stays visible for 6, 7 or any later index.
                mRyBtnAlbum.setVisibility(View.VISIBLE);
                break;
            case 6:
                mRyTvFirstPoint.setText("1、请拍摄您的驾驶员资格证（背面）；");
                mRyTvSecondPoint.setText("2、为保障信息度准确，请保证在光线充足的条件下进行。如模糊、反光、太暗、有遮挡则不予认证。");
                mRyIvPhoto.setImageResource(R.drawable.ry_register_img_qualification_back2);
                break;
            case 7:
                mRyTvFirstPoint.setText("1、请拍摄您的驾驶证副页；");
                mRyTvSecondPoint.setText("2、驾驶证上的信息需清晰可见，请保证在光线充足的条件下进行。如模糊、反光、太暗、有遮挡则不予认证。");
                mRyIvPhoto.setImageResource(R.drawable.ry_register_img_driver_card2_after);
                break;
        }
    }
}
