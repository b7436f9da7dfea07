/*
 * Request to update the view status of one message, identified by msgId.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class UpdateViewStatusRequest(
    var msgId: String = " "
) : BaseJsonRequest()
