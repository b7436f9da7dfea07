/*
 * Carries a single mutable isPolling flag as a BaseEntity event.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class GetGrabOrderHallCountEvent(var isPolling: Boolean) : BaseEntity()
