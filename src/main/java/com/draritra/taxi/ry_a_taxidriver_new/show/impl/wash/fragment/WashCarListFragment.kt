/*
 * Shows one wash-car list screen. onCreateView inflates the binding, initView wraps it in a
 * WashCarListViewImpl registered with mvpDelegate, and onActivityCreated passes the "KEY_TYPE"
 * argument to that view's presenter. initView reads binding, so it must run after onCreateView has
 * set _binding. Visibility hints are passed on to the view, which reloads the list when it becomes
 * visible.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyWashFragmentWashCarListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.view.WashCarListViewImpl

class WashCarListFragment : RyBaseFragment() {

    companion object {

        /**
         * The type is read back in onActivityCreated. The presenter treats 0 as the list whose
         * size is posted as a pending count, and 1 as the list with plate and date filters.
         */
        fun newInstance(type: Int): WashCarListFragment {
            val fragment = WashCarListFragment()
            val args = Bundle()
            args.putInt("KEY_TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: RyWashFragmentWashCarListBinding? = null

    /**
     * Valid only between onCreateView and onDestroy; reading it outside that span throws from the
     * !!.
     */
    private val binding get() = _binding!!

    private var presenterView: WashCarListViewImpl? = null

    override fun initView() {
        presenterView = WashCarListViewImpl(this, binding)
        mvpDelegate.add(presenterView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If arguments exist but have no "KEY_TYPE", getInt yields 0, so the list behaves as type
        // 0.
        arguments?.getInt("KEY_TYPE")?.apply {
            presenterView?.getPresenter()?.setWashType(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RyWashFragmentWashCarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * presenterView is null until initView runs, so hints that arrive earlier are dropped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        presenterView?.onUserVisibleChanged(isVisibleToUser)
    }
}
