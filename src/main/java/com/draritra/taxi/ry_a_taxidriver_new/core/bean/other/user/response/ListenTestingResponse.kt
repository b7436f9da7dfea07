/*
 * Carries the result of a listening test, with app and device coordinates, their times and the
 * distance between them, and is Parcelable so it can travel in a Bundle or Intent. The secondary
 * constructor rebuilds an instance by reading fields in the exact order writeToParcel writes them,
 * and the CREATOR companion is how Android reaches that constructor.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import android.os.Parcel
import android.os.Parcelable

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class ListenTestingResponse() : BaseEntity(), Parcelable {
    var testingName: String? = ""

    /** 是否监听到 */
    var status = false

    /** 页面显示文件语音 */
    var title: String? = ""

    /** 失败原因描述 */
    var remark: String? = ""

    /**
     * Defaults to -1 and is kept apart from the Boolean status.
     */
    var statusInt = -1

    var appLatitude: Double = 0.0
    var appLongitude: Double = 0.0

    var deviceLatitude: Double = 0.0
    var deviceLongitude: Double = 0.0

    var distance: Float = 0F
    var appLocTime: String? = ""
    var deviceLocTime: String? = ""

    /**
     * The reads must match writeToParcel one for one. A new field has to go in the same position
     * in both, or every later read picks up the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        testingName = parcel.readString()
        status = parcel.readByte() != 0.toByte()
        title = parcel.readString()
        remark = parcel.readString()
        statusInt = parcel.readInt()
        appLatitude = parcel.readDouble()
        appLongitude = parcel.readDouble()
        deviceLatitude = parcel.readDouble()
        deviceLongitude = parcel.readDouble()
        distance = parcel.readFloat()
        appLocTime = parcel.readString()
        deviceLocTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(testingName)
        // The Boolean is written as byte 1 or 0, and the constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(remark)
        parcel.writeInt(statusInt)
        parcel.writeDouble(appLatitude)
        parcel.writeDouble(appLongitude)
        parcel.writeDouble(deviceLatitude)
        parcel.writeDouble(deviceLongitude)
        parcel.writeFloat(distance)
        parcel.writeString(appLocTime)
        parcel.writeString(deviceLocTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListenTestingResponse> {
        override fun createFromParcel(parcel: Parcel): ListenTestingResponse {
            return ListenTestingResponse(parcel)
        }

        override fun newArray(size: Int): Array<ListenTestingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
