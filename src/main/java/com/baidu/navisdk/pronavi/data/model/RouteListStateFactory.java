/*
 * Supplies the route-list holder for ProNaviDataModel: invoke returns a new ObservableValue with
 * no initial list, created once per model on first access to the route list.
 */
package com.baidu.navisdk.pronavi.data.model;

import com.baidu.navisdk.model.datastruct.NaviDataItem;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RouteListStateFactory extends Lambda<com.baidu.navisdk.framework.lifecycle.ObservableValue<List<NaviDataItem>>>
        implements Function0<com.baidu.navisdk.framework.lifecycle.ObservableValue<List<NaviDataItem>>> {

    public static final RouteListStateFactory INSTANCE = new RouteListStateFactory();

    @Override
    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<List<NaviDataItem>> invoke() {
        return new com.baidu.navisdk.framework.lifecycle.ObservableValue<List<NaviDataItem>>();
    }

    RouteListStateFactory() {
        // Arity 0, matching the no-argument invoke.
        super(0);
    }
}
