/*
 * Receives GetMessageListResponse entries as an ArrayList and clears them through a separate
 * argument-free PermissionView call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface MessageListView : PermissionView {
    fun showMessages(list: ArrayList<GetMessageListResponse>)
    fun clearMessages()
}
