/*
 * Order-hint dialog listener: the look-order action posts a LookDoingOrderEvent on the default
 * EventBus for its subscribers to handle, and cancel does nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LookDoingOrderEvent
import com.draritra.taxi.ry_a_taxidriver_new.show.common.OrderHintDialog
import org.greenrobot.eventbus.EventBus

class LookDoingOrderListener : OrderHintDialog.OrderHintListener {
    override fun onCancel() {}

    override fun onLookOrder() {
        EventBus.getDefault().post(LookDoingOrderEvent())
    }
}
