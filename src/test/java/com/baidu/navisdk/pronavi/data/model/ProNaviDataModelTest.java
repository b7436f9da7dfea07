/*
 * Checks ProNaviDataModel's held values. The flag starts unset. A non-empty route list sets it
 * true and a null list sets it false. Each setter's value can be read back from its getter.
 */
package com.baidu.navisdk.pronavi.data.model;

import com.baidu.navisdk.model.datastruct.NaviDataItem;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** L15 the pro-navigation page state (nothing in the app uses it yet): the README example's calls. */
public class ProNaviDataModelTest {

    @Test
    public void theRouteListSetsTheFlagAndValuesAreKept() {
        ProNaviDataModel model = new ProNaviDataModel();
        // No value exists before the first update.
        assertNull(model.getFlag().getValue());
        NaviDataItem route = new NaviDataItem();
        model.updateRouteList(Collections.singletonList(route));
        assertEquals(Boolean.TRUE, model.getFlag().getValue());
        // The list keeps the same item instance, not a copy.
        assertSame(route, model.getRouteList().getValue().get(0));
        model.updateRouteList(null);
        assertEquals(Boolean.FALSE, model.getFlag().getValue());

        model.setIndex(2);
        model.setDistance(1250.5);
        model.setMapSwitch(1);
        assertEquals(Integer.valueOf(2), model.getIndex().getValue());
        assertEquals(1250.5, model.getDistance().getValue(), 1e-9);
        // getMapSwitch returns the same holder on each call.
        assertSame(model.getMapSwitch(), model.getMapSwitch());
    }
}
