/*
 * Holds the pro-navigation page state as six observable values (index, distance, flag, map switch,
 * route list and item list), each created lazily by a factory singleton on first access. Public
 * getters hand out the holders for observing, and setters and the two update methods write into
 * them. The flag has no setter: updateRouteList derives it from whether the route list has any
 * items.
 */
package com.baidu.navisdk.pronavi.data.model;

import com.baidu.navisdk.model.datastruct.NaviDataItem;
import com.baidu.navisdk.module.pronavi.model.ProNaviItem;
import com.baidu.navisdk.pageframe.store.data.BaseStoreData;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProNaviDataModel extends BaseStoreData {

    /**
     * Each Lazy runs its factory on the first getValue and returns that same holder afterwards, so
     * a property's getter and setter always share one ObservableValue.
     */
    private final Lazy lazyIndexState;
    private final Lazy lazyDistanceState;
    private final Lazy lazyFlagState;
    private final Lazy lazyMapSwitchState;
    private final Lazy lazyRouteListState;
    private final Lazy lazyItemListState;

    /**
     * Private accessors cast the Lazy's untyped value back to the holder type that the matching
     * factory builds.
     */
    private final com.baidu.navisdk.framework.lifecycle.ObservableValue<List<NaviDataItem>> getRouteListState() {
        return ((com.baidu.navisdk.framework.lifecycle.ObservableValue<List<NaviDataItem>>)(this.lazyRouteListState.getValue()));
    }

    private final com.baidu.navisdk.framework.lifecycle.ObservableValue<List<ProNaviItem>> getItemListState() {
        return ((com.baidu.navisdk.framework.lifecycle.ObservableValue<List<ProNaviItem>>)(this.lazyItemListState.getValue()));
    }

    /**
     * Returns the holder itself, so callers can observe or read it, and setIndex writes into that
     * same instance.
     */
    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer> getIndex() {
        return this.getIndexState();
    }

    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<Double> getDistance() {
        return this.getDistanceState();
    }

    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<Boolean> getFlag() {
        return this.getFlagState();
    }

    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer> getMapSwitch() {
        return this.getMapSwitchState();
    }

    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<List<NaviDataItem>> getRouteList() {
        return this.getRouteListState();
    }

    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<List<ProNaviItem>> getItemList() {
        return this.getItemListState();
    }

    public final void setIndex(int index) {
        this.getIndexState().setValue(index);
    }

    public final void setDistance(double distance) {
        this.getDistanceState().setValue(distance);
    }

    public final void setMapSwitch(int mapSwitch) {
        this.getMapSwitchState().setValue(mapSwitch);
    }

    /**
     * Stores the list first, then derives the flag: a null or empty list gives false, and a list
     * with items gives true. For example, three routes while the flag is false publishes true, and
     * a second non-empty update leaves true untouched.
     */
    public final void updateRouteList(List<? extends NaviDataItem> list) {
        this.getRouteListState().setValue((List<NaviDataItem>) list);
        boolean notEmpty = list != null ? !list.isEmpty() : false;
        Boolean current = this.getFlagState().getValue();
        // the flag is only published when it actually changes
        if (current == null || !Intrinsics.areEqual(current, notEmpty)) {
            this.getFlagState().setValue(notEmpty);
        }

    }

    public final void updateItemList(List<? extends ProNaviItem> list) {
        this.getItemListState().setValue((List<ProNaviItem>) list);
    }

    private final com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer> getIndexState() {
        return ((com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer>)(this.lazyIndexState.getValue()));
    }

    private final com.baidu.navisdk.framework.lifecycle.ObservableValue<Double> getDistanceState() {
        return ((com.baidu.navisdk.framework.lifecycle.ObservableValue<Double>)(this.lazyDistanceState.getValue()));
    }

    private final com.baidu.navisdk.framework.lifecycle.ObservableValue<Boolean> getFlagState() {
        return ((com.baidu.navisdk.framework.lifecycle.ObservableValue<Boolean>)(this.lazyFlagState.getValue()));
    }

    private final com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer> getMapSwitchState() {
        return ((com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer>)(this.lazyMapSwitchState.getValue()));
    }

    /**
     * Only the Lazy wrappers are built here; no holder exists, and no setting is read, until a
     * property is first accessed.
     */
    public ProNaviDataModel() {
        super();
        this.lazyIndexState = LazyKt.lazy(IndexStateFactory.INSTANCE);
        this.lazyDistanceState = LazyKt.lazy(DistanceStateFactory.INSTANCE);
        this.lazyFlagState = LazyKt.lazy(FlagStateFactory.INSTANCE);
        this.lazyMapSwitchState = LazyKt.lazy(MapSwitchStateFactory.INSTANCE);
        this.lazyRouteListState = LazyKt.lazy(RouteListStateFactory.INSTANCE);
        this.lazyItemListState = LazyKt.lazy(ItemListStateFactory.INSTANCE);
    }
}
