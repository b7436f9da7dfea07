/*
 * Reuses every field of OrderInfoResponse under another name and marks it Java-serializable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

import java.io.Serializable;

public class ListResponse extends OrderInfoResponse implements Serializable {
    private static final long serialVersionUID = -503672439737878888L;
}
