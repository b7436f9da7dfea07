/*
 * Hosts a month-filtered list of records for one phone number and ID card. newInstance packs both
 * values into arguments. onCreateView inflates the binding, and initView builds a view object
 * around it and adds that object to mvpDelegate. onActivityCreated then hands the values to the
 * object's presenter. So binding creation, initView and the query hand-off must happen in that
 * order.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChangingElectricityOrderBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.electricity.ChangingElectricityOrderView

/**
 *  换电订单
 */
class ChangingElectricityOrderFragment : RyBaseFragment() {

    companion object Factory {
        /**
         * Null values are allowed and are stored as is. The keys must match the ones read in
         * onActivityCreated.
         */
        fun newInstance(phone: String?, idCard: String?)
            : ChangingElectricityOrderFragment {
            return ChangingElectricityOrderFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_PHONE", phone)
                    putString("KEY_ID_CARD", idCard)
                }
            }
        }
    }

    /**
     * Holds the inflated layout only while the view exists; onDestroyView drops it.
     */
    private var _binding: RyUserActivityChangingElectricityOrderBinding? = null

    /**
     * This is only usable between onCreateView and onDestroyView. Outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    private var presenter: ChangingElectricityOrderView? = null

    override fun initView() {
        // The view object is built from the live binding, so this fails if it runs before
        // onCreateView.
        presenter = ChangingElectricityOrderView(this, binding)
        mvpDelegate.add(presenter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val phone = arguments?.getString("KEY_PHONE")
        // If the presenter is null, the nullable cast yields null and the query is never set.
        // Absent arguments give null phone and ID card instead.
        val idCard = arguments?.getString("KEY_ID_CARD")
        (presenter?.presenter as IChangingElectricityOrderPresenter?)?.setQuery(phone, idCard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RyUserActivityChangingElectricityOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are dropped together, so no view wrapper outlives the views it wraps.
        presenter = null
        _binding = null
    }
}
