/*
 * Hosts the two-tab main screen, where a radio-group navigation bar drives a ViewPager holding a
 * home page and a "me" page. initView builds both fragments once, in a fixed order, and a
 * FragmentPagerAdapter serves them by index. onTabChecked turns the checked radio id into that
 * index.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.mvp.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOutsideActivityMainBinding
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.account.MainPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.presenter.HomePresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.presenter.MePresenter
import com.briroria.ruyuetripdriver.R

class OutsideMainView(control: HostContext, val binding: RyOutsideActivityMainBinding) : BaseTitleView<PageView>(control), LoadingPageView {

    override fun provideView(): MainPresenter {
        return MainPresenter(getDelegate(), this)
    }

    override fun initView(view: View) {
        //监听导航
        binding.ryRgNav.setOnCheckedChangeListener { _, checkId: Int ->
            onTabChecked(checkId)
        }
        //初始化fragment
        val list: MutableList<Fragment> = ArrayList()
        // Index 0 is the home fragment and index 1 is the "me" fragment, and onTabChecked depends
        // on this order.
        list.add(HomePresenter.create())
        list.add(MePresenter.create())
        // The host context must be a FragmentActivity, or this cast throws ClassCastException.
        binding.ryVpContent.adapter = object : FragmentPagerAdapter((context as FragmentActivity).getSupportFragmentManager()) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(i: Int): Fragment {
                return list[i]
            }
        }
    }

    private fun onTabChecked(checkId: Int) {
        if (checkId == R.id.ry_rb_home) {
            binding.ryVpContent.currentItem = 0
        } else {
            binding.ryVpContent.currentItem = 1
        }
    }

}
