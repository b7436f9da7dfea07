/*
 * Gson TypeToken subclass that captures ArrayList<GrabsOrderTripListInfo> for deserializing a
 * generic list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding

import com.google.gson.reflect.TypeToken
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderTripListInfo

class GrabsOrderTripListType : TypeToken<ArrayList<GrabsOrderTripListInfo>>()
