/*
 * Lists the two ways to log in: by SMS verification code or by password.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean;

public enum LoginMode {
    LOGIN_BY_VER_CODE,
    LOGIN_BY_PASSWORD
}
