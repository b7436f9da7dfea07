/*
 * Recharge order request whose loginPhone is replaced at construction by the logged-in user's
 * mobile.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

import java.util.ArrayList

/**
 * @Description:创建充值订单请求
 */
class CreateRechargeOrderRequest(

    val useScope:Int = 2,
    val rechargeMethod:Int = 2,
    var loginPhone:String = "",//司机手机号码，已登录时取当前用户手机号
    var phone: String = "",
    var iDCard: String = "",
    var amount: Double = 0.0,
    var checkFlagOfSubstitute: Int = 0,


    var couponCodes: ArrayList<String> = arrayListOf()
) : BaseJsonRequest(){
    /**
     * Runs after the constructor parameters are assigned, so when a user is logged in any
     * loginPhone the caller passes is overwritten; when logged out it keeps the passed value,
     * empty by default.
     */
    init {
        if(AppRegistry.getConfig().getUserManager().isLoggedIn()){
            loginPhone = AppRegistry.getConfig().getUserManager().getUserResponse().getMobile()
        }
    }
}
