/*
 * Declares DialogView callbacks to confirm stopping a charge, refresh the order and open charge
 * details.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeStatusView : DialogView {
    fun confirmStopCharging()
    fun refreshOrder()
    fun openChargeDetails()
}
