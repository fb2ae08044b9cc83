/*
 * Holds one answer given to a program step: the step id, its type, any chosen answers and when it
 * was made. It can be passed through a Parcel, and params turns it into a string-keyed map with
 * the time as ISO offset text and the answers nested under data.
 */
package com.dalvano.android.models.program

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ProgramResult(
    val step_id: String,
    val type: String,
    val choice_answers: List<String>?,
    val created_at: ZonedDateTime) : Parcelable {

    /**
     * Null strings in the parcel become empty strings, while created_at is cast without a fallback
     * and relies on the non-null property having been written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList(),
        parcel.readValue(ZonedDateTime::class.java.classLoader) as ZonedDateTime)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(step_id)
        parcel.writeString(type)
        parcel.writeStringList(choice_answers)
        parcel.writeValue(created_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * step_id, type and created_at are always put in the map. For example, choice_answers [a, b]
     * adds data = {choice_answers: [a, b]}, while null answers leave data out entirely.
     */
    val params: Map<String, Any>?
        get() {
            val params = HashMap<String, Any>()
            params["step_id"] = step_id
            params["type"] = type
            // ISO_OFFSET_DATE_TIME keeps the offset but drops any bracketed region id of the zone.
            params["created_at"] = (created_at.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) ?: "")
            if (choice_answers != null) {
                val data: MutableMap<String, Any> = HashMap()
                data["choice_answers"] = choice_answers
                params["data"] = data
            }
            return if (params.isEmpty()) null else params
        }

    companion object CREATOR : Parcelable.Creator<ProgramResult> {
        override fun createFromParcel(parcel: Parcel): ProgramResult {
            return ProgramResult(parcel)
        }

        override fun newArray(size: Int): Array<ProgramResult?> {
            return arrayOfNulls(size)
        }
    }
}
