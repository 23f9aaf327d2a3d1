/*
 * Carries three ad app ids and lets them pass through a Parcel. They are written and read back in
 * one fixed order, and the CREATOR companion rebuilds instances from that stream.
 */
package com.dalmeza.cloud.bus.net.remote.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.dalmeza.cloud.bus.net.model.BaseVm

class VmAdId() : BaseVm(), Parcelable {
    var ttAppId: String? = null
    var gdtAppId: String? = null
    var ksAppId: String? = null
    /**
     * Returns true when any one of the three ids is null or empty, so it returns false only when
     * all three are present.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(ttAppId) || TextUtils.isEmpty(gdtAppId) || TextUtils.isEmpty(
            ksAppId
        )
    }

    /**
     * The write order must match the reads in the Parcel constructor; swapping any two would put
     * ids into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ttAppId)
        parcel.writeString(gdtAppId)
        parcel.writeString(ksAppId)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        ttAppId = parcel.readString()
        gdtAppId = parcel.readString()
        ksAppId = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<VmAdId> {
        override fun createFromParcel(parcel: Parcel): VmAdId {
            return VmAdId(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which is why its element type
         * is nullable.
         */
        override fun newArray(size: Int): Array<VmAdId?> {
            return arrayOfNulls(size)
        }
    }
}
