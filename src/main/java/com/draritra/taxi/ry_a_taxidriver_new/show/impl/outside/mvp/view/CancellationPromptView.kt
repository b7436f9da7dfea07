/*
 * Builds the account-cancellation prompt screen. It sets the screen title and routes the single
 * cancellation button to the presenter. The presenter comes from provideView, built with the
 * delegate from getDelegate() and this view, and the click handler reaches it through the
 * inherited presenter property.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.view.View
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityAccountCancellationPromptBinding
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view.CancellationEntryView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.AccountCancellationPresenter
import com.briroria.ruyuetripdriver.R

class CancellationPromptView(control: HostContext, private val binding: RyOutsideActivityAccountCancellationPromptBinding) : TitleView<CancellationEntryView>(control), PermissionView {

    override fun provideView(): AccountCancellationPresenter {
        return AccountCancellationPresenter(getDelegate(), this)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The title is set after super.initView has run, so the base setup is already done when
        // topView is used.
        topView.setTitle(getString(R.string.ry_outside_title_account_cancellation))
        // The cancellation button is the only action on this screen. It hands off to the presenter to start
        // cancellation.
        binding.ryBtnCancellation.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openCancellation()
            }
        })
    }

}
