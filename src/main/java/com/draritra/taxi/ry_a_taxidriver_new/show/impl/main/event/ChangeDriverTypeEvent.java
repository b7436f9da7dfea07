/*
 * Payload-free event; both order-list presenters reload their lists when it arrives.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class ChangeDriverTypeEvent extends BaseEntity {
}
