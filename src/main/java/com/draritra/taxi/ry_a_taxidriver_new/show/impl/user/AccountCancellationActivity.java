/*
 * Hosts the account cancellation screen: initDelegate registers an AccountCancellationView with
 * the MVP delegate, and onCreate inflates its layout.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user;

import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view.AccountCancellationView;
import com.briroria.ruyuetripdriver.R;

public class AccountCancellationActivity extends RyBaseActivity{

    @Override
    public void initDelegate() {
        // A new view is created each time initDelegate runs, with this activity as its host.
        getMvpDelegate().add(new AccountCancellationView(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_user_activity_account_cancellation);
    }
}
