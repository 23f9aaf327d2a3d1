/*
 * Holds display settings for a pop-up: a title, a close-button flag, a dimension ratio string and
 * four padding values. Instances are made through a fluent Builder, and the class can be sent in a
 * Parcel. Builder defaults give an empty title, showClose true, and null ratio and padding. Only
 * title, showClose and dimensionRatio are written to a Parcel and read back, so a config rebuilt
 * from a Parcel has paddingLR null.
 */
package com.dalmeza.cloud.views.dialogfragment.model

import android.os.Parcel
import android.os.Parcelable

class PopConfig : Parcelable {
    val title: String?
    private val showClose: Boolean
    val dimensionRatio: String?
    val paddingLR: IntArray?
    fun isShowClose(): Boolean {
        return showClose
    }

    private constructor(builder: Builder) {
        title = builder.title
        showClose = builder.showClose
        dimensionRatio = builder.dimensionRatio
        paddingLR = builder.paddingLR
    }

    /**
     * Reads must follow the order used by writeToParcel: title, the showClose byte, then
     * dimensionRatio.
     */
    protected constructor(`in`: Parcel) {
        title = `in`.readString()
        // A nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        showClose = `in`.readByte().toInt() != 0
        dimensionRatio = `in`.readString()
        paddingLR = null
    }

    class Builder {
        internal var title: String = ""
        internal var showClose: Boolean = true
        internal var dimensionRatio: String? = null
        var paddingLR: IntArray? = null

        fun setPadding(
            paddingStart: Int,
            paddingTop: Int,
            paddingEnd: Int,
            paddingBottom: Int
        ): Builder {
            // The values are stored in the order start, top, end, bottom; for example,
            // setPadding(16, 0, 16, 8) stores [16, 0, 16, 8].
            paddingLR = intArrayOf(paddingStart, paddingTop, paddingEnd, paddingBottom)
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setShowClose(showClose: Boolean): Builder {
            this.showClose = showClose
            return this
        }

        fun setDimensionRatio(dimensionRatio: String?): Builder {
            this.dimensionRatio = dimensionRatio
            return this
        }

        /**
         * Each call creates a new PopConfig from the builder's current values.
         */
        fun build(): PopConfig {
            return PopConfig(this)
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because nothing written to the parcel is a file descriptor.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeByte((if (showClose) 1 else 0).toByte())
        dest.writeString(dimensionRatio)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PopConfig> = object : Parcelable.Creator<PopConfig> {
            override fun createFromParcel(parcel: Parcel): PopConfig {
                return PopConfig(parcel)
            }

            override fun newArray(size: Int): Array<PopConfig?> {
                return arrayOfNulls(size)
            }
        }
    }


}
