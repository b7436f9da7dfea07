package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One chat message of a trip order. userType tells who wrote it (1 the driver, 2 a passenger) and
 * so whether the list shows it as sent or received; viewStatus 0 means the other side has not
 * read it.
 */
class ChatContentsResponse(
    var content: String? = "",
    var userType: Int = DRIVER,
    var viewStatus: Int = 0,
    var createTime: String? = ""
) : BaseEntity(), MultiItemEntity {
    companion object {
        const val DRIVER = 1
        const val PASSENGER = 2

        @JvmStatic
        fun sendType(): Int = DRIVER

        @JvmStatic
        fun receiveType(): Int = PASSENGER
    }

    override val itemType: Int
        get() = if (userType == DRIVER) sendType() else receiveType()
}
