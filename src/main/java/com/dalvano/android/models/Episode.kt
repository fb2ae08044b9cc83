/*
 * Room entity for the table episodes, keyed by id, that can also travel through a Parcel. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and adding a field means changing both together.
 */
package com.dalvano.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * An audio episode, played from media_url or from the bundled raw resource named raw_file.
 */
@Entity(tableName = "episodes")
data class Episode(
    @PrimaryKey
    var id: String = "",
    val series_id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val release_date: Date? = null,
    val media_url: String? = null,
    val raw_file: String? = null,
    val access: List<String> = emptyList(),
    var played: Boolean? = null
) : Parcelable {

    /**
     * release_date is read back as a boxed Long of epoch milliseconds, so a null date survives the
     * trip. A null id becomes an empty string and a null access list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList() ?: emptyList(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(series_id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeValue(release_date?.time)
        parcel.writeString(media_url)
        parcel.writeString(raw_file)
        parcel.writeStringList(access)
        parcel.writeValue(played)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so the content flags are 0.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Episode> {
        override fun createFromParcel(parcel: Parcel): Episode {
            return Episode(parcel)
        }

        override fun newArray(size: Int): Array<Episode?> {
            return arrayOfNulls(size)
        }
    }
}
