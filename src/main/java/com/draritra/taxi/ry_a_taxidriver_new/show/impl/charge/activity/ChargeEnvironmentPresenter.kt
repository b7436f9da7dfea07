/*
 * Shows a list of strings that arrives in the launching intent on a dialog view, and shows that
 * list again at a chosen position when an item is clicked. createIntent stores the list under the
 * key that onViewCreated reads back, so onViewCreated must run before onItemClick.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.ChargeStationEnvironmentActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.ItemClickView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract.StringListView

import app.mvp.view.HostContext

class ChargeEnvironmentPresenter(control: HostContext, view: BaseDialogView<*>) :
    PermissionPresenter<StringListView>(control, view), ItemClickView {

    companion object Launcher {
        fun createIntent(context: Context?, list: ArrayList<String>): Intent {
            return Intent(context, ChargeStationEnvironmentActivity::class.java).apply {
                // This key must match the one read in onViewCreated.
                putExtra("KEY_PIC_LIST", list)
            }
        }
    }

    private var picList = ArrayList<String>()

    public override fun onViewCreated(savedInstanceState: Bundle?, rootView: View?) {
        super.onViewCreated(savedInstanceState, rootView)
        // The host must be an Activity whose intent carries a string list under this key, as
        // createIntent puts it; a missing extra fails the cast.
        picList = (context as Activity).intent.getStringArrayListExtra("KEY_PIC_LIST") as ArrayList<String>

        view.showStringList(picList)
    }

    override fun onItemClick(position: Int) {
        // The position indexes into picList as loaded in onViewCreated.
        view.showStringListAt(picList, position)
    }

}
