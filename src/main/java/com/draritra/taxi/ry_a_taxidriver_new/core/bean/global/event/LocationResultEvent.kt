/*
 * Wraps a location result whose PositionInfo may be null, so receivers must check it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event

import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class LocationResultEvent(val locationMsg: PositionInfo?) : BaseEntity()
