/*
 * Hosts one requirement list page. It inflates the view binding and wraps it in a
 * RequirementListPage registered with mvpDelegate. It then passes the tab number from its
 * arguments to that page's presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteFragmentRequirementListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.contract.RequirementPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.requirement.RequirementListPage

class RequirementListFragment: RyBaseFragment() {
    // view binding
    private var binding: RySubstituteFragmentRequirementListBinding? = null
    private fun getBinding(): RySubstituteFragmentRequirementListBinding {
        // Throws if called before onCreateView sets binding or after onDestroy clears it.
        return binding!!
    }
    // mvp view
    private lateinit var view: RequirementListPage

    override fun initView() {
        // Relies on binding already being inflated, since getBinding is called here.
        view = RequirementListPage(this, getBinding())
        mvpDelegate.add(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RySubstituteFragmentRequirementListBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads view.presenter, so view must already be set by initView, or the lateinit access
        // throws.
        arguments?.let {
            // The key must match the one written by RequirementListPresenter.FragmentFactory.create; a
            // missing key reads as 0, the first publish tab.
            val listType = it.getInt("KEY_TYPE")
            (view.presenter as RequirementPresenter).setListType(listType)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on getBinding throws, so nothing may touch the views after destruction.
        binding = null
    }
}
