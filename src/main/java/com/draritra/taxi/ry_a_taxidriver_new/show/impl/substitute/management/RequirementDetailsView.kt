/*
 * Fills a read-only page for one requirement and uses its status and the isPublish flag to decide
 * which action buttons appear. showRequirement is the only place that sets field text and button
 * visibility; initView only wires each button to a presenter action. isPublish chooses between two
 * button sets: edit, cancel and call-responder, or respond and call-publisher.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.management

import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response.RequirementListResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteActivityRequirementDetailsBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.RequirementDetailView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.SubstituteDialogView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.RequirementDetailPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class RequirementDetailsView(control: HostContext, val binding: RySubstituteActivityRequirementDetailsBinding) :
    TitleView<SubstituteDialogView>(control), RequirementDetailView {
    override fun provideView() = RequirementDetailPresenter(delegate, this)

    override fun showRequirement(requirement: RequirementListResponse, isPublish: Boolean) {
        binding.ryTvId.text = requirement.id
        binding.ryTvReliefStartTime.text = requirement.reliefStartTime
        binding.ryTvReliefEndTime.text = requirement.reliefEndTime
        binding.ryTvHandoverAddress.text = requirement.handoverAddress
        binding.ryTvPlateNo.text = requirement.plateNo
        binding.ryTvVehicleLine.text = requirement.vehicleLine
        binding.ryTvCompanyName.text = requirement.companyName
        binding.ryTvDriverName.text = requirement.driverName
        binding.ryTvContactPhone.text = requirement.contactPhone
        binding.ryTvRemark.text = requirement.remark
        // The response card is shown only for status 2 or 3; any other status hides it with GONE,
        // so it takes no space.
        binding.ryCvResponseInfo.visibility = if (requirement.status == 2
            || requirement.status == 3) View.VISIBLE else View.GONE

        // Response fields are set only when a response object is present; when it is null, those
        // text views keep whatever they held before.
        requirement.reliefRequirementRespond?.let {
            binding.ryTvResponseDriverName.text = it.driverName
            binding.ryTvResponseDriverCertificate.text = it.driverCertificate
            binding.ryTvResponseDriverMobile.text = it.driverMobile
            binding.ryTvResponseCompanyName.text = it.companyName
        }

        // Traced: status 1 with isPublish true shows only edit and cancel; status 1 with isPublish
        // false shows respond and call-publisher and hides edit, cancel and call-responder.
        requirement.run {
            when (status) {
                1 -> {
                    binding.ryBtnEdit.visibility = if (isPublish) View.VISIBLE else View.GONE
                    binding.ryBtnCancel.visibility = if (isPublish) View.VISIBLE else View.GONE
                    binding.ryBtnCallResponseDriver.visibility = View.GONE
                    binding.ryBtnToResponse.visibility = if (isPublish) View.GONE else View.VISIBLE
                    binding.ryBtnCallPublishDriver.visibility = if (isPublish) View.GONE else View.VISIBLE
                    // The call-publisher label is set in each branch that can show the button, so
                    // its text differs between status 1 and statuses 2 and 3.
                    binding.ryBtnCallPublishDriver.setText("\u8054\u7cfb\u4e3b\u73ed")
                }
                2, 3 -> {
                    binding.ryBtnEdit.visibility = View.GONE
                    binding.ryBtnCancel.visibility = View.GONE
                    // For status 2 or 3, the isPublish viewer can only call the responder, and any
                    // other viewer can only call the publisher.
                    binding.ryBtnCallResponseDriver.visibility = if (isPublish) View.VISIBLE else View.GONE
                    binding.ryBtnToResponse.visibility = View.GONE
                    binding.ryBtnCallPublishDriver.visibility = if (isPublish) View.GONE else View.VISIBLE
                    binding.ryBtnCallPublishDriver.setText("\u8054\u7cfb\u4e3b\u73ed\u53f8\u673a")
                }
                else -> {
                    binding.ryBtnEdit.visibility = View.GONE
                    binding.ryBtnCancel.visibility = View.GONE
                    binding.ryBtnCallResponseDriver.visibility = View.GONE
                    binding.ryBtnToResponse.visibility = View.GONE
                    binding.ryBtnCallPublishDriver.visibility = View.GONE
                }
            }
        }
    }

    override fun initView(root: View) {
        super.initView(root)
        topView.setTitle(getString(R.string.ry_substitute_title_requirement_details))

        // Each listener only forwards the tap to the presenter; whether a button can be pressed at
        // all depends on the visibility set in showRequirement.
        binding.ryBtnEdit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.editRequirement()
            }
        })

        binding.ryBtnCancel.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.cancelRequirement()
            }
        })

        binding.ryBtnCallResponseDriver.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.callResponder()
            }
        })

        binding.ryBtnToResponse.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.respond()
            }
        })

        binding.ryBtnCallPublishDriver.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.callPublisher()
            }
        })
    }
}
