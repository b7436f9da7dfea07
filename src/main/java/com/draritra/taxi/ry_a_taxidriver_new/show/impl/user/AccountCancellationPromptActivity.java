/*
 * Shows a notice page before account cancellation. It has a title bar with a back arrow, a web
 * view that loads a page under the API base URL, and a button that opens the next cancellation
 * step and then calls finishPage on this screen.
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
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AccountCancellationPresenter2;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;

public class AccountCancellationPromptActivity extends RyBaseActivity {

    /**
     * Builds an explicit intent for this screen, for callers to start.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AccountCancellationPromptActivity.class);
    }

    /**
     * No MVP view is registered, and all widgets are wired in onCreate.
     */
    @Override
    public void initDelegate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_account_cancellation_prompt);
        TopView topView = findViewById(R.id.ry_top_title);
        topView.setTitle(getString(R.string.ry_user_title_account_cancellation_hint));
        topView.setleftIvResource(R.drawable.ry_ic_back);
        topView.setLeftIvListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage();
            }
        });
        RyBridgeWebView webView = findViewById(R.id.ry_web_view_cancel_account);
        // The address is the configured base URL with a fixed path appended, so changing the base
        // URL also changes where this page loads from.
        webView.loadUrl(AppRegistry.getConfig().getApiConfig().getBaseUrl() + "/saas/html/CancelAccount");
        findViewById(R.id.ry_btn_to_cancellation).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AccountCancellationPromptActivity activity = AccountCancellationPromptActivity.this;
                activity.getContext();
                // The next screen's intent comes from AccountCancellationPresenter2.newIntent, and
                // finishPage is called right after starting it.
                activity.startActivity(AccountCancellationPresenter2.newIntent(activity));
                finishPage();
            }
        });
    }
}
