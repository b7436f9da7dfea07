/*
 * Shows a user profile screen: it fills an avatar, a name and a set of entry rows from a
 * UserResponse, and forwards each entry tap to the presenter. The presenter drives the screen
 * through updateUserInfo and setSettingVisible. bindClickListeners ties each clickable view to one
 * presenter method. The @BindView fields are assigned by PersonalCenterView_ViewBinding, so they
 * can only be used after binding and must stay non-private for that class to reach them.
 * createModel builds the model from the context and this view.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import framework.mobile.app.core.listener.OnSingleClickListener;
import base.lib.app.common.mvp.view.callback.IViewCallBack;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppConfig;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.component.contract.IPersonalCenterView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.component.contract.PersonalCenterPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.component.model.PersonalCenterModel;
import com.briroria.draritra.coach.client.lib_img.impl.BaseBitmapTransformation;
import com.briroria.draritra.coach.client.lib_img.impl.CenterCrop;
import com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

/**
 * 个人中心
 */
public class PersonalCenterView extends TitleView<PersonalCenterPresenter> implements IPersonalCenterView {

    /**
     * Each bound id must also appear in PersonalCenterView_ViewBinding and in the inflated layout,
     * or binding throws when the screen is created.
     */
    @BindView(R.id.ry_iv_back)
    ImageView mRyIvBack;

    @BindView(R.id.ry_tv_back)
    TextView mRyTvBack;

    @BindView(R.id.ry_iv_avatar)
    ImageView mRyIvAvatar;

    @BindView(R.id.ry_tv_name)
    TextView mRyTvName;

    @BindView(R.id.ry_tv_order)
    TextView mRyTvOrder;

    @BindView(R.id.ry_tv_palm_treasure)
    TextView mRyTvPalmTreasure;

    @BindView(R.id.ry_tv_charge)
    TextView mRyTvCharge;

    @BindView(R.id.ry_tv_oil)
    TextView mRyTvOil;

    @BindView(R.id.ry_tv_wallet)
    TextView mRyTvWallet;

    @BindView(R.id.ry_tv_safe)
    TextView mRyTvSafe;

    @BindView(R.id.ry_tv_customer)
    TextView mRyTvCustomer;

    @BindView(R.id.ry_tv_about)
    TextView mRyTvAbout;

    @BindView(R.id.ry_tv_setting)
    TextView mRyTvSetting;

    /**
     * updateUserInfo shows this block only when the driver type is 2 and hides it for any other
     * value.
     */
    @BindView(R.id.ry_ll_taxi_exclusive)
    LinearLayout mRyLlTaxiExclusive;

    @BindView(R.id.ry_tv_listen_testing)
    TextView mRyTvListenTesting;

    @BindView(R.id.ry_tv_post_station)
    TextView mRyTvPostStation;

    @BindView(R.id.ry_tv_account)
    TextView mRyTvAccount;

    @BindView(R.id.ry_tv_wash_car)
    TextView mRyTvWashCar;

    @BindView(R.id.ry_tv_repair_point)
    TextView mRyTvRepairPoint;

    /**
     * updateUserInfo shows this row only when the response lists more than one driver type.
     */
    @BindView(R.id.ry_ll_change_driver_type)
    LinearLayout mRyLlChangeDriverType;


    @BindView(R.id.ry_ll_smart_tour)
    LinearLayout mRyLlSmartTour;

    /**
     * updateUserInfo only changes this row when the driver type is 2, and then it follows
     * AppConfig.isFeatureEnabled().
     */
    @BindView(R.id.ry_ll_face_identification)
    LinearLayout mRyLlFaceIdentification;

    public PersonalCenterView(@NonNull IViewCallBack viewCallBack) {
        super(viewCallBack);
    }

