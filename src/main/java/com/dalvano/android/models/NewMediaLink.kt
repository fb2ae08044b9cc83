/*
 * Carries a url plus x-goog-acl and Content-Type header values that Gson reads under those keys,
 * and can be sent through a Parcel. getHeaders builds request headers from the two optional header
 * fields, and isValid relies on that result.
 */
package com.dalvano.android.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class NewMediaLink (
        @SerializedName("location")
        val location: String? = null,

        @SerializedName("url")
        val url: String? = null,

        @SerializedName("x-goog-acl")
        val acl: String? = null,

        @SerializedName("Content-Type")
        val contentType: String? = null
) : Parcelable {
        fun getHeaders(): MutableMap<String, String>? {
            val headers = HashMap<String, String>()
            acl?.let { headers.put("x-goog-acl", it) }
            contentType?.let { headers.put("Content-Type", it) }
            // Returning null rather than an empty map lets isValid reject a link with neither
            // header; setting only contentType, for example, gives a one-entry map.
            return if (headers.isEmpty()) null else headers
        }

        fun isValid(): Boolean {
            return url != null
                    && getHeaders() != null
        }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(location)
        parcel.writeString(url)
        parcel.writeString(acl)
        parcel.writeString(contentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewMediaLink> {
        override fun createFromParcel(parcel: Parcel): NewMediaLink {
            // Reads in the order writeToParcel wrote: location, url, acl, contentType; reordering
            // either side swaps fields.
            return NewMediaLink(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NewMediaLink?> {
            return arrayOfNulls(size)
        }
    }
}
