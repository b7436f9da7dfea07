/*
 * Describes one charging connector, turns code strings into display labels and passes the
 * connector between Android components as a Parcelable. Custom getters map nationalStandard,
 * connectorType and status codes to Chinese labels, and ratedVoltage joins the two voltage limits.
 * The parcel constructor must read fields in exactly the order writeToParcel writes them. Because
 * writeToParcel goes through the getters, it writes the decoded labels for nationalStandard,
 * connectorType and statusStr rather than the raw codes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import android.os.Parcel
import android.os.Parcelable
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class ConnectorInfo() : BaseEntity() , Parcelable {

    var connectorId: String? = ""

    var status: String? = ""

    var equipmentModel: String? = ""

    var current: String? = ""

    var voltageLowerLimits: String? = ""
    var voltageUpperLimits: String? = ""

    /**
     * Limits of 200 and 750 give 200V-750V; a null limit shows up as the text null.
     */
    val ratedVoltage: String
        get() = "$voltageLowerLimits" + "V-" + "${voltageUpperLimits}V"

    var connectorName: String? = ""
    var nationalStandard: String? = ""
        get() {
            // Code 1 becomes the 2011 national-standard label and code 2 the 2015 one; any other
            // value, null included, is returned as stored.
            return when(field) {
                "1" -> "国标2011"
                "2" -> "国标2015"
                else -> field
            }
        }

    var power: String? = ""
    var connectorType: String? = ""
        get() {
            // Codes 1 to 6 map to connector type descriptions, from household socket to wireless
            // pad and other; unmatched values or null pass through unchanged.
            return when(field) {
                "1" -> "家用插座（模式2）"
                "2" -> "交流接口插座（模式3，连接方式B）"
                "3" -> "交流接口插头（带枪线，模式3，连接方式C）"
                "4" -> "直流接口枪头（带枪线，模式4）"
                "5" -> "无线充电座"
                "6" -> "其他"
                else -> field
            }
        }

    var statusStr: String? = ""
        get() {
            // The label is recomputed from status on every read, so anything assigned to statusStr
            // is ignored. For example, status 3 yields the occupied-and-charging label with a line
            // break, and any unmatched or null status yields the unknown label.
            return when(status) {
                "0" -> "离网"
                "1" -> "空闲"
                "2" -> "占用\n未充电"
                "3" -> "占用\n充电中"
                "4" -> "占用\n预约"
                "255" -> "故障"
                else -> "未知"
            }
        }

    /**
     * The strings are read back in the order that writeToParcel writes them, and reordering either
     * side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        connectorId = parcel.readString()
        status = parcel.readString()
        equipmentModel = parcel.readString()
        current = parcel.readString()
        voltageLowerLimits = parcel.readString()
        voltageUpperLimits = parcel.readString()
        connectorName = parcel.readString()
        nationalStandard = parcel.readString()
        power = parcel.readString()
        connectorType = parcel.readString()
        statusStr = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectorId)
        parcel.writeString(status)
        parcel.writeString(equipmentModel)
        parcel.writeString(current)
        parcel.writeString(voltageLowerLimits)
        parcel.writeString(voltageUpperLimits)
        parcel.writeString(connectorName)
        parcel.writeString(nationalStandard)
        parcel.writeString(power)
        parcel.writeString(connectorType)
        parcel.writeString(statusStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR and uses it to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConnectorInfo> {
        override fun createFromParcel(parcel: Parcel): ConnectorInfo {
            return ConnectorInfo(parcel)
        }

        override fun newArray(size: Int): Array<ConnectorInfo?> {
            return arrayOfNulls(size)
        }
    }

}
