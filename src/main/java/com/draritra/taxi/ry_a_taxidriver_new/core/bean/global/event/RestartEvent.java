/*
 * Holds no fields of its own, so an instance conveys meaning only through its type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * 重启事件
 */
public class RestartEvent extends BaseEntity {

    public RestartEvent() {
    }

}
