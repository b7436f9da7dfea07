/*
 * Shows a HomeViewImpl: onCreateView inflates RyOutsideFragmentHomeBinding, and initView wraps
 * that binding in the view and registers it with mvpDelegate.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideFragmentHomeBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.view.HomeViewImpl

class OutsideHomeFragment: RyBaseFragment() {

    private var _binding: RyOutsideFragmentHomeBinding? = null
    private lateinit var view: HomeViewImpl
    /**
     * Throws if read before onCreateView or after onDestroy, so initView must run after the
     * binding is inflated.
     */
    private val binding get() = _binding!!
    override fun initView() {
        view = HomeViewImpl(this, binding)
        mvpDelegate.add(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system attaches the returned root itself.
        _binding = RyOutsideFragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the fragment drops the inflated views; view still holds the binding it was
        // given.
        _binding = null
    }
}
