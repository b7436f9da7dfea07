/*
 * Binds the points-rule screen to its presenter. provideView creates a ChargePointsRulePresenter
 * with this view as its QueryMessageView. The loaded text arrives through showQueryMessage, and
 * initView prepares the default title bar with the rule title.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.mvp.view

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.HtmlSpanUtils
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeActivityPointsRuleBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargePointsRulePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.QueryMessageView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

/**
 * 积分规则页：shows the points rule text that ChargePointsRulePresenter loads, read as HTML.
 */
class ChargePointsRuleView(
    control: HostContext,
    private val binding: RyChargeActivityPointsRuleBinding
) : TitleView<DialogView>(control), QueryMessageView {

    override fun showQueryMessage(message: String) {
        // The message is HTML markup, turned into a styled Spannable so its formatting shows
        // instead of raw tags.
        binding.ryTvRuleContent.text = HtmlSpanUtils.toHtmlSpannable(activityContext, message)
    }

    override fun initView(view: View?) {
        // The base setup runs first, before topView is styled and titled.
        super.initView(view)
        topView.setDefaultStyle()
        topView.setTitle(getString(R.string.ry_charge_title_points_rule))
    }

    override fun provideView(): ChargePointsRulePresenter {
        return ChargePointsRulePresenter(hostControl, this)
    }
}
