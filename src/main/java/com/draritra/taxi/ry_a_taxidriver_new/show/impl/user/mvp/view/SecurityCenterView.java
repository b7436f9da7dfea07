/*
 * Shows a security-center screen's state and turns taps into presenter calls. The presenter built
 * in provideView receives this view and drives it through the FormView methods. setContactSet and
 * setAuthorized switch a status label between two texts and two colors, and showCurrentPosition
 * fills the position line from a string template. initView attaches one listener per tappable
 * view, each calling a single presenter method. The view fields must already be bound when
 * initView runs.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ActionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.FormView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class SecurityCenterView extends TitleView<ActionPresenter> implements FormView {

    /**
     * Each field is filled from the view id in its annotation, and the binding class assigns all
     * of them in its constructor.
     */
    @BindView(R.id.ry_iv_back)
    ImageView mRyIvBack;
    @BindView(R.id.ry_tv_back)
    TextView mRyTvBack;
    @BindView(R.id.ry_tv_current_position)
    TextView mRyTvCurrentPosition;
    @BindView(R.id.ry_tv_passenger_phone)
    TextView mRyTvPassengerPhone;
    @BindView(R.id.ry_tv_emergency_contact)
    TextView mRyTvEmergencyContact;
    /**
     * This marker is visible only while no contact is set, and setContactSet toggles it.
     */
    @BindView(R.id.ry_tv_point)
    TextView mRyTvPoint;
    @BindView(R.id.ry_tv_set_contact)
    TextView mRyTvSetContact;
    @BindView(R.id.ry_ll_set_contact)
    LinearLayout mRyLlSetContact;
    @BindView(R.id.ry_ll_security)
    LinearLayout mRyLlSecurity;
    @BindView(R.id.ry_btn_alarm)
    Button mRyBtnAlarm;
    @BindView(R.id.ry_ll_recording)
    LinearLayout mRyLlRecording;
    @BindView(R.id.ry_tv_authorization_status)
    TextView mRyTvAuthorizationStatus;


    public SecurityCenterView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    protected SecurityCenterPresenter provideView() {
        // The presenter receives the host delegate and this view, so it can call back into the
        // FormView methods here.
        return new SecurityCenterPresenter(getDelegate(), this);
    }

    @Override
    public void setContactSet(boolean visible) {
        // A true argument means a contact is set: the positive label is shown with the first
        // color, and the marker is removed with GONE so it takes no layout space. A false argument
        // shows the negative label, the second color and the marker.
        if (visible){
            mRyTvSetContact.setText("已设置");
            mRyTvSetContact.setTextColor(Color.parseColor("#2064F7"));
            mRyTvPoint.setVisibility(View.GONE);
        }else {
            mRyTvSetContact.setText("未设置");
            mRyTvSetContact.setTextColor(Color.parseColor("#FE4B3F"));
            mRyTvPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same color pair as setContactSet: the first color for the positive state, the second
     * for the negative.
     */
    @Override
    public void setAuthorized(boolean enabled) {
        // Only the label text and its color change here; unlike setContactSet, there is no marker
        // to toggle.
        if (enabled){
            mRyTvAuthorizationStatus.setText("已授权");
            mRyTvAuthorizationStatus.setTextColor(Color.parseColor("#2064F7"));
        }else {
            mRyTvAuthorizationStatus.setText("未授权");
            mRyTvAuthorizationStatus.setTextColor(Color.parseColor("#FE4B3F"));
        }
    }

    @Override
    public void showCurrentPosition(String text) {
        // The text is not shown as given; it is passed as the format argument of the position hint
        // resource.
        mRyTvCurrentPosition.setText(getFormattedString(R.string.ry_user_current_position_hint, text));
    }

    @Override
    public void initView(View root){
        // Base setup runs first. Every field used below must already be bound, because setting a
        // listener on a null field throws.
        super.initView(root);

        mRyIvBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().goBack();
            }
        });
        // The back text repeats the back icon's action, so a tap on either one calls goBack.
        mRyTvBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().goBack();
            }
        });

        mRyLlSetContact.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().openEmergencyContacts();
            }
        });

        mRyLlSecurity.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().openSecurityPrompt();
            }
        });

        mRyBtnAlarm.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().openAlarm();
            }
        });

        mRyLlRecording.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getPresenter().openRecordingPrompt();
            }
        });
    }

}
