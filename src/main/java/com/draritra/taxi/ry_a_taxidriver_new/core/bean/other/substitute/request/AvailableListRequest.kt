/*
 * Request body with no fields of its own beyond those BaseJsonRequest supplies.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class AvailableListRequest: BaseJsonRequest()
