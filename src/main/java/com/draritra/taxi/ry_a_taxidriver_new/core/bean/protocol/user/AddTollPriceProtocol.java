/*
 * Sends a list of AddTollPriceRequest entries in one call, because the request type is an
 * ArrayList rather than a single bean, to the order-taking toll path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.AddTollPriceRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

import java.util.ArrayList;

public class AddTollPriceProtocol extends RyTaxiBaseProtocol<ArrayList<AddTollPriceRequest>> {
    @Override
    public String getPath() {
        return "/driver/orderTaking/addTollPrice";
    }
}
