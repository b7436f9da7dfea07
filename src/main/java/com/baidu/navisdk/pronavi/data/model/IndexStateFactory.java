/*
 * Supplies the index holder for ProNaviDataModel: each invoke returns a new ObservableValue that
 * starts at 0, and the model's lazy field runs it once, on first access.
 */
package com.baidu.navisdk.pronavi.data.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IndexStateFactory extends Lambda<com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer>>
        implements Function0<com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer>> {

    /**
     * The factory keeps no state, so one shared instance serves every model.
     */
    public static final IndexStateFactory INSTANCE = new IndexStateFactory();

    @Override
    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer> invoke() {
        return new com.baidu.navisdk.framework.lifecycle.ObservableValue<Integer>(0);
    }

    IndexStateFactory() {
        super(0);
    }
}
