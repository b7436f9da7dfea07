/*
 * Adds nothing to ChangePaymentResponse, so it carries exactly the inherited fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

class PrepareAppendPaymentResponse : ChangePaymentResponse()
