/*
 * Shows the driver's profile and account rows. showDriverInfo fills the avatar, name, company,
 * certificate, masked phone and password state from two responses, and decides which phone row is
 * visible. showWechatAccount fills the WeChat nickname separately. initView wires four rows and
 * the logout button to presenter actions. provideView builds the AccountPresenter around this view
 * so that it can call these display methods.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DriverInfoView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.LocationPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AccountPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.briroria.draritra.coach.client.lib_img.impl.BaseBitmapTransformation;
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop;
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

/**
 * @desc：个人信息
 */

public class PersonalInfoView extends TitleView<LocationPresenter> implements DriverInfoView {


    @BindView(R.id.ry_iv_avatar)
    ImageView mRyIvAvatar;
    @BindView(R.id.ry_tv_name)
    TextView mRyTvName;
    @BindView(R.id.ry_tv_unit)
    TextView mRyTvUnit;
    @BindView(R.id.ry_tv_certificate)
    TextView mRyTvCertificate;
    @BindView(R.id.ry_tv_phone)
    TextView mRyTvPhone;
    @BindView(R.id.ry_tv_password)
    TextView mRyTvPassword;
    @BindView(R.id.ry_tv_wechat_account)
    TextView mRyTvWechatAccount;
    /**
     * The plain phone row is shown for every driver type except 2, and the row below it is shown
     * only for type 2.
     */
    @BindView(R.id.ry_ll_phone)
    LinearLayout mRyLlPhone;
    @BindView(R.id.ry_ll_phone_management)
    LinearLayout mRyLlPhoneManagement;
    @BindView(R.id.ry_ll_password)
    LinearLayout mRyLlPassword;
    @BindView(R.id.ry_ll_cancellation)
    LinearLayout mRyLlCancellation;
    @BindView(R.id.ry_ll_wechat_account)
    LinearLayout mRyLlWechatAccount;
    @BindView(R.id.ry_btn_logout)
    Button mRyBtnLogout;

    public PersonalInfoView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public void initView(View root) {
        super.initView(root);

        getTopView().setTitle(getString(R.string.ry_user_title_personal_info_hint));

        // Only the password, cancellation, phone-management and WeChat rows and the logout button
        // get click listeners here. The plain phone row gets none.
        mRyLlPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openModifyPassword();
            }
        });

        mRyLlCancellation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openAccountCancellation();
            }
        });

        mRyBtnLogout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().requestLogout();
            }
        });

        mRyLlPhoneManagement.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openPhoneManagement();
            }
        });

        mRyLlWechatAccount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The row only forwards the tap, and toggleWechatBinding in the presenter decides
                // the action.
                getPresenter().toggleWechatBinding();
            }
        });

    }

    @Override
    public void showDriverInfo(UserResponse userResponse, GetDriverInfoResponse driverInfoResponse) {
        // Both responses are dereferenced without checks, so neither may be null. The avatar falls
        // back to the default drawable while it loads and on error. The transforms apply in array
        // order: center crop first, then rounding.
        getImageLoader().with().load(userResponse.getHeadPortraitMin())
                .setPlaceHolder(R.drawable.ry_user_default_avatar)
                .setErrorHolder(R.drawable.ry_user_default_avatar)
                .setTransform(new BaseBitmapTransformation[]{new CenterCrop(), new GlideRoundTransform()})
                .into(mRyIvAvatar);

        mRyTvName.setText(userResponse.getName());
        mRyTvUnit.setText(driverInfoResponse.getLeasesCompanyName());
        mRyTvCertificate.setText(driverInfoResponse.getCertificate());
        // The mobile number passes through DensityUtils.maskIdNumber before display instead of
        // being shown raw.
        mRyTvPhone.setText(DensityUtils.maskIdNumber(userResponse.getMobile()));
        // Only 0 means no password is set. Any other value, such as 1, shows the set label.
        if (driverInfoResponse.getIsSetPwd() == 0) {
            mRyTvPassword.setText("未设置");
        } else mRyTvPassword.setText("已设置");

        // Driver type 2 hides the plain phone row and shows the phone-management row, and any
        // other type does the reverse. After this call exactly one of the two rows is visible.
        mRyLlPhone.setVisibility(userResponse.getDriverType() == 2 ? View.GONE : View.VISIBLE);
        mRyLlPhoneManagement.setVisibility(userResponse.getDriverType() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWechatAccount(String nickName) {
        // The nickname is set independently of showDriverInfo, so it can update without reloading
        // the profile.
        mRyTvWechatAccount.setText(nickName);
    }


    @Override
    protected AccountPresenter provideView() {
        return new AccountPresenter(getDelegate(), this);
    }
}
