/*
 * Holds no fields of its own, so its type alone carries the meaning.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * 登录事件
 */
public class LoginEvent extends BaseEntity {

    public LoginEvent() {
    }
}
