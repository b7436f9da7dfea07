/*
 * Shows a paged list of records for one phone number and ID card. newInstance puts both values
 * into the fragment arguments. onCreateView inflates the binding, initView wraps it in a view
 * object registered with mvpDelegate, and onActivityCreated passes the saved values to that
 * object's presenter. The call order matters: the binding must exist before initView, and the
 * presenter must exist before onActivityCreated.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityChangingElectricityHistoryBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view.IChangingElectricityHistoryPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.electricity.ChangingElectricityHistoryView

/**
 *  换电明细
 */
class ChangingElectricityHistoryFragment : RyBaseFragment() {

    companion object Factory {
        /**
         * Either value may be null. They are stored under KEY_PHONE and KEY_ID_CARD, and
         * onActivityCreated reads them back by the same keys, so the keys must match in both
         * places.
         */
        fun newInstance(phone: String?, idCard: String?)
            : ChangingElectricityHistoryFragment {
            return ChangingElectricityHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_PHONE", phone)
                    putString("KEY_ID_CARD", idCard)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in both onDestroyView and onDestroy, so the fragment holds
     * no views after they are torn down.
     */
    private var _binding: RyUserActivityChangingElectricityHistoryBinding? = null

    /**
     * This throws if read before onCreateView or after onDestroyView. It is only valid while _binding
     * is set.
     */
    private val binding get() = _binding!!

    /**
     * Null until initView runs and again after onDestroyView. Its presenter property is the object
     * that receives the query.
     */
    private var presenter: ChangingElectricityHistoryView? = null

    override fun initView() {
        // Reads binding, so this only works after onCreateView has set _binding; earlier, the
        // getter throws.
        presenter = ChangingElectricityHistoryView(this, binding)
        mvpDelegate.add(presenter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val phone = arguments?.getString("KEY_PHONE")
        // Casting to a nullable type lets a missing presenter pass through as null, which skips
        // setQuery. Missing arguments still reach setQuery, but as nulls.
        val idCard = arguments?.getString("KEY_ID_CARD")
        (presenter?.presenter as IChangingElectricityHistoryPresenter?)?.setQuery(phone, idCard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RyUserActivityChangingElectricityHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
