/*
 * Hosts the grab-order list screen by inflating its binding, wrapping it in a GrabOrderListView
 * registered with the MVP delegate, and passing the order type from its arguments to that view's
 * presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderFragmentGrabOrderListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.RyBaseFragment
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.mvp.view.GrabOrderListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.fragment.contract.GrabOrderListPresenter

class GrabOrderListFragment : RyBaseFragment() {
    private var binding: RyOrderFragmentGrabOrderListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when binding is null.
     */
    private val requireBinding get() = binding!!

    private lateinit var view: GrabOrderListView

    override fun initView() {
        // Needs the binding, so this works only after onCreateView has set it.
        view = GrabOrderListView(this, requireBinding)
        mvpDelegate.add(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            // getInt gives 0 when the key is absent, so a fragment built without the argument uses
            // order type 0; view must already be set by initView.
            val orderType = it.getInt("KEY_ORDER_TYPE")
            (view.presenter as GrabOrderListPresenter).setOrderType(orderType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RyOrderFragmentGrabOrderListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so the binding must not be used after onDestroyView.
        binding = null
    }
}
