/*
 * Same Gson TypeToken for ArrayList<GrabsOrderTripListInfo> as GrabsOrderTripListType, declared as
 * a separate class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.google.gson.reflect.TypeToken
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo

class GrabsOrderTripListTypeAlt : TypeToken<ArrayList<GrabsOrderTripListInfo>>()
