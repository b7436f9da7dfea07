/*
 * Supplies the map-switch holder for ProNaviDataModel, seeded from the shared setting manager's
 * getIsShowMapSwitch value.
 */
package com.baidu.navisdk.pronavi.data.model;

import com.baidu.navisdk.comapi.setting.BNCommSettingManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MapSwitchStateFactory extends Lambda<com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer>>
        implements Function0<com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer>> {

    public static final MapSwitchStateFactory INSTANCE = new MapSwitchStateFactory();

    @Override
    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer> invoke() {
        // The setting is read when the model's lazy field is first accessed, not when the model is
        // built, so a change made before that first access is picked up.
        return new com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer>(BNCommSettingManager.getInstance().getIsShowMapSwitch());
    }

    MapSwitchStateFactory() {
        super(0);
    }
}
