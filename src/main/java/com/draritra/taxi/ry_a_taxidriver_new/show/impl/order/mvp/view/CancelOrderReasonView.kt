/*
 * Shows a cancel-order reason screen where the user either checks one child option inside
 * expandable reason groups or checks a free-text "other" reason, then passes the chosen text to
 * CancelOrderPresenter.showAddressText. Server responses come in through showCancelReasons, are
 * turned into ExpandableOptionGroup and CheckableOptionItem lists, and are bound to
 * OrderCancelReasonAdapter. Group and child clicks send payload-based notifyItemChanged calls,
 * while this class tracks the expanded group, the checked group and the selected child in index
 * fields. Those fields and otherReasonSelected keep the group choice and the free-text choice
 * exclusive. An insets listener set up in initView reacts to the soft keyboard, and onDestroy
 * removes it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.CheckableOptionItem
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info.ExpandableOptionGroup
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CancelParty
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderCancelReasonResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityOrderCancelReasonBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.OrderCancelReasonAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.OrderCancelReasonChildrenAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.CancelOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.AddressView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.CancelReasonView
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils
import com.briroria.ruyuetripdriver.R

/**
 * Description: 取消原因页面
 */
class CancelOrderReasonView(
    control: HostContext,
    val binding: RyOrderActivityOrderCancelReasonBinding
) : TitleView<AddressView>(control),
    CancelReasonView {
    /**
     * Starts empty and is filled only by showCancelReasons through setList.
     */
    private val adapter = OrderCancelReasonAdapter(ArrayList())
    /**
     * Tracks whether binding.d is shown; onOtherReasonToggleClick flips it, and expanding any
     * group forces it back to false.
     */
    private var otherReasonExpanded = false
    /**
     * When true, binding.l is editable and the submit handler builds the reason from its text
     * instead of from a group child.
     */
    private var otherReasonSelected = false
    /**
     * Set the first time binding.e gets the keyboard height, so later keyboard openings only
     * change its visibility and never resize it again.
     */
    private var keyboardPadded = false
    /**
     * Adapter position of the expanded group, or -1 for none; it is collapsed with an "upData"
     * payload when another group or binding.d opens.
     */
    private var expandedParentPosition = -1
    /**
     * Index inside the checked group's child adapter, or -1; it only has meaning together with
     * checkedParentPosition.
     */
    private var selectedChildPosition = -1
    /**
     * Adapter position of the group that holds the checked child, or -1; the submit handler tests
     * this before it tests otherReasonSelected.
     */
    private var checkedParentPosition = -1

    /**
     * Enforced both by the InputFilter on binding.l and by the truncating check in
     * afterTextChanged, and also used as the divisor shown in binding.f.
     */
    private val maxInputLength = 200
    /**
     * Mask passed to insets.isVisible to tell whether the soft keyboard is showing.
     */
    private val imeType: Int = WindowInsetsCompat.Type.ime()

    /**
     * Builds one group per response, titled by its className, with one CheckableOptionItem per
     * cancelPartyList entry, keeping input order so that adapter positions match response indices.
     * For example, two responses with 3 and 2 parties give 2 groups holding 3 and 2 children, and
     * an empty list gives no groups.
     */
    private fun buildCancelReasonGroups(
        orders: ArrayList<OrderCancelReasonResponse>,
    ): List<ExpandableOptionGroup> {
        val children = mutableListOf<ExpandableOptionGroup>()
        orders.forEach { item ->
            //处理成下级
            val list: ArrayList<CheckableOptionItem> =
                ArrayList<CheckableOptionItem>()
            for (party: CancelParty in item.cancelPartyList) {
                val checkableOptionItem: CheckableOptionItem =
                    CheckableOptionItem(party.cancelParty)
                list.add(checkableOptionItem)
            }
            val expandableOptionGroup: ExpandableOptionGroup =
                ExpandableOptionGroup(item.className, list)
            children.add(expandableOptionGroup)
        }

        return children
    }


    /**
     * Collapses any expanded group first, so the group list and binding.d are never open together.
     * It then flips binding.d and rotates binding.g to 0 or 180 degrees over 200 ms.
     */
    private fun onOtherReasonToggleClick(view: View) {
        if (expandedParentPosition != -1) {
            adapter.notifyItemChanged(expandedParentPosition, "upData")
            expandedParentPosition = -1
        }

        if (otherReasonExpanded) {
            binding.d.visibility = android.view.View.GONE
            binding.p.text = "展开"
            ViewCompat.animate(binding.g)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .rotation(0f)
                .start()
        } else {
            binding.d.visibility = android.view.View.VISIBLE
            binding.p.text = "关闭"
            ViewCompat.animate(binding.g)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .rotation(180f)
                .start()
        }
        otherReasonExpanded = !otherReasonExpanded
    }

    /**
     * Unchecking disables and clears binding.l. Checking enables it and clears the checked group
     * with a "refresh" payload, resetting both indices so submit reads only the typed text.
     */
    private fun onOtherReasonCheckClick(view: View) {
        if (otherReasonSelected) {
            binding.l.isEnabled = false
            binding.l.setBackgroundResource(R.drawable.ry_shape_white_radius_10_edge_1_gray_bg)
            binding.l.setFocusableInTouchMode(false)
            binding.l.setText("")
            binding.h.setImageResource(R.drawable.ry_taxi_ic_order_cancel_check_no)
        } else {
            binding.l.isEnabled = true
            binding.l.setBackgroundResource(R.drawable.ry_shape_white_radius_10_edge_1_bg)
            binding.l.setFocusableInTouchMode(true)
            binding.h.setImageResource(R.drawable.ry_taxi_ic_order_cancel_check)
            if (checkedParentPosition != -1) {
                // 刷新 adapter 中已选中的 item
                adapter.notifyItemChanged(checkedParentPosition, "refresh")
                checkedParentPosition = -1
                selectedChildPosition = -1
            }
        }
        otherReasonSelected = !otherReasonSelected
    }

    /**
     * Only finishes the page; the chosen reason is sent from the binding.c handler, not from here.
     */
    private fun onSubmitClick(view: View) {
        finishPage()
    }

    /**
     * Removes the listener that registerInsetsListener put on the same decor root view; a null
     * window does nothing.
     */
    private fun unregisterKeyboardListener(window: Window?) {
        window?.decorView?.rootView?.let { rootView ->
            // 取消 WindowInsets 监听
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
            Log.d("KeyboardUtils", "KeyboardListener==>unregister@${rootView.hashCode()}")
        }
    }

    /**
     * Registers through post, so the listener is set later on the root view's message queue rather
     * than during initView. If the window or decor view is null, nothing is registered.
     */
    private fun observeKeyboardVisibility(window: Window?,block: (View?, Boolean) -> Unit) {
        val rootView = window?.decorView?.rootView
        rootView?.let { view ->
            view.post {
                registerInsetsListener(view, window, block)
            }
        }
    }

    private fun registerInsetsListener(
        rootView: View,
        window: Window?,
        block: (View?, Boolean) -> Unit
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            onInsetsChanged(window, block, view, insets)
        }
    }

    /**
     * Calls block only when some view in the window has focus. It always returns the
     * default-applied insets, so normal inset handling still runs.
     */
    private fun onInsetsChanged(
        window: Window?,
        block: (View?, Boolean) -> Unit,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val focusView = window?.currentFocus
        if (focusView != null) {
            block(focusView, insets.isVisible(imeType))
        }
        return ViewCompat.onApplyWindowInsets(view, insets)
    }

    /**
     * Height hidden below the visible frame. For example, a 2400 px root with a visible bottom of
     * 1600 gives 800. It casts context to Activity, so it fails if the host is not one.
     */
    val keyboardHeight: Int
        get() {
            val activity = context as Activity
            val rootView = activity.window.decorView.rootView
            val visibleFrame = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleFrame)
            return rootView.height - visibleFrame.bottom
        }

    override fun provideView(): CancelOrderPresenter {
        return CancelOrderPresenter(
            hostControl,
            this
        )
    }

    /**
     * The listener is attached to the Activity's decor root and its lambda refers to this view's
     * binding, so it is removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterKeyboardListener((context as Activity).window)
    }

    override fun showCancelReasons(list: ArrayList<OrderCancelReasonResponse>) {
        adapter.setList(buildCancelReasonGroups(list))
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_order_title_cancel_order))
        // Tapping the expanded group collapses it. Tapping another group expands it with "click",
        // collapses the previously expanded one with "upData", and closes binding.d if it is open.
        adapter.setGroupClickListener(object : OrderCancelReasonAdapter.GroupClickListener{
            override fun onGroupClick(groupPos: Int, item: ExpandableOptionGroup) {
                if (item.isExpanded()) {
                    adapter.notifyItemChanged(groupPos, "upData")
                    expandedParentPosition = -1
                } else {
                    adapter.notifyItemChanged(groupPos, "click")
                    if (expandedParentPosition != -1) {
                        adapter.notifyItemChanged(expandedParentPosition, "upData")
                    }
                    expandedParentPosition = groupPos
                    if (otherReasonExpanded) {
                        binding.d.visibility = android.view.View.GONE
                        binding.p.text = "展开"
                        ViewCompat.animate(binding.g)
                            .setDuration(200)
                            .setInterpolator(DecelerateInterpolator())
                            .rotation(0f)
                            .start()
                        otherReasonExpanded = false
                    }
                }
            }
        })

        // Tapping the checked child sends "upData" and sets selectedChildPosition to -1 but keeps
        // checkedParentPosition, so submit then builds an empty reason and shows the toast.
        // Tapping a new child refreshes the old group if the group differs, drops the free-text
        // choice, marks the child with "click" and clears the previous child. For example, with
        // child 1 of group 2 selected, tapping child 0 of group 2 gives "click" to 0, "upData" to
        // 1, and selectedChildPosition becomes 0.
        adapter.setChildClickListener(object : OrderCancelReasonAdapter.ChildClickListener{
            override fun onChildClick(
                parentIndex: Int,
                childIndex: Int,
                childAdapter: OrderCancelReasonChildrenAdapter
            ) {
                val childItem = childAdapter.data[childIndex]
                if (childItem.isCheck) {
                    childAdapter.notifyItemChanged(childIndex, "upData")
                    selectedChildPosition = -1
                } else {
                    if (parentIndex != checkedParentPosition) {
                        // 刷新原 parent item
                        adapter.notifyItemChanged(checkedParentPosition, "refresh")
                        checkedParentPosition = parentIndex
                        selectedChildPosition = -1
                    }

                    if (otherReasonSelected) {
                        otherReasonSelected = false
                        binding.l.isEnabled = false
                        binding.l.setBackgroundResource(R.drawable.ry_shape_white_radius_10_edge_1_gray_bg)
                        binding.l.setFocusableInTouchMode(false)
                        binding.l.setText("")
                        binding.h.setImageResource(R.drawable.ry_taxi_ic_order_cancel_check_no)
                    }
                    childAdapter.notifyItemChanged(childIndex, "click")
                    if (selectedChildPosition != -1) {
                        childAdapter.notifyItemChanged(selectedChildPosition, "upData")
                    }
                    selectedChildPosition = childIndex
                }
            }
        })

        // Groups are laid out as a vertical list in binding.n.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.n.setLayoutManager(linearLayoutManager)
        binding.n.setAdapter(adapter)
        binding.m.setOnClickListener{onOtherReasonToggleClick(it)}
        binding.i.setOnClickListener{onOtherReasonCheckClick(it)}

        // binding.l stays disabled and unfocusable until onOtherReasonCheckClick checks the
        // free-text option.
        binding.l.isEnabled = false
        binding.l.setBackgroundResource(R.drawable.ry_shape_white_radius_10_edge_1_gray_bg)
        binding.l.setFocusableInTouchMode(false)
        binding.l.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxInputLength)))
        binding.l.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                // Text longer than the limit is cut to 200 characters, the cursor moves to the end
                // and a toast is shown. The setText call fires this watcher again with the shorter
                // text. Otherwise the counter is updated, for example to "37/200" for 37
                // characters.
                if (editable != null) {
                    if (editable.length > maxInputLength) {
                        binding.l.setText(editable.subSequence(0, maxInputLength))
                        binding.l.setSelection(maxInputLength)
                        ToastUtils.toast("最多只能输入$maxInputLength"+"个字")
                    } else {
                        binding.f.setText(editable.length.toString() + "/" + maxInputLength)
                    }
                }
            }
        })

        binding.b.setOnClickListener{onSubmitClick(it)}
        // Picks the reason from the checked child's title when a group is checked, else from the
        // prefixed text of binding.l when the free-text option is checked. A blank text, a group
        // with no child selected, or nothing selected all give an empty reason, which shows a
        // toast instead of calling the presenter.
        binding.c.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                var reason: String? = null
                if (checkedParentPosition != -1) {
                    if (selectedChildPosition >= 0) {
                        // The cast and the safe calls let a missing group or a null title produce
                        // null, which falls into the same toast path as an empty reason.
                        val lastItem = adapter.data[checkedParentPosition] as ExpandableOptionGroup?
                        reason = lastItem?.data?.get(selectedChildPosition)?.title
                    } else {
                        reason = ""
                    }
                } else if (otherReasonSelected) {
                    if (binding.l.text?.isNotBlank() == true) {
                        reason = "其他原因-"+ binding.l.text
                    } else {
                        reason = ""
                    }
                } else {
                    reason = ""
                }
                if (reason.isNullOrEmpty()) {
                    ToastUtils.toast("请选择取消原因")
                } else {
                    presenter.showAddressText(reason)
                }
            }
        })

        // On opening, sizes binding.e to the keyboard height only once, shows it, and posts the
        // scroll so it runs after the layout includes binding.e. On closing, it only hides
        // binding.e.
        observeKeyboardVisibility((context as Activity).window){ focus, isOpen ->
            focus?.let {
                if (isOpen) {
                    val keyboardHeight = keyboardHeight
                    RyLog.e("软键盘打开"+keyboardHeight)
                    if (!keyboardPadded) {
                        val layoutParams = binding.e.layoutParams
                        layoutParams.height = keyboardHeight
                        binding.e.layoutParams = layoutParams
                        keyboardPadded = true
                    }
                    binding.e.visibility = android.view.View.VISIBLE
                    binding.k.post{scrollToBottomAndFocus()}
                } else {
                    RyLog.e("软键盘关闭")
                    binding.e.visibility = android.view.View.GONE
                }
            }
        }
    }
    /**
     * Scrolls binding.k to its bottom, then gives focus back to binding.l.
     */
    private fun scrollToBottomAndFocus() {
        binding.k.fullScroll(View.FOCUS_DOWN)
        binding.l.requestFocus()
    }
}
