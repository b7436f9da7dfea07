/*
 * An empty BaseEntity subclass with no fields, so only its type tells it apart.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class RegisterFinishEvent extends BaseEntity {
}
