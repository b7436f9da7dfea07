/*
 * Shows a security notice page. A web view loads a fixed path under the configured API base URL.
 * Both the title bar's back icon and an acknowledge button close the page through finishPage.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.RyBridgeWebView;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.TopView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

public class SecurityPromptActivity extends RyBaseActivity {

    /**
     * Builds an explicit intent for this activity with no extras; the caller is responsible for
     * starting it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context,SecurityPromptActivity.class);
    }

    /**
     * Left empty because this page registers no MVP delegates, unlike pages that add their view
     * here.
     */
    @Override
    public void initDelegate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they would otherwise
        // return null.
        setContentView(R.layout.ry_user_activity_security_prompt);

        TopView topView = findViewById(R.id.ry_top_title);
        topView.setTitle(getString(R.string.ry_user_security_hint));
        topView.setleftIvResource(R.drawable.ry_ic_back);
        topView.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SecurityPromptActivity.this.finishPage();
            }
        });

        RyBridgeWebView webView = findViewById(R.id.ry_web_view_security);
        webView.loadUrl(AppRegistry.getConfig().getApiConfig().getBaseUrl() + "/saas/html/Security");

        // Performs the same action as the back icon: acknowledging the notice just closes the
        // page.
        findViewById(R.id.ry_btn_understand).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SecurityPromptActivity.this.finishPage();
            }
        });
    }
}
