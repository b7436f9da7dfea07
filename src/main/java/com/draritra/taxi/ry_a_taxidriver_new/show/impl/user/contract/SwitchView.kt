package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface SwitchView : DialogView {
    fun onSwitchStart()
    fun onSwitchEnd()
    fun showSwitchOn()
    fun showSwitchOff()
    fun showSwitchLoading()
    fun showSwitchError()
    fun showSwitchRetry()
    fun showSwitchIndex(position: Int)
    fun showSwitchCount(count: Int)
    fun showSwitchEmpty()
    fun hideSwitchLoading()
    /**
     * This has the same onItemClick(position: Int) signature as ListView2 and others, so a class
     * implementing both gets one shared override.
     */
    fun onItemClick(position: Int)
}
