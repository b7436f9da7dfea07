/*
 * Supplies the distance holder for ProNaviDataModel's lazy field: each invoke builds a new
 * ObservableValue that starts at 0.0.
 */
package com.baidu.navisdk.pronavi.data.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DistanceStateFactory extends Lambda<com.baidu.navisdk.framework.lifecycle.ObservableValue<Double>>
        implements Function0<com.baidu.navisdk.framework.lifecycle.ObservableValue<Double>> {

    public static final DistanceStateFactory INSTANCE = new DistanceStateFactory();

    @Override
    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<Double> invoke() {
        return new com.baidu.navisdk.framework.lifecycle.ObservableValue<Double>(0.0D);
    }

    DistanceStateFactory() {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
    }
}
