package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface AdvertisingView : DialogView {
    fun showAdLoading()
    fun hideAdLoading()
    fun showAdEmpty()
    /**
     * Takes a single response, while PayRecordView.showRecordAds takes a list of the same type.
     */
    fun showAdvertising(response: GetTopAdvertisingResponse)
    fun clearAds()
    fun refreshAds()
    fun openAdDetail()
    fun closeAdDetail()
    fun playAdVideo()
    fun setAdVisible(visible: Boolean)
    fun showAdError()
    /**
     * index is a raw Int, and this contract checks no bounds.
     */
    fun selectAdIndex(index: Int)
    fun setAdEnabled(enabled: Boolean)
}
