/*
 * Describes one course of a program, both as a Room row in program_courses and as a Parcelable.
 * The lessons list is kept out of both the table and the parcel, so it has to be filled again
 * after either load. The parcel constructor reads fields in the same order that writeToParcel
 * writes them, so the two must change together.
 */
package com.dalvano.android.models.program

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dalvano.android.models.Icon
import com.dalvano.android.models.Image

@Entity(tableName = "program_courses")
data class ProgramCourse(
    @PrimaryKey
    var id: String = "",
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val status: String?,
    @ColumnInfo(name = "position")
    val index: Int = 0,
    val lessons_count: Int = 0,
    val first_lesson_index: Int?,
    val image: Image? = null,
    val icon: Icon? = null) : Parcelable {
    @Ignore
    var lessons: List<ProgramLesson> = ArrayList()

    /**
     * A null id in the parcel becomes the empty string, and a null boxed index or lessons count
     * becomes 0, while first_lesson_index stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int? ?: 0,
        parcel.readValue(Int::class.java.classLoader) as Int? ?: 0,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Image::class.java.classLoader) as Image?,
        parcel.readValue(Icon::class.java.classLoader) as Icon?)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(status)
        // writeValue writes the Int boxed with a type tag, which is what readValue in the parcel
        // constructor expects, so both sides must keep using the same calls.
        parcel.writeValue(index)
        parcel.writeValue(lessons_count)
        parcel.writeValue(first_lesson_index)
        parcel.writeValue(image)
        parcel.writeValue(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ProgramCourse> {
        override fun createFromParcel(parcel: Parcel): ProgramCourse {
            return ProgramCourse(parcel)
        }

        override fun newArray(size: Int): Array<ProgramCourse?> {
            return arrayOfNulls(size)
        }
    }
}
