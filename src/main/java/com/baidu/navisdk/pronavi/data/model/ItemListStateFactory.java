/*
 * Supplies the item-list holder for ProNaviDataModel: invoke returns a new ObservableValue built
 * with no initial list, so getItemList called before any updateItemList returns a holder the model
 * has not yet filled.
 */
package com.baidu.navisdk.pronavi.data.model;

import com.baidu.navisdk.module.pronavi.model.ProNaviItem;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemListStateFactory extends Lambda<com.baidu.navisdk.framework.lifecycle.ObservableValue<List<ProNaviItem>>>
        implements Function0<com.baidu.navisdk.framework.lifecycle.ObservableValue<List<ProNaviItem>>> {

    public static final ItemListStateFactory INSTANCE = new ItemListStateFactory();

    @Override
    public final com.baidu.navisdk.framework.lifecycle.ObservableValue<List<ProNaviItem>> invoke() {
        return new com.baidu.navisdk.framework.lifecycle.ObservableValue<List<ProNaviItem>>();
    }

    ItemListStateFactory() {
        // Arity 0, for the no-argument invoke.
        super(0);
    }
}
