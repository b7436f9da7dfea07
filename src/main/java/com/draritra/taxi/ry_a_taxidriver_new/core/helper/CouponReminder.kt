/*
 * Plays a voice reminder about unused coupons at most once per day for a logged-in user.
 * checkCouponReminder skips the request when today's date is already stored in preferences or the
 * hour is outside 11 to 15. Otherwise it asks the server for usable coupons, and the callback
 * plays the reminder and stores today's date only when at least one coupon is returned.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetUsableCouponDetailsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetUsableCouponDetailsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge.GetUsableCouponDetailsProtocol
import com.briroria.ruyuetripdriver.R
import java.util.Calendar
import java.util.Date

/**
 * 检测优惠券提醒
 */
class CouponReminder {
    private fun requestUsableCoupons() {
        val request = GetUsableCouponDetailsRequest()
        GetUsableCouponDetailsProtocol().request(request, UsableCouponCallback())
    }

    fun checkCouponReminder() {

        if (AppRegistry.getConfig().getUserInfos().isLogin()) {
            val todayDate = DateUtils.formatDate(Date(System.currentTimeMillis()), "yyyy-MM-dd")
            // Holds the yyyy-MM-dd date of the last played reminder, which UsableCouponCallback
            // writes.
            val lastRemindDate = AppRegistry.getPreferences().get(R.string.ry_sp_coupon_expire_voice, "")
            if (todayDate == lastRemindDate) {
                return
            }
            val calendar = DateUtils.now()
            val currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            val coupouRemindHourStart = 11
            val coupouRemindHourEnd = 15
            // The hour range is inclusive: 15:59 falls in the window, and 16:00 does not.
            if (currentHourOfDay in coupouRemindHourStart..coupouRemindHourEnd) {
                requestUsableCoupons()
            }
        }
    }

    class UsableCouponCallback : ProtocolCallback<BaseJsonResponse<GetUsableCouponDetailsResponse>>() {
        override fun onSuccess(data: BaseJsonResponse<GetUsableCouponDetailsResponse>) {
            val result = data.result
            if (result != null) {
                // The date is stored only after a reminder plays, so when there are no coupons, a
                // later check on the same day within the window requests again.
                if (result.Total > 0) {
                    AudioPlayer.INSTANCE.play("voice_charge_coupon_unused", null)
                    AppRegistry.getPreferences().put(R.string.ry_sp_coupon_expire_voice, DateUtils.formatDate(Date(System.currentTimeMillis()), "yyyy-MM-dd"))

                }
            }
        }

        override fun shouldShowLoading(): Boolean {
            return false
        }
    }
}
