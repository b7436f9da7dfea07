package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * Description: 沉浸式状态栏. The page draws under a transparent status bar with dark icons.
 */
object ImmersiveStatusBarUtils {

    @JvmStatic
    fun setImmersive(activity: Activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }
}
