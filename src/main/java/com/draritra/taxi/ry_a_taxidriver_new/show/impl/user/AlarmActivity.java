/*
 * Shows the alarm screen. The confirm button reads the current position from LocationHelper and
 * builds a RegisterAlarmRequest with the address and coordinates. It adds the user's mobile number
 * when logged in, sends the request through RegisterAlarmProtocol, and then dials a phone number.
 * The back arrow and the cancel button both close the screen through finishPage.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.RegisterAlarmRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.RegisterAlarmProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper;
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.briroria.draritra.lib_common.base.show.BaseMvpActivity;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

public class AlarmActivity extends RyBaseActivity {

    /**
     * Builds an explicit intent for this screen, and callers start it themselves.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AlarmActivity.class);
    }

    /**
     * No MVP view is registered, and all wiring happens in onCreate.
     */
    @Override
    public void initDelegate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_alarm);
        TopView topView = findViewById(R.id.ry_top_title);
        topView.setTitle(getString(R.string.ry_user_title_call_police_hint));
        topView.setleftIvResource(R.drawable.ry_ic_back);
        topView.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage();
            }
        });
        findViewById(R.id.ry_btn_cancel).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage();
            }
        });
        findViewById(R.id.ry_btn_confirm_alarm).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at tap time, so the request carries whatever location
                // LocationHelper holds at that moment.
                PositionInfo locationInfo = LocationHelper.INSTANCE.getLocationInfo();
                RegisterAlarmRequest request = new RegisterAlarmRequest();
                request.setAddress(locationInfo.getAddress());
                request.setLat(locationInfo.getLatitude());
                request.setLng(locationInfo.getLongitude());
                // When the user is not logged in, the phone field is left unset and the request is
                // still sent.
                if (AppRegistry.getConfig().getUserManager().isLogin()) {
                    request.setUserPhone(AppRegistry.getConfig().getUserManager().getUserResponse().getMobile());
                }
                RegisterAlarmProtocol protocol = new RegisterAlarmProtocol();
                // Dialling is not placed inside this callback, so it runs right after the request
                // is issued, whatever the response is.
                protocol.request(request, new ProtocolCallback<BaseJsonResponse>() {
                    @Override
                    public void onSuccess(BaseJsonResponse response) {

                    }
                });
                BaseMvpActivity activity = AlarmActivity.this;
                activity.getContext();
                // The number is passed as a fixed string to DensityUtils.dialPhone, with this
                // activity as the context.
                DensityUtils.dialPhone(activity, "110");
            }
        });
    }
}
