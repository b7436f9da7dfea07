/*
 * Shows the About screen: a title bar with a back arrow, the app's version name from the shared
 * app config, and a button that asks an update service to check for a new version. The button
 * looks the service up in AppRegistry by key and passes it this activity and a
 * SampleUpdateCallback. The callback shows a centred toast for the cancel, failure and
 * already-newest outcomes and does nothing when an update is found.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.briroria.draritra.coach.client.lib3rd_update.IUpdate;
import com.briroria.draritra.coach.client.lib3rd_update.IUpdateCallback;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.draritra.lib_common.base.show.BaseMvpActivity;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

public class AboutUsActivity extends RyBaseActivity {

    /**
     * Builds an explicit intent for this screen, and the caller starts it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    /**
     * No MVP view is registered, so this screen wires its widgets directly in onCreate.
     */
    @Override
    public void initDelegate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_about_us);
        TopView topView = findViewById(R.id.ry_top_title);
        topView.setTitle(getString(R.string.ry_user_title_about_us_hint));
        topView.setleftIvResource(R.drawable.ry_ic_back);
        topView.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage();
            }
        });
        TextView versionTv = findViewById(R.id.ry_tv_version);
        // The version name is prefixed with "V ", so a version name of 1.2.0 shows as "V 1.2.0".
        versionTv.setText("V " + AppRegistry.getConfig().getAppInfo().getVersionName());
        findViewById(R.id.ry_tv_update_version).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The toast is shown before the service lookup, so it appears even when no update
                // service is registered and nothing else happens.
                ToastUtils.toastInCenter(R.string.ry_getting_new_version_hint);
                IUpdate update = (IUpdate) AppRegistry.getService("SERVICE_UPDATE");
                if (update != null) {
                    BaseMvpActivity activity = AboutUsActivity.this;
                    activity.getContext();
                    // SampleUpdateCallback is a non-static inner class, so it keeps a reference to
                    // this activity for as long as the update service holds it.
                    update.checkUpdate((Activity) activity, new SampleUpdateCallback());
                }
            }
        });
    }

    class SampleUpdateCallback implements IUpdateCallback {

        @Override
        public void onCancel() {
            ToastUtils.toastInCenter("取消了升级");
        }

        @Override
        public void onFail() {
            ToastUtils.toastInCenter("检查失败");
        }

        @Override
        public void onNewest() {
            ToastUtils.toastInCenter("已经是最新版本");
        }

        @Override
        public void onUpdate() {

        }
    }
}
