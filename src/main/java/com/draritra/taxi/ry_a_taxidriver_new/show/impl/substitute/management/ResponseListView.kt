/*
 * Drives a three-tab list of requirements built like the published list: a radio group switches a
 * swipe-disabled ViewPager2, one underline marks the chosen tab, and the presenter can set count
 * badges on the first two tabs. Unlike that list, the tab codes 4, 5 and 6 differ from the page
 * indexes 0, 1 and 2. The listener therefore sets the page by index and passes the code to
 * updateTabLines. FragmentFactory is given the same codes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.management

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteActivityResponseListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CircleTextDrawable
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.adapter.FragmentListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.presenter.RequirementListPresenter.FragmentFactory
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.CornerNumberRefreshView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.ResponseListPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import java.util.ArrayList

class ResponseListView(control: HostContext, val binding: RySubstituteActivityResponseListBinding) :
    TitleView<DialogView>(control), CornerNumberRefreshView {
    override fun provideView() = ResponseListPresenter(delegate, this)

    override fun updateCornerNumber(number: Int, tab: Int) {
        // Only codes 4 and 5 carry a badge; any other code, including page indexes 0 and 1, maps
        // to null and changes nothing.
        val button: RadioButton? = when(tab) {
            4 -> binding.ryRbAcceptableRequirement
            5 -> binding.ryRbReceivedRequirement
            else -> null
        }
        // Shows the count as a badge after the tab name; a count of 0 shows the plain name
        button?.let {
            val label = it.text
            // Keeps the text before the first space, which drops an old badge; with two spaces the
            // piece after the first space is empty, and only piece 0 is used.
            val tabName = label.split(" ")[0]
            val text = SpannableString("$tabName  $number")
            val drawable: Drawable = CircleTextDrawable(number.toString())
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
            // Two spaces separate the name and the count, so the span starts at tabName.length +
            // 2: for "Open" and 7 the text is "Open  7" and the span covers index 6 to 7.
            text.setSpan(imageSpan, tabName.length + 2, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            if (number == 0) {
                it.text = tabName
            } else {
                it.text = text
            }
        }
    }

    override fun initView(root: View) {
        super.initView(root)

        topView.setTitle(getString(R.string.ry_substitute_title_response))

        binding.ryRgTab.setOnCheckedChangeListener { _, item ->
            when (item) {
                R.id.ry_rb_acceptable_requirement -> {
                    binding.ryVpContent.currentItem = 0
                    // Page index and tab code differ by 4 on this screen: page 0 is tab code 4.
                    updateTabLines(4)
                }
                R.id.ry_rb_received_requirement -> {
                    binding.ryVpContent.currentItem = 1
                    updateTabLines(5)
                }
                R.id.ry_rb_completed -> {
                    binding.ryVpContent.currentItem = 2
                    updateTabLines(6)
                }
            }
        }

        val fragments = ArrayList<Fragment>()
        fragments += FragmentFactory.create(4)
        fragments += FragmentFactory.create(5)
        fragments += FragmentFactory.create(6)

        // Both casts require the host context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        val adapter = FragmentListAdapter(
            (context as FragmentActivity).supportFragmentManager,
            (context as FragmentActivity).lifecycle,
            fragments
        )
        // Swiping is off, so pages change only through the radio group. A limit of the page count
        // keeps all three fragments alive.
        binding.ryVpContent.isUserInputEnabled = false
        binding.ryVpContent.adapter = adapter
        binding.ryVpContent.offscreenPageLimit = fragments.size
    }

    /**
     * Takes a tab code from 4 to 6, not a page index; the values 0 to 2 match no branch and leave
     * the underlines unchanged. INVISIBLE keeps each hidden line's space so the tab row does not
     * shift.
     */
    private fun updateTabLines(status: Int) {
        when(status) {
            4 -> {
                binding.ryViewAcceptableRequirementLine.visibility = View.VISIBLE
                binding.ryViewReceivedRequirementLine.visibility = View.INVISIBLE
                binding.ryViewCompletedLine.visibility = View.INVISIBLE
            }
            5 -> {
                binding.ryViewAcceptableRequirementLine.visibility = View.INVISIBLE
                binding.ryViewReceivedRequirementLine.visibility = View.VISIBLE
                binding.ryViewCompletedLine.visibility = View.INVISIBLE
            }
            6 -> {
                binding.ryViewAcceptableRequirementLine.visibility = View.INVISIBLE
                binding.ryViewReceivedRequirementLine.visibility = View.INVISIBLE
                binding.ryViewCompletedLine.visibility = View.VISIBLE
            }
        }
    }
}
