/*
 * Calls the safety-learning unfinishedTaskList endpoint with a plain BaseJsonRequest rather than
 * its own request type; only the path is overridden.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class UnfinishedTaskListProtocol : RyTaxiBaseProtocol<BaseJsonRequest>() {
    override fun getPath(): String {
        return "/driver/internal/safety/learning/unfinishedTaskList"
    }
}
