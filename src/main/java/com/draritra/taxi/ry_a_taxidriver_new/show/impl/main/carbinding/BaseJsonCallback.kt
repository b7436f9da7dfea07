/*
 * Callback for base-JSON requests where only the request matters: onSuccess ignores the body.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback

/** Callback for base-JSON protocol that ignores the result. */
class BaseJsonCallback : ProtocolCallback<BaseJsonResponse<*>>() {
    override fun onSuccess(data: BaseJsonResponse<*>) {}
    /**
     * Silent like AppConfigCallback and UploadPermissionDateCallback.
     */
    override fun isSilent() = true
}
