/*
 * Builds menu lists of MenuItemInfo from four fixed pairs of resource-id arrays: main, oil,
 * outside and compact. In each pair the drawable array and the title array are matched by index,
 * and each build function walks the drawable array, putting icon i and the string resolved from
 * title i into one item. Nothing is stored between calls, so each call returns a new list whose
 * titles come from the given context's resources at that moment.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.menu

import android.content.Context
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.briroria.ruyuetripdriver.R

/**
 * 首页菜单工厂：集中管理各套菜单的图标与标题。
 */
object OutsideMenuFactory {

    // 主菜单
    private val mainDrawableIds = intArrayOf(
        R.drawable.ry_main_ic_wallet,
        R.drawable.ry_main_ic_grab_order,
        R.drawable.ry_main_ic_charge,
        R.drawable.ry_main_gif_equity,
        R.drawable.ry_main_ic_changing_electricity,
        R.drawable.ry_main_ic_palm_treasure,
        R.drawable.ry_main_ic_invitation_code,
        R.drawable.ry_main_ic_listen_testing,
        R.drawable.ry_main_ic_substitute,
        R.drawable.ry_main_ic_member_card,
        R.drawable.ry_main_ic_toilets,
        R.drawable.ry_main_ic_check_in,
        R.drawable.ry_main_ic_coupon,
        R.drawable.ry_main_ic_substitute_fund,
        R.drawable.ry_main_ic_wash,
        R.drawable.ry_main_ic_gjjk,
        R.drawable.ry_main_ic_translation,
        R.drawable.ry_main_ic_my_learning,
        R.drawable.ry_main_ic_my_share
    )

    /**
     * Parallel to mainDrawableIds: title i labels icon i, so adding, removing or moving an entry
     * in one array needs the same change at the same position in the other. Both hold 19 entries.
     */
    private val mainTitleIds = intArrayOf(
        R.string.ry_main_menu_wallet,
        R.string.ry_main_menu_grab_order,
        R.string.ry_main_menu_charge,
        R.string.ry_main_menu_equity,
        R.string.ry_main_menu_changing_electricity,
        R.string.ry_main_menu_palm_treasure,
        R.string.ry_main_menu_invitation_code,
        R.string.ry_main_menu_listen_testing,
        R.string.ry_main_menu_substitute_shift,
        R.string.ry_main_menu_member_card,
        R.string.ry_main_menu_toilets,
        R.string.ry_main_menu_check_in,
        R.string.ry_main_menu_coupon,
        R.string.ry_main_menu_substitute_fund,
        R.string.ry_main_menu_wash,
        R.string.ry_main_menu_medical_insurance_medication,
        R.string.ry_main_menu_translation,
        R.string.ry_main_menu_my_learning,
        R.string.ry_main_menu_my_share
    )

    // 含加油入口的菜单
    private val oilDrawableIds = intArrayOf(
        R.drawable.ry_main_ic_oil,
        R.drawable.ry_main_ic_charge,
        R.drawable.ry_main_gif_equity,
        R.drawable.ry_main_ic_coupon,
        R.drawable.ry_main_ic_substitute_fund,
        R.drawable.ry_main_ic_member_card,
        R.drawable.ry_main_ic_gjjk
    )

    /**
     * Matches oilDrawableIds index by index, 7 entries each, so the built oil menu has the oil
     * entry at position 0.
     */
    private val oilTitleIds = intArrayOf(
        R.string.ry_main_menu_oil,
        R.string.ry_main_menu_charge,
        R.string.ry_main_menu_equity,
        R.string.ry_main_menu_coupon,
        R.string.ry_main_menu_substitute_fund,
        R.string.ry_main_menu_member_card,
        R.string.ry_main_menu_medical_insurance_medication
    )

    // 外勤菜单
    private val outsideDrawableIds = intArrayOf(
        R.drawable.ry_outside_ic_charge,
        R.drawable.ry_outside_ic_coupon,
        R.drawable.ry_outside_ic_substitute,
        R.drawable.ry_outside_ic_registration,
        R.drawable.ry_outside_ic_member_card
    )

