/*
 * A PermissionView contract where the ListenTestingResponse list and an unchecked Int index arrive
 * through separate calls.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface ListenTestView : PermissionView {
    fun showListenTests(list: ArrayList<ListenTestingResponse>)
    fun showListenTestIndex(index: Int)
}
