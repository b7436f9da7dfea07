package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * One method per account, company or meter state, so a new state means a new method here and in
 * every implementation.
 */
interface UserProfileView : DialogView{

    fun showIdleState()

    fun showAuditPassed()

    fun showAuditRejected()

    fun showAuditing()

    fun showRegister()

    fun showWaitFirstPhotoUpload()

    fun showRegisterFillInfo()

    fun showMeterOutOfStock()

    fun showMeterDuplicateOnDuty()

    fun showMeterOffline()

    fun showMeterMismatch()

    fun showMeterOutOfRange()

    fun showCompanyUnbound()

    fun showWaitCompanyAudit()

    fun showCompanyAuditRejected()

    fun showWaitBindMeter()

    fun showSetShiftTime()

    fun showNeedUnbind()

    fun showUnbindRequested()

    fun showCompanyWechatPayDisabled()

    fun showOutOfService()

    fun showWaitOnboardTraining()

    fun showResigned()

    fun showBindVehicle()

}
