/*
 * Extends the photo upload contract with a text message and a list of sample picture responses for
 * the screen to show.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.PicDemoResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView

interface PicDemoView : PhotoUploadView{

    fun showPicMessage(msg: String)

    fun showPicDemos(picDemos: ArrayList<PicDemoResponse>)

}
