/*
 * Routes ad dialog clicks to AppNavigator by JumpType, and logs an impression only while the
 * presenter's handler holds a pending MSG_NEW_ORDER message.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopMarketingConfigsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.MarketingConfigLogHelper
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AdDialog

/**
 * Handles ad dialog interactions — click logging and navigation by jump type,
 * and impression logging.
 */
class AdClickCallback(private val presenter: MainPresenter) : AdDialog.AdDialogListener() {
    override fun onAdJump(data: GetTopMarketingConfigsResponse) {
        // A JumpFlag of 0 returns before logging, so such ads record no click.
        if (data.JumpFlag == 0) return
        MarketingConfigLogHelper().logMarketingConfig(data, 1)
        // Types 1 and 4 open a mini program (4 also passes JumpAppId), 2 opens LinkUrl as a web
        // page, and 3 starts an activity named by LinkUrl; any other value is logged but navigates
        // nowhere.
        when (data.JumpType) {
            1 -> {
                AppNavigator.launchMiniProgram(
                    data.LinkUrl
                )
            }

            2 -> AppNavigator.openWebPage(
                presenter.getContext(),
                data.LinkUrl
            )

            3 -> {
                AppNavigator.startActivityByName(
                    presenter.getContext(),
                    data.LinkUrl
                )
            }

            4 -> {
                AppNavigator.launchMiniProgram(
                    data.LinkUrl,
                    data.JumpAppId
                )
            }
        }
    }

    override fun onAdShown(data: GetTopMarketingConfigsResponse) {
        if (presenter.handler.hasMessages(MainPresenter.MSG_NEW_ORDER)) {
            MarketingConfigLogHelper().logMarketingConfig(data)
        }
    }
}
