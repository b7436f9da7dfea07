/*
 * Carries a changed position as a nullable, reassignable PositionInfo, so receivers must
 * null-check it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event

import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class NavLocationChangeEvent(
    var positionInfo: PositionInfo?
) : BaseEntity()
