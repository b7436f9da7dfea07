/*
 * Binds TaxiSaveAppConfigRequest to one taxi-API route through RyTaxiBaseProtocol, with no request
 * method override.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiSaveAppConfigRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Saves the driver's app settings.
 */
class TaxiSaveAppConfigProtocol : RyTaxiBaseProtocol<TaxiSaveAppConfigRequest>() {

    /**
     * This path is in the account group; its pair for reading settings is taxiGetAppConfig.
     */
    override fun getPath(): String = "/driver/account/taxiSaveAppConfig"
}
