/*
 * Holds one PositionInfo in a mutable BaseEntity subclass; the value set by the constructor can
 * later be replaced through the setter.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event;

import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo;
import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class ChooseAddressEvent extends BaseEntity {

    private PositionInfo mPositionInfo;

    public ChooseAddressEvent(PositionInfo positionInfo) {
        mPositionInfo = positionInfo;
    }

    public PositionInfo getPositionInfo() {
        return mPositionInfo;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        mPositionInfo = positionInfo;
    }

    @Override
    public String toString() {
        // The text form embeds the PositionInfo's own toString, or "null" when none is held,
        // because string concatenation renders a null reference that way.
        return "ChooseAddressEvent{" +
                "mPositionInfo=" + mPositionInfo +
                '}';
    }
}
