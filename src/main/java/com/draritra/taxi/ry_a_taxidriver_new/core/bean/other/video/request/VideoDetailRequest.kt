/*
 * Request that holds only a nullable video progress id, the same id field FinishWatchingRequest
 * uses.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class VideoDetailRequest(
    var videoProgressId: String? = ""
) : BaseJsonRequest()
