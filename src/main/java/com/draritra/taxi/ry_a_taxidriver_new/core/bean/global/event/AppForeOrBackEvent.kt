/*
 * Carries whether the app has moved to the foreground or background.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class AppForeOrBackEvent(var isForeground: Boolean) :
    BaseEntity()
