/*
 * Binds the substitute management screen: it sets the title, sends taps on the publish and respond
 * entries to the presenter, and drives a count badge. Both entries use OnSingleClickListener, so
 * the handlers run from onSingleClick.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.management

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteActivityMainBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.CountView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.ListLoadView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.SubstituteShiftMainPresenter
import com.briroria.ruyuetripdriver.R
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class SubstituteManagementView(control: HostContext, private val binding: RySubstituteActivityMainBinding)
    : TitleView<ListLoadView>(control), CountView {

    /**
     * A count of zero or less hides the badge and a count above 99 is capped, so 150 shows "99"
     * while 42 shows "42".
     */
    override fun setCount(count: Int) {
        binding.ryTvCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.ryTvCount.text = if (count > 99) "99" else "$count"
    }

    /**
     * Publish opens openPublishList and respond opens openResponseList; both go through the presenter made
     * by createPresenter.
     */
    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_substitute_title_management))
        binding.ryLlPublish.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openPublishList()
            }
        })
        binding.ryLlRespond.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openResponseList()
            }
        })
    }

    /**
     * Supplies the SubstituteShiftMainPresenter, built from hostControl and this view, that the
     * click handlers in initView reach through presenter.
     */
    override fun provideView(): SubstituteShiftMainPresenter {
        return SubstituteShiftMainPresenter(hostControl, this)
    }
}
