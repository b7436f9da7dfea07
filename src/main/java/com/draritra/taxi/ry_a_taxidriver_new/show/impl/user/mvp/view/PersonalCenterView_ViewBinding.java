/*
 * Assigns each view field of PersonalCenterView from the inflated layout, after
 * TitleView_ViewBinding has bound the parent's fields. Each lookup finds the view by id and casts
 * it to the declared type. A missing id or a wrong type makes the lookup throw, and the quoted
 * field name appears in the message. The ids here must stay in step with the @BindView annotations
 * in PersonalCenterView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

/**
 * This class holds no state of its own, and all of its work happens in the constructor.
 */
public class PersonalCenterView_ViewBinding extends TitleView_ViewBinding {

    @UiThread
    public PersonalCenterView_ViewBinding(PersonalCenterView target, View source) {
        // The parent binding runs first, so the TitleView fields are set before this class assigns
        // its own fields.
        super(target, source);

        // The quoted string is used only in the exception message when the view is absent or has a
        // different type.
        target.mRyIvBack = Utils.findRequiredViewAsType(source, R.id.ry_iv_back, "field 'mRyIvBack'", ImageView.class);
        target.mRyTvBack = Utils.findRequiredViewAsType(source, R.id.ry_tv_back, "field 'mRyTvBack'", TextView.class);
        target.mRyIvAvatar = Utils.findRequiredViewAsType(source, R.id.ry_iv_avatar, "field 'mRyIvAvatar'", ImageView.class);
        target.mRyTvName = Utils.findRequiredViewAsType(source, R.id.ry_tv_name, "field 'mRyTvName'", TextView.class);
        target.mRyTvOrder = Utils.findRequiredViewAsType(source, R.id.ry_tv_order, "field 'mRyTvOrder'", TextView.class);
        target.mRyTvPalmTreasure = Utils.findRequiredViewAsType(source, R.id.ry_tv_palm_treasure, "field 'mRyTvPalmTreasure'", TextView.class);
        target.mRyTvCharge = Utils.findRequiredViewAsType(source, R.id.ry_tv_charge, "field 'mRyTvCharge'", TextView.class);
        target.mRyTvOil = Utils.findRequiredViewAsType(source, R.id.ry_tv_oil, "field 'mRyTvOil'", TextView.class);
        target.mRyTvWallet = Utils.findRequiredViewAsType(source, R.id.ry_tv_wallet, "field 'mRyTvWallet'", TextView.class);
        target.mRyTvSafe = Utils.findRequiredViewAsType(source, R.id.ry_tv_safe, "field 'mRyTvSafe'", TextView.class);
        target.mRyTvCustomer = Utils.findRequiredViewAsType(source, R.id.ry_tv_customer, "field 'mRyTvCustomer'", TextView.class);
        target.mRyTvAbout = Utils.findRequiredViewAsType(source, R.id.ry_tv_about, "field 'mRyTvAbout'", TextView.class);
        // This field is used only by setSettingVisible, which switches it between VISIBLE and
        // GONE.
        target.mRyTvSetting = Utils.findRequiredViewAsType(source, R.id.ry_tv_setting, "field 'mRyTvSetting'", TextView.class);
        target.mRyLlTaxiExclusive = Utils.findRequiredViewAsType(source, R.id.ry_ll_taxi_exclusive, "field 'mRyLlTaxiExclusive'", LinearLayout.class);
        target.mRyTvListenTesting = Utils.findRequiredViewAsType(source, R.id.ry_tv_listen_testing, "field 'mRyTvListenTesting'", TextView.class);
        target.mRyTvPostStation = Utils.findRequiredViewAsType(source, R.id.ry_tv_post_station, "field 'mRyTvPostStation'", TextView.class);
        target.mRyTvAccount = Utils.findRequiredViewAsType(source, R.id.ry_tv_account, "field 'mRyTvAccount'", TextView.class);
        target.mRyTvWashCar = Utils.findRequiredViewAsType(source, R.id.ry_tv_wash_car, "field 'mRyTvWashCar'", TextView.class);
        target.mRyTvRepairPoint = Utils.findRequiredViewAsType(source, R.id.ry_tv_repair_point, "field 'mRyTvRepairPoint'", TextView.class);
        target.mRyLlChangeDriverType = Utils.findRequiredViewAsType(source, R.id.ry_ll_change_driver_type, "field 'mRyLlChangeDriverType'", LinearLayout.class);
        target.mRyLlSmartTour = Utils.findRequiredViewAsType(source, R.id.ry_ll_smart_tour, "field 'mRyLlSmartTour'", LinearLayout.class);
        // This is the last field, so a failure on any earlier line leaves it unassigned.
        target.mRyLlFaceIdentification = Utils.findRequiredViewAsType(source, R.id.ry_ll_face_identification, "field 'mRyLlFaceIdentification'", LinearLayout.class);
    }
}
