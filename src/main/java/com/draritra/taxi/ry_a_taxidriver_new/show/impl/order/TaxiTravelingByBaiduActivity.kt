/*
 * Hosts the Baidu turn-by-turn navigation screen. The screen object is built in onCreate before
 * the base class runs, and initDelegate registers it with the MVP delegate. The back key is handed
 * to the screen's presenter, cast to NavigationView2. Permission results are passed to the Baidu
 * route guide manager first, then to the framework, then to PermissionGen. PermissionGen calls the
 * annotated callbacks for request code 888, which confirm or dismiss recording on the same
 * presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.os.Bundle
import android.view.KeyEvent
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.gyf.immersionbar.ImmersionBar
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view.TaxiTravelingByBaiduView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NavigationView2
import com.briroria.ruyuetripdriver.R
import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * 百度地图导航Activity
 */
class TaxiTravelingByBaiduActivity : RyBaseActivity() {

    /**
     * lateinit, so it must be assigned before initDelegate or any key or permission callback reads
     * it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: TaxiTravelingByBaiduView

    override fun initDelegate() {
        mvpDelegate.add(view)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that initDelegate already finds it set if the base
        // class calls it during its own onCreate.
        view = TaxiTravelingByBaiduView(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ry_order_activity_taxi_traveling_by_baidu)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the Activity's default back handling never
        // runs; the presenter decides what back means.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            (view.presenter as NavigationView2).onBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * PermissionGen invokes this by reflection when request code 888 is granted; the dispatch
     * starts from the last call in onRequestPermissionsResult.
     */
    @PermissionSuccess(requestCode = 888)
    fun onPermissionSuccess() {
        (view.presenter as NavigationView2).onRecordingConfirm()
    }

    @PermissionFail(requestCode = 888)
    fun onPermissionFail() {
        (view.presenter as NavigationView2).onRecordingDismiss()
    }

    /**
     * The navigation SDK's route guide sees the result first. PermissionGen, called last, is what
     * fires the 888 success or fail callbacks above.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        BaiduNaviManagerFactory.getRouteGuideManager().onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
