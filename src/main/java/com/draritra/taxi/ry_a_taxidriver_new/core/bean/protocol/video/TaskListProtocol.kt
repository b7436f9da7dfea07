/*
 * Ties TaskListRequest to the safety-learning taskList endpoint, overriding only the path and
 * leaving the method and the sending to RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.video

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request.TaskListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class TaskListProtocol : RyTaxiBaseProtocol<TaskListRequest>() {
    override fun getPath(): String {
        return "/driver/internal/safety/learning/taskList"
    }
}
