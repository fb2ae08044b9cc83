/*
 * Describes one lesson of a course, linked by course_id, as a row in program_lessons that can also
 * be sent through a Parcel. Room ignores the steps list and writeToParcel does not write it, so it
 * is null after either kind of load until something sets it. isComplete is worked out from
 * events_count and is not stored. The parcel constructor reads back exactly what writeToParcel
 * writes, field for field and in the same order.
 */
package com.dalvano.android.models.program

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dalvano.android.models.Image

@Entity(tableName = "program_lessons")
data class ProgramLesson(
    @PrimaryKey
    var id: String = "",
    val course_id: String?,
    val title: String?,
    val subtitle: String?,
    val image: Image? = null,
    val icon: Image? = null,
    val duration: Int = 0,
    @ColumnInfo(name = "position")
    val index: Int = 0,
    val steps_count: Int = 0,
    val events_count: Int = 0,
    val access: List<String>?,
    val status: String?,
    @ColumnInfo(name = "is_on_dashboard")
    var isOnDashboard: Boolean = false) : Parcelable {
    @Ignore
    var steps: List<ProgramStep>? = null

    /**
     * A lesson counts as complete once it has at least one event. For example, events_count 0
     * gives false and 1 or more gives true, while a negative count would also give false.
     */
    val isComplete: Boolean
        get() {
            return events_count > 0
        }

    /**
     * The four Int fields fall back to 0 on a null boxed value, and access is read with
     * createStringArrayList, so a list written as null comes back null. The last read casts
     * straight to Boolean, which works because the non-null isOnDashboard always writes a value
     * there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Image::class.java.classLoader) as Image?,
        parcel.readValue(Image::class.java.classLoader) as Image?,
        parcel.readValue(Int::class.java.classLoader) as Int? ?: 0,
        parcel.readValue(Int::class.java.classLoader) as Int? ?: 0,
        parcel.readValue(Int::class.java.classLoader) as Int? ?: 0,
        parcel.readValue(Int::class.java.classLoader) as Int? ?: 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(course_id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeValue(image)
        parcel.writeValue(icon)
        parcel.writeValue(duration)
        parcel.writeValue(index)
        parcel.writeValue(steps_count)
        parcel.writeValue(events_count)
        // This call is paired with createStringArrayList in the parcel constructor, so changing
        // one without the other would shift every later read.
        parcel.writeStringList(access)
        parcel.writeString(status)
        parcel.writeValue(isOnDashboard)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgramLesson> {
        override fun createFromParcel(parcel: Parcel): ProgramLesson {
            return ProgramLesson(parcel)
        }

        override fun newArray(size: Int): Array<ProgramLesson?> {
            return arrayOfNulls(size)
        }
    }
}
