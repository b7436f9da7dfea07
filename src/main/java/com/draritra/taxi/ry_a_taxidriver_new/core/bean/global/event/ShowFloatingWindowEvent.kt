/*
 * Has no fields; receivers distinguish it from other BaseEntity events by type alone.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class ShowFloatingWindowEvent : BaseEntity()
