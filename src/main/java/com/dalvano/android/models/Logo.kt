/*
 * Holds three nullable strings and makes them Parcelable by hand, with CREATOR rebuilding a Logo
 * from a Parcel.
 */
package com.dalvano.android.models

import android.os.Parcel
import android.os.Parcelable

data class Logo(
    var s: String? = null,
    var m: String? = null,
    var l: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Logo> {
        override fun createFromParcel(parcel: Parcel): Logo {
            // The argument order must match the write order in writeToParcel, because Parcel reads
            // are positional.
            return Logo(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Logo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because only strings are written and no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(s)
        writeString(m)
        writeString(l)
    }
}
