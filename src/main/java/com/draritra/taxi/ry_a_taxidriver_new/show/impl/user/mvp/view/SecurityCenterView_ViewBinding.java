/*
 * Binds the security-center view's widget fields to an inflated layout. The constructor first lets
 * the TitleView binding handle the inherited fields. It then looks up each of the twelve ids in
 * source and assigns the matching field, checking the expected widget type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView_ViewBinding;
import com.briroria.ruyuetripdriver.R;

public class SecurityCenterView_ViewBinding extends TitleView_ViewBinding {

    @UiThread
    public SecurityCenterView_ViewBinding(SecurityCenterView target, View source) {
        // The base binding runs before these lookups, so the inherited title fields are set first.
        super(target, source);
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // source or the view is not of the given class. A layout change that drops or retypes an
        // id therefore fails here, at binding time, rather than later.
        target.mRyIvBack = Utils.findRequiredViewAsType(source, R.id.ry_iv_back, "field 'mRyIvBack'", ImageView.class);
        target.mRyTvBack = Utils.findRequiredViewAsType(source, R.id.ry_tv_back, "field 'mRyTvBack'", TextView.class);
        target.mRyTvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.ry_tv_current_position, "field 'mRyTvCurrentPosition'", TextView.class);
        target.mRyTvPassengerPhone = Utils.findRequiredViewAsType(source, R.id.ry_tv_passenger_phone, "field 'mRyTvPassengerPhone'", TextView.class);
        target.mRyTvEmergencyContact = Utils.findRequiredViewAsType(source, R.id.ry_tv_emergency_contact, "field 'mRyTvEmergencyContact'", TextView.class);
        target.mRyTvPoint = Utils.findRequiredViewAsType(source, R.id.ry_tv_point, "field 'mRyTvPoint'", TextView.class);
        target.mRyTvSetContact = Utils.findRequiredViewAsType(source, R.id.ry_tv_set_contact, "field 'mRyTvSetContact'", TextView.class);
        target.mRyLlSetContact = Utils.findRequiredViewAsType(source, R.id.ry_ll_set_contact, "field 'mRyLlSetContact'", LinearLayout.class);
        target.mRyLlSecurity = Utils.findRequiredViewAsType(source, R.id.ry_ll_security, "field 'mRyLlSecurity'", LinearLayout.class);
        target.mRyBtnAlarm = Utils.findRequiredViewAsType(source, R.id.ry_btn_alarm, "field 'mRyBtnAlarm'", Button.class);
        target.mRyLlRecording = Utils.findRequiredViewAsType(source, R.id.ry_ll_recording, "field 'mRyLlRecording'", LinearLayout.class);
        target.mRyTvAuthorizationStatus = Utils.findRequiredViewAsType(source, R.id.ry_tv_authorization_status, "field 'mRyTvAuthorizationStatus'", TextView.class);
    }
}
