/*
 * Declares no fields, so instances differ only by their type, not by their content.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class LookDoingOrderEvent extends BaseEntity {

    public LookDoingOrderEvent() {
    }

}
