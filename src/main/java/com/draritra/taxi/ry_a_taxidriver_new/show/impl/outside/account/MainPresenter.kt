/*
 * When its view is created, the presenter makes sure the Baidu navigation SDK is initialized and
 * then runs a coupon reminder check. Its companion builds the intent that opens
 * OutsideMainActivity. It implements PageView, so the hosting screen can hold it as that contract.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.CouponReminder
import com.draritra.taxi.ry_a_taxidriver_new.network.BaiduMapUtils
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.OutsideMainActivity
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

import app.mvp.view.HostContext

/**
 *
 * [通用] MainActivity的功能实现。
 *
 */
class MainPresenter(control: HostContext, view: BaseDialogView<*>) :
    BasePresenter<LoadingPageView>(control, view), PageView {

    /**
     * 初始化当前 Presenter。
     */
    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // The guard stops the map init helper from running again when the view is recreated after
        // the SDK is already initialized.
        if (!BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            BaiduMapUtils.initBaiduMap()
        }

        // A new CouponReminder is built and checked on every onViewCreated, including recreations.
        CouponReminder().checkCouponReminder()
    }

    /**
     * The companion is named intentFactory, so Java callers reach it as
     * MainPresenter.intentFactory, while Kotlin callers still write MainPresenter.createIntent.
     */
    companion object intentFactory {
        /**
         * 创建指定 Activity 的跳转 Intent。
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, OutsideMainActivity::class.java)
        }
    }
}
