/*
 * Reuses every field and default of QueryStationsInfoListRequest without adding anything.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

class QueryStationsInfoGroupRequest : QueryStationsInfoListRequest()
