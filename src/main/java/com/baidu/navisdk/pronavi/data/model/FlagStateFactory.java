/*
 * Supplies the flag holder for ProNaviDataModel; unlike the index and distance factories it passes
 * no initial value, and updateRouteList allows for a null current flag.
 */
package com.baidu.navisdk.pronavi.data.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FlagStateFactory extends Lambda<com.baidu.navisdk.framework.lifecycle.ObservableValue<Boolean>>
        implements Function0<com.baidu.navisdk.framework.lifecycle.ObservableValue<Boolean>> {

    public static final FlagStateFactory INSTANCE = new FlagStateFactory();

    @Override
    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<Boolean> invoke() {
        return new com.baidu.navisdk.framework.lifecycle.ObservableValue<Boolean>();
    }

    FlagStateFactory() {
        super(0);
    }
}
