/*
 * Declares a PermissionView contract whose single method accepts a nullable ArrayList, so
 * implementers must handle a null list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface ListenTestListView : PermissionView {
    fun showListenTestList(list: ArrayList<ListenTestingResponse>?)
}
