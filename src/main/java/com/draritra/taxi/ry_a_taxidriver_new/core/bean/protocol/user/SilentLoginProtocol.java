/*
 * Same path, request type and silent flag as LoginProtocol, which it extends unchanged.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

public class SilentLoginProtocol extends LoginProtocol {

}
