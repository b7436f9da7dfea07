/*
 * Hosts the charge list screen. onCreateView inflates the charge list binding, and initView wraps
 * this fragment and that binding in a ChargeListFragmentView registered with mvpDelegate. The
 * binding is dropped once the view is destroyed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyChargeFragmentChargeListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.mvp.view.ChargeListFragmentView

class ChargeListFragment : RyBaseFragment() {


    /**
     * 这是一个用于避免内存泄漏的变量名
     */
    private var _binding: RyChargeFragmentChargeListBinding? = null

    /**
     * This throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!


    /**
     * This is set in initView; because it is lateinit, reading it before then throws.
     */
    private lateinit var listView: ChargeListFragmentView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RyChargeFragmentChargeListBinding.inflate(inflater, container, false)
        val rootView = binding.root

        return rootView
    }

    /**
     * Dropping the binding here lets the view tree be collected while the fragment instance itself
     * lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun initView() {
        // This reads binding, so it must run between onCreateView and onDestroyView.
        listView = ChargeListFragmentView(this, binding)
        mvpDelegate.add(listView)
    }
}
