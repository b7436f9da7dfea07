/*
 * A PermissionView contract with one method taking a single non-null GetMessageListResponse, the
 * same type MessageListView lists.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetMessageListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface MessageView : PermissionView {
    fun showMessage(message: GetMessageListResponse)
}