    /**
     * 设置用户信息
     */
    @Override
    public void updateUserInfo(UserResponse response) {
        // The head portrait URL is loaded into the avatar view. The default avatar is shown while
        // it loads and also if loading fails. The image is center-cropped and then given rounded
        // corners.
        getImageLoader().with()
                .load(response.getHeadPortraitMin())
                .setPlaceHolder(R.drawable.ry_user_default_avatar)
                .setErrorHolder(R.drawable.ry_user_default_avatar)
                .setTransform(new BaseBitmapTransformation[]{new CenterCrop(), new GlideRoundTransform()})
                .into(mRyIvAvatar);
        mRyTvName.setText(response.getName());

        // Driver type 2 shows the exclusive block and gives the order entry its own hint string.
        // Any other value hides the block and uses the general order hint.
        mRyLlTaxiExclusive.setVisibility(response.getDriverType() == 2 ? View.VISIBLE : View.GONE);
        mRyTvOrder.setText(getString(response.getDriverType() == 2 ? R.string.ry_user_taxi_order_hint : R.string.ry_user_order_hint));

        // If NullPointUtils.isEmpty reports the list empty, this step is skipped and the row keeps
        // its earlier visibility. For example, a list of 2 types shows the row and a list of 1
        // type hides it.
        if (!NullPointUtils.isEmpty(response.getDriverTypeList())) {
            mRyLlChangeDriverType.setVisibility(response.getDriverTypeList().size() > 1 ? View.VISIBLE : View.GONE);
        }

        mRyLlSmartTour.setVisibility(response.getDriverType() == 2 ? View.VISIBLE : View.GONE);
        mRyLlSmartTour.setVisibility(response.isShowThermalMap() ? View.VISIBLE : View.GONE);

        // For any driver type other than 2 this row is not touched, so it keeps its visibility
        // from the layout or from an earlier call.
        if (response.getDriverType() == 2) {
            mRyLlFaceIdentification.setVisibility(AppConfig.isFeatureEnabled() ? View.VISIBLE : View.GONE);
        }

        // The wallet entry follows the feature flag for every driver type, unlike the face row
        // above.
        mRyTvWallet.setVisibility(AppConfig.isFeatureEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置点击监听
     */
    @Override
    public void bindClickListeners(View rootView) {
        // The parent's listener setup runs first, and the calls below add listeners only to this
        // class's own views.
        super.bindClickListeners(rootView);
        // The back icon and the back text both call onBackClick, so either one triggers the same
        // action.
        mRyIvBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onBackClick();
            }
        });

        mRyTvBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onBackClick();
            }
        });

        // Each listener below only forwards to a single presenter method. A new entry needs a
        // bound field, a matching line in the ViewBinding class and a presenter method.
        mRyIvAvatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onAvatarClick();
            }
        });

        mRyTvOrder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onOrderClick();
            }
        });

        mRyTvPalmTreasure.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onPalmTreasureClick();
            }
        });

        mRyTvCharge.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onChargeClick();
            }
        });

        mRyTvOil.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onOilClick();
            }
        });

        mRyTvWallet.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onWalletClick();
            }
        });

        mRyTvSafe.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onSafeClick();
            }
        });

        mRyTvCustomer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onCustomerClick();
            }
        });

        mRyTvAbout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onAboutClick();
            }
        });

        mRyTvListenTesting.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onListenTestingClick();
            }
        });

        mRyTvPostStation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onPostStationClick();
            }
        });

        mRyTvAccount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onAccountClick();
            }
        });

        mRyTvWashCar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onWashCarClick();
            }
        });

        mRyTvRepairPoint.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onRepairPointClick();
            }
        });

        mRyLlChangeDriverType.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onChangeDriverTypeClick();
            }
        });

        mRyLlSmartTour.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onSmartTourClick();
            }
        });

        mRyLlFaceIdentification.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().onFaceIdentificationClick();
            }
        });
    }


    /**
     * 创建MODEL
     */
    @Override
    protected PersonalCenterModel createModel() {
        // The model receives the current context and this view instance.
        return new PersonalCenterModel(getContext(), this);
    }

    /**
     * 设置设置按钮是否显示
     */
    @Override
    public void setSettingVisible(boolean visible) {
        // GONE is used rather than INVISIBLE, so a hidden setting entry takes up no layout space.
        if (visible) {
            mRyTvSetting.setVisibility(View.VISIBLE);
        } else {
            mRyTvSetting.setVisibility(View.GONE);
        }
    }
}
