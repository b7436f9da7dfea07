/*
 * Shows the order chat screen. initView sets the title, wires the action button and builds both
 * recycler lists, and provideView creates the OrderChatPresenter for this view. The presenter
 * sends data back through showChatTemplates and showChatContents, and each call replaces the whole
 * list in its adapter. Both adapters are created in initView, so those calls must come after it or
 * the lateinit fields throw. Taps on the button or on a phrase go back to the presenter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.response.ChatContentsResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityChatBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.manager.RyLinearLayoutManager
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.ChatListAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.adapter.CommonPhrasesAdapter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderChatPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.ChatView as ChatViewContract
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderActionView
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 功能：会话view
 */
class ChatView(control: HostContext, private val binding: RyOrderActivityChatBinding) : TitleView<OrderActionView>(control), ChatViewContract {
    /**
     * Holds the message list and is assigned in initView. It stays unset until then.
     */
    private lateinit var mAdapter: ChatListAdapter
    private lateinit var mCommonPhrasesAdapter: CommonPhrasesAdapter

    override fun showChatTemplates(list: ArrayList<String>) {
        mCommonPhrasesAdapter.setList(list)
    }

    /**
     * Replaces every message with the given list instead of appending to it.
     */
    override fun showChatContents(list: ArrayList<ChatContentsResponse>) {
        mAdapter.setList(list)
        // Jumps to the newest entry at the end of the list. For example, 5 messages scroll to
        // position 4. An empty list passes -1.
        binding.ryRvChat.scrollToPosition(list.size - 1)
    }

    override fun initView(view: View) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_order_title_chat))
        // The action button asks the presenter to contact the passenger.
        binding.ryBtnAction.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.contactPassenger()
            }
        })
        binding.ryRvChat.layoutManager = RyLinearLayoutManager(context)
        // Both adapters start empty and are filled later by the show methods.
        mAdapter = ChatListAdapter(ArrayList())
        binding.ryRvChat.adapter = mAdapter
        binding.ryRvCommonPhrases.layoutManager = RyLinearLayoutManager(context)
        mCommonPhrasesAdapter = CommonPhrasesAdapter(ArrayList())
        // Only the tapped row's position is forwarded. The adapter and item view are not read.
        mCommonPhrasesAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int -> onPhraseClicked(this, adapter, itemView, position) }
        binding.ryRvCommonPhrases.adapter = mCommonPhrasesAdapter
    }

    private fun onPhraseClicked(chat: ChatView, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        chat.presenter.sendCommonPhrase(position)
    }

    /**
     * The presenter gets this view, so it can call back into the show methods.
     */
    override fun provideView(): OrderChatPresenter {
        return OrderChatPresenter(hostControl, this)
    }
}
