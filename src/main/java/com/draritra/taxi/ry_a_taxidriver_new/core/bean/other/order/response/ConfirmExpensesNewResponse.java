/*
 * Adds no members, so it carries exactly what OrderStatusResponse defines.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response;

public class ConfirmExpensesNewResponse extends OrderStatusResponse {

}
