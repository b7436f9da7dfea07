/*
 * Shows the form for publishing a requirement and passes each user action to
 * PublishRequirementPresenter. Tapping the time, plate or address input asks the presenter to open
 * a picker or the address selection. The chosen values reach the form only through the setters
 * below. Submitting reads just the typed contact phone and remark and hands them to
 * presenter.submit.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.management

import android.text.InputFilter
import android.view.View
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteActivityPublishRequirementBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.PublishRequirementView as PublishRequirementContract
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.RequirementFormView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.PublishRequirementPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class PublishRequirementView(control: HostContext, val binding: RySubstituteActivityPublishRequirementBinding) :
    TitleView<PublishRequirementContract>(control), RequirementFormView {
    /**
     * Builds the presenter from the shared delegate, with this view as its RequirementFormView.
     */
    override fun provideView() = PublishRequirementPresenter(delegate, this)

    override fun initView(root: View) {
        super.initView(root)
        topView.setTitle(getString(R.string.ry_substitute_title_publish_requirement))

        // Only the phone and remark text are read when the form is submitted; the times, plate and
        // address shown through the setters are not read back from their inputs here.
        binding.ryBtnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.submit(
                    binding.ryInputContactPhone.text.toString(),
                    binding.ryInputRemark.text.toString())
            }
        })

        binding.ryInputReliefStartTime.setOnInputClickListener { presenter.showStartTimePicker() }
        binding.ryInputReliefEndTime.setOnInputClickListener { presenter.showEndTimePicker() }
        binding.ryInputPlateNo.setOnInputClickListener { presenter.showCarPicker() }
        binding.ryInputHandoverAddress.setOnInputClickListener { presenter.openAddressSelection() }
        // Caps typed contact phone input at 11 characters.
        binding.ryInputContactPhone.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
    }

    /**
     * Replaces the default title set in initView whenever the presenter calls it.
     */
    override fun setTitle(title: String) {
        topView.setTitle(title)
    }
    override fun setReliefStartTime(time: String) {
        binding.ryInputReliefStartTime.setText(time)
    }

    override fun setReliefEndTime(time: String) {
        binding.ryInputReliefEndTime.setText(time)
    }

    override fun setPlateNo(plateNo: String) {
        binding.ryInputPlateNo.setText(plateNo)
    }

    override fun setHandoverAddress(address: String) {
        binding.ryInputHandoverAddress.setText(address)
    }

    override fun setContactPhone(phone: String) {
        binding.ryInputContactPhone.setText(phone)
    }

    override fun setRemark(remark: String) {
        binding.ryInputRemark.setText(remark)
    }
}
