/*
 * Records the day a permission upload succeeded: on success it stores today's date, formatted
 * yyyy-MM-dd, under the ry_sp_upload_permission_date preference key; a failure writes nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.briroria.ruyuetripdriver.R
import java.util.Date

/**
 * Callback after uploading permission status — saves the date to preferences.
 */
class UploadPermissionDateCallback : ProtocolCallback<BaseJsonResponse<*>>() {
    override fun onSuccess(data: BaseJsonResponse<*>) {
        // Only the day is kept, so several successes on the same day store the same value.
        AppRegistry.getPreferences().put(
            R.string.ry_sp_upload_permission_date,
            DateUtils.formatDate(
                Date(System.currentTimeMillis()),
                "yyyy-MM-dd"
            )
        )
    }

    override fun isSilent() = true
}
