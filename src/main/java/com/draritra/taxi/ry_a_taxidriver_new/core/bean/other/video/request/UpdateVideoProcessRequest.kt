/*
 * Carries a video progress id and two viewing durations, the same fields as FinishWatchingRequest;
 * both durations default to zero.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class UpdateVideoProcessRequest(
    var videoProgressId: String? = "",
    var currentViewingDuration: Int = 0,
    var viewingDuration: Int = 0
) : BaseJsonRequest()