    /**
     * Matches outsideDrawableIds index by index, 5 entries each; unlike the other sets, these use
     * the ry_outside drawables and strings.
     */
    private val outsideTitleIds = intArrayOf(
        R.string.ry_outside_menu_charge,
        R.string.ry_outside_menu_coupon,
        R.string.ry_outside_menu_substitute_fund,
        R.string.ry_outside_menu_registration,
        R.string.ry_outside_menu_member_card
    )

    // 精简菜单
    private val compactDrawableIds = intArrayOf(
        R.drawable.ry_main_ic_wallet,
        R.drawable.ry_main_ic_grab_order,
        R.drawable.ry_main_ic_charge,
        R.drawable.ry_main_gif_equity,
        R.drawable.ry_main_ic_changing_electricity,
        R.drawable.ry_main_ic_listen_testing,
        R.drawable.ry_main_ic_member_card,
        R.drawable.ry_main_ic_toilets,
        R.drawable.ry_main_ic_coupon,
        R.drawable.ry_main_ic_substitute_fund,
        R.drawable.ry_main_ic_translation
    )

    /**
     * Matches compactDrawableIds index by index, 11 entries each, taken from the main set in the
     * same relative order.
     */
    private val compactTitleIds = intArrayOf(
        R.string.ry_main_menu_wallet,
        R.string.ry_main_menu_grab_order,
        R.string.ry_main_menu_charge,
        R.string.ry_main_menu_equity,
        R.string.ry_main_menu_changing_electricity,
        R.string.ry_main_menu_listen_testing,
        R.string.ry_main_menu_member_card,
        R.string.ry_main_menu_toilets,
        R.string.ry_main_menu_coupon,
        R.string.ry_main_menu_substitute_fund,
        R.string.ry_main_menu_translation
    )

    /**
     * The loop runs over the drawable indices, so the title array must be at least as long: a
     * shorter one throws ArrayIndexOutOfBoundsException, and extra titles are ignored.
     */
    fun buildOilMenu(context: Context): ArrayList<MenuItemInfo> {
        val list = ArrayList<MenuItemInfo>()
        // Local copies, read only by the loop below; the private arrays are never handed to
        // callers.
        val drawables = oilDrawableIds.copyOf()
        val titles = oilTitleIds.copyOf()
        for (i in drawables.indices) {
            // Each pass creates a new item, e.g. i = 0 pairs ry_main_ic_oil with the string that
            // getString resolves for ry_main_menu_oil.
            list.add(MenuItemInfo().apply {
                drawableId = drawables[i]
                itemName = context.getString(titles[i])
            })
        }
        return list
    }

    /**
     * Same index-paired walk over the main arrays, giving 19 items in array order; changes a
     * caller makes to the returned list do not reach the source arrays or later results.
     */
    fun buildMainMenu(context: Context): ArrayList<MenuItemInfo> {
        val list = ArrayList<MenuItemInfo>()
        val drawables = mainDrawableIds.copyOf()
        val titles = mainTitleIds.copyOf()
        for (i in drawables.indices) {
            list.add(MenuItemInfo().apply {
                drawableId = drawables[i]
                itemName = context.getString(titles[i])
            })
        }
        return list
    }

    /**
     * Same walk over the compact arrays; the drawable array's length of 11 sets the item count.
     */
    fun buildCompactMenu(context: Context): ArrayList<MenuItemInfo> {
        val list = ArrayList<MenuItemInfo>()
        val drawables = compactDrawableIds.copyOf()
        val titles = compactTitleIds.copyOf()
        for (i in drawables.indices) {
            list.add(MenuItemInfo().apply {
                drawableId = drawables[i]
                itemName = context.getString(titles[i])
            })
        }
        return list
    }

    /**
     * Same walk over the outside arrays, giving 5 items; getString throws
     * Resources.NotFoundException if context cannot resolve a title id.
     */
    fun buildOutsideMenu(context: Context): ArrayList<MenuItemInfo> {
        val list = ArrayList<MenuItemInfo>()
        val drawables = outsideDrawableIds.copyOf()
        val titles = outsideTitleIds.copyOf()
        for (i in drawables.indices) {
            list.add(MenuItemInfo().apply {
                drawableId = drawables[i]
                itemName = context.getString(titles[i])
            })
        }
        return list
    }
}
