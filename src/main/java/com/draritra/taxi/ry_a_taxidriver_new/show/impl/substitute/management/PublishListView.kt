/*
 * Drives a four-tab list of requirements: a radio group picks the page of a ViewPager2 whose
 * swiping is turned off, and the chosen tab gets the only visible underline. Each page is a
 * fragment built by FragmentFactory from a code 0 to 3. That code is also the page index and the
 * tab code used by updateTabLines and updateCornerNumber. The presenter set up in provideView can
 * call updateCornerNumber to put a count badge on the first two tabs. The checked-change listener
 * and the pager adapter are both set up in initView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.management

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RySubstituteActivityPublishListBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CircleTextDrawable
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.adapter.FragmentListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.presenter.RequirementListPresenter.FragmentFactory
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract.CornerNumberView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.CornerNumberPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import java.util.ArrayList

class PublishListView(control: HostContext, val binding: RySubstituteActivityPublishListBinding) :
    TitleView<DialogView>(control), CornerNumberView {
    /**
     * Builds this screen's CornerNumberPresenter from the shared delegate, with this view as its
     * CornerNumberView.
     */
    override fun provideView() = CornerNumberPresenter(delegate, this)

    override fun updateCornerNumber(number: Int, tab: Int) {
        // Only tab codes 0 and 1 carry a badge; any other code maps to null and the call changes
        // nothing.
        val button: RadioButton? = when (tab) {
            0 -> binding.ryRbWaitResponse
            1 -> binding.ryRbResponded
            else -> null
        }
        // Shows the count as a badge after the tab name; a count of 0 shows the plain name
        button?.let {
            val label = it.text
            // Keeps only the text before the first space, so a label that already has a badge,
            // such as "Pending 3", goes back to "Pending" before the new count is added; a tab
            // name that has its own space would be cut at that space.
            val tabName = label.split(" ")[0]
            val text = SpannableString("$tabName $number")
            val drawable: Drawable = CircleTextDrawable(number.toString())
            // ImageSpan needs the drawable's bounds to size and place it; here the bounds are the
            // drawable's own intrinsic size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
            // The span covers only the digits after the single space, so they are drawn as the
            // circle drawable instead of as text: for "Pending 12" it runs from index 8 to 10.
            text.setSpan(imageSpan, tabName.length + 1, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            if (number == 0) {
                it.text = tabName
            } else {
                it.text = text
            }
        }
    }

    override fun initView(root: View) {
        super.initView(root)

        topView.setTitle(getString(R.string.ry_substitute_title_publish))

        // Maps each radio button id to a page index and the matching underline; an id not listed
        // here changes nothing.
        binding.ryRgTab.setOnCheckedChangeListener { _, item ->
            when (item) {
                R.id.ry_rb_wait_response -> {
                    binding.ryVpContent.currentItem = 0
                    updateTabLines(0)
                }
                R.id.ry_rb_responded -> {
                    binding.ryVpContent.currentItem = 1
                    updateTabLines(1)
                }
                R.id.ry_rb_completed -> {
                    binding.ryVpContent.currentItem = 2
                    updateTabLines(2)
                }
                R.id.ry_rb_canceled -> {
                    binding.ryVpContent.currentItem = 3
                    updateTabLines(3)
                }
            }
        }

        val fragments = ArrayList<Fragment>()
        fragments += FragmentFactory.create(0)
        fragments += FragmentFactory.create(1)
        fragments += FragmentFactory.create(2)
        fragments += FragmentFactory.create(3)

        // Both casts require the host context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        val adapter = FragmentListAdapter(
            (context as FragmentActivity).supportFragmentManager,
            (context as FragmentActivity).lifecycle,
            fragments
        )
        // With swiping off, the page can change only through the radio group, so the checked tab,
        // the underline and the page stay in step.
        binding.ryVpContent.isUserInputEnabled = false
        binding.ryVpContent.adapter = adapter
        // A limit equal to the page count keeps all four fragments alive next to the current one,
        // so switching tabs does not rebuild them.
        binding.ryVpContent.offscreenPageLimit = fragments.size
    }

    /**
     * Shows exactly one underline, the one for tab 0 to 3, and hides the others. INVISIBLE rather
     * than GONE keeps each line's space, so the tab row does not shift. Any other value leaves all
     * lines as they are.
     */
    private fun updateTabLines(tab: Int) {
        when(tab) {
            0 -> {
                binding.ryViewWaitResponseLine.visibility = View.VISIBLE
                binding.ryViewRespondedLine.visibility = View.INVISIBLE
                binding.ryViewCompletedLine.visibility = View.INVISIBLE
                binding.ryViewCanceledLine.visibility = View.INVISIBLE
            }
            1 -> {
                binding.ryViewWaitResponseLine.visibility = View.INVISIBLE
                binding.ryViewRespondedLine.visibility = View.VISIBLE
                binding.ryViewCompletedLine.visibility = View.INVISIBLE
                binding.ryViewCanceledLine.visibility = View.INVISIBLE
            }
            2 -> {
                binding.ryViewWaitResponseLine.visibility = View.INVISIBLE
                binding.ryViewRespondedLine.visibility = View.INVISIBLE
                binding.ryViewCompletedLine.visibility = View.VISIBLE
                binding.ryViewCanceledLine.visibility = View.INVISIBLE
            }
            3 -> {
                binding.ryViewWaitResponseLine.visibility = View.INVISIBLE
                binding.ryViewRespondedLine.visibility = View.INVISIBLE
                binding.ryViewCompletedLine.visibility = View.INVISIBLE
                binding.ryViewCanceledLine.visibility = View.VISIBLE
            }
        }
    }
}
