/*
 * An empty BaseEntity subclass that holds no data of its own.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class ConfirmPassengerEvent extends BaseEntity {
}
