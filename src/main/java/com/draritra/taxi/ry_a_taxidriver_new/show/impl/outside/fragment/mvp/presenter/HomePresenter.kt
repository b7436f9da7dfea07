/*
 * Drives the outside home screen: it builds the menu list once, gives it to the view when the view
 * is created, and asks for fine location permission. Location starts on either outcome of that
 * request. Taps come back as adapter positions and are turned into a menu item name. The name
 * picks the page to open: a web page, the charge scan screen or a registration page. Web pages
 * tied to the driver's account get the token and phone appended, and users who are not logged in
 * are sent to login instead.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.presenter

import android.Manifest
import android.os.Bundle
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.draritra.taxi.ry_a_taxidriver_new.presenter.BasePresenter
import com.draritra.taxi.ry_a_taxidriver_new.network.AppNavigator
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeScanPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.OutsideHomeFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract.HomeItemListener
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract.HomeView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.menu.OutsideMenuFactory
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.LoginPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext

class HomePresenter(control: HostContext, view: BaseDialogView<*>) : BasePresenter<HomeView>(control, view), HomeItemListener {

    /**
     * Built at construction and never replaced, so adapter positions in onItemClick index this
     * same list.
     */
    private val menuItems: ArrayList<MenuItemInfo> = OutsideMenuFactory.buildOutsideMenu(context)

    override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        view.showMenuItems(menuItems)
        requestLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        initData()
    }

    private fun initData() {
    }

    // Opens an energy web page with the user's token; without a login the login page is shown instead.
    private fun openWebPage(url: String) {
        // Launches login and then closes the current page rather than opening the web page.
        if (!userInfos.isLoggedIn()) {
            context.startActivity(LoginPresenter.buildLoginIntent(context))
            finishPage()
            return
        }
        // The url already carries a query, so parameters are joined with "&", e.g.
        // "/web/energy/AuthorDriver?view=CouponList" becomes
        // "…view=CouponList&token=<authorization>&phone=<mobile>…" before the base URL is
        // prefixed.
        val result = url + "&token=" + userInfos.currentUser.authorization + "&phone=" +
                userInfos.currentUser.mobile + "&color=FE3E36&appid=YOUR_WECHAT_APP_ID&useScope=2"
        context.startActivity(WebPresenter.createUrlIntent(context, globalConfigData.getBaseUrl() + result))
    }

    private fun requestLocationPermission(vararg permission: String) {
        XXPermissions.with(context).permission(*permission).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // With the single permission requested here, all is true only when it was granted.
                if (all) startLocation()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // Only the first denied permission is named in the dialog.
                DialogUtils.showPermissionDialog(context, permissions[0], null)
                startLocationAfterDenied()
            }
        })
    }

    private fun startLocation() {
        LocationHelper.startLocation()
    }

    /**
     * Matches by the displayed item name against string resources, so a menu name with no matching
     * branch does nothing.
     */
    override fun onItemClick(index: Int) {
        val itemName = menuItems[index].itemName
        when (itemName) {
            getString(R.string.ry_outside_menu_oil) -> openWebPage("/web/energy/AuthorDriver?view=OilStationList")
            getString(R.string.ry_outside_menu_charge) -> context.startActivity(ChargeScanPresenter.ChargeScanNavigator.createIntent(context))
            getString(R.string.ry_outside_menu_coupon) -> openWebPage("/web/energy/AuthorDriver?view=CouponList")
            getString(R.string.ry_outside_menu_substitute_fund) -> openWebPage("/web/energy/AuthorDriver?view=SubstituteAmountList")
            // Registration and member card pages open without the login check or token parameters
            // that openWebPage adds.
            getString(R.string.ry_outside_menu_registration) -> context.startActivity(WebPresenter.createUrlIntent(context, WebUrls.driverIntentionUrl))
            getString(R.string.ry_outside_menu_member_card) -> AppNavigator.openWebPage(context, WebUrls.substituteMemberCardUrl, "无")
        }
    }

    companion object {
        /**
         * Returns the fragment that hosts this presenter, not a presenter.
         */
        fun create(): OutsideHomeFragment {
            return OutsideHomeFragment()
        }
    }

    // Location is started even when the permission was denied.
    private fun startLocationAfterDenied() {
        startLocation()
    }
}
