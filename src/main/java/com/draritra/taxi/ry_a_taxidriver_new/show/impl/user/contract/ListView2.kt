package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ListView2 : DialogView {
    fun showListOn()
    fun showListOff()
    fun onListStart()
    fun onListEnd()
    fun showListIndex(position: Int)
    fun showListLoading()
    fun hideListLoading()
    fun showListError()
    fun showListCount(count: Int)
    /**
     * This has the same onItemClick(position: Int) as SwitchView, PickerView and others, so one
     * override satisfies all of them in a shared implementer.
     */
    fun onItemClick(position: Int)
}
