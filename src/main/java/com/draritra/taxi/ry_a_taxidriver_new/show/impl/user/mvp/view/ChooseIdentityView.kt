/*
 * Wires the three buttons of the identity choice page to the presenter. The loading button closes
 * the page, and the step one and step two buttons choose the first or second driver type. The view
 * keeps no state of its own and gets no data back from the presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChooseIdentityBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.StepView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.presenter.ChooseIdentityPresenter
import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

class ChooseIdentityView(
    control: HostContext,
    private val binding: RyUserActivityChooseIdentityBinding
) : BaseTitleView<StepView>(control), LoadingPageView {

    override fun provideView(): ChooseIdentityPresenter {
        return ChooseIdentityPresenter(hostControl, this)
    }

    override fun initView(view: View) {
        // initView only attaches listeners here. It does not call super.initView and sets no
        // title.
        binding.loadingButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.closePage()
            }
        })
        binding.stepTwoButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.chooseSecondDriverType()
            }
        })
        binding.stepOneButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                presenter.chooseFirstDriverType()
            }
        })
    }

}
