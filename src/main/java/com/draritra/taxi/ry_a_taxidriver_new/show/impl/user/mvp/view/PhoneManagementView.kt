/*
 * Shows the logged-in driver's main mobile number and a list of deputy numbers, with add and
 * delete taps sent to DeputyPresenter. initView must run before showStringList, because it creates
 * the adapter that showStringList fills. The add button is hidden once three or more numbers are
 * listed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.view.View

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPhoneManagementBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.adapter.PhoneManagementAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DriverStatusView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.StringListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.DeputyPresenter
import com.briroria.ruyuetripdriver.R

import framework.mobile.app.core.listener.OnSingleClickListener
import app.mvp.view.HostContext

public class PhoneManagementView(
    control: HostContext,
    private val binding: RyUserActivityPhoneManagementBinding
) : TitleView<DriverStatusView>(control),
    StringListView {

    /**
     * This is created in initView; calling showStringList before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: PhoneManagementAdapter

    /**
     * 展示列表数据。
     *
     * @param list 列表数据。
     */
    override fun showStringList(list: ArrayList<String>) {
        // Two numbers show both the section and the add button. Three numbers hide the add button.
        // An empty list hides the section but keeps the add button.
        binding.ryLlDeputyNumber.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        binding.ryBtnAddDeputyNumber.visibility = if (list.size >= 3) View.GONE else View.VISIBLE
        mAdapter.setList(list)
    }

    override fun initView(parent: View?) {
        super.initView(parent)
        topView.setTitle(getString(R.string.ry_user_phone_management_hint))
        // When no user is logged in, the main number text keeps its layout value.
        if (appConfig.userInfos.isLoggedIn) {
            val user = appConfig.userInfos.userResponse
            binding.ryTvMobile.text = user.mobile
        }
        binding.ryBtnAddDeputyNumber.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openAddDeputy()
            }
        })
        // The adapter starts empty; rows arrive later through showStringList.
        mAdapter = PhoneManagementAdapter(ArrayList())
        // The clicked child's position is passed straight to deleteDeputy.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            presenter.deleteDeputy(position)
        }
        binding.ryRvDeputyNumber.layoutManager = RyLinearLayoutManager(context)
        binding.ryRvDeputyNumber.adapter = mAdapter
    }

    /**
     * Builds a new DeputyPresenter from hostControl and this view on each call.
     */
    override fun provideView(): DeputyPresenter {
        return DeputyPresenter(hostControl, this)
    }
}
