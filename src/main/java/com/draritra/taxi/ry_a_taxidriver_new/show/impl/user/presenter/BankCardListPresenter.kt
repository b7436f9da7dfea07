/*
 * Loads the driver's bank cards from the server and shows them, and opens either the detail screen
 * for a tapped card or the add-card screen. loadCards runs once in onViewCreated and again
 * whenever a BankCardAddSuccessEvent is delivered. BankCardInfoPresenter and
 * BankCardVerifyPresenter post that event after unbinding or adding a card. Every load, successful
 * or not, replaces cardList wholesale and passes it to the view, so item positions from the view
 * index the most recent response.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.BankCardListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.BankCardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.BankCardListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.BankCardManageActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BankCardListView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ItemClickView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.event.BankCardAddSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BankCardListPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<BankCardListView>(control, view), ItemClickView {

    /**
     * Item positions from onItemClick index this list. It is swapped for a new instance on each
     * response rather than cleared in place.
     */
    private var cardList = ArrayList<BankCardListResponse>()

    inner class BankCardListCallback : LoadingProtocolCallback<BaseJsonResponse<ArrayList<BankCardListResponse>>>() {
        // A failure replaces the list with a new empty one, so it shows an empty list rather
        // than stale cards.
        override fun onError(msg: ErrorMsg) {
            super.onError(msg)
            cardList = ArrayList()
            view.showBankCards(cardList)
        }

        override fun onSuccess(data: BaseJsonResponse<ArrayList<BankCardListResponse>>) {

            // A null result keeps the new empty list, so the view still gets an empty list.
            cardList = ArrayList()
            data.result?.let {
                cardList = it
            }
            view.showBankCards(cardList)
        }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {

        super.onViewCreated(bundle, view)

        loadCards()
    }

    private fun loadCards() {

        val request = BankCardListRequest()
        BankCardListProtocol().request(request, BankCardListCallback())
    }

    override fun onItemClick(position: Int) {
        // position must lie within the list last shown; an index beyond it throws
        // IndexOutOfBoundsException. The chosen card travels as a Serializable extra to
        // BankCardInfoPresenter.
        context.startActivity(BankCardInfoPresenter.createIntent(context, cardList[position]))
    }

    /**
     * MAIN delivery means the reload and the view update that follows start on the UI thread, even
     * when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: BankCardAddSuccessEvent) {
        loadCards()
    }


    /**
     * Opens the add-card screen.
     */
    override fun openAddBankCard() {

        context.startActivity(BankCardAddPresenter.navigator.createIntent(context))
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, BankCardManageActivity::class.java)
        }
    }
}
