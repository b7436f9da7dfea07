/*
 * Base for driver requests that must report whether the logged-in user is a taxi online driver;
 * subclasses inherit this 0 or 1 flag along with the JSON request base.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

open class TaxiOnlineBaseRequest(
    var isTaxiOnlineDriver: Int = 0
) : BaseJsonRequest() {

    init {
        // Runs on every construction after the constructor argument is stored, so while a user is
        // logged in it overwrites the passed value; the argument only survives when nobody is
        // logged in.
        if (AppRegistry.getConfig().getUserInfos().isLoggedIn()) {
            isTaxiOnlineDriver =
                if (AppRegistry.getConfig().getUserInfos().getCurrentUser().isTaxiOnlineDriver()) 1 else 0
        }
    }
}
