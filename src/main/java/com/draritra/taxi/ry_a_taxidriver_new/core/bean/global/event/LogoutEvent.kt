/*
 * Describes a logout; with no arguments isRemoteLogin is false and message is empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class LogoutEvent(var isRemoteLogin: Boolean = false, var message: String = "") : BaseEntity()
