/*
 * Holds one answer, an id and an optional statement, read from JSON with unknown keys skipped and
 * passed between Android components as a Parcelable. writeToParcel writes id and then statement,
 * and Creator reads them back in that same order, so the two must change together.
 */
package com.velvovex.mealpal.api.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Answer(
    @JsonProperty("id") val id: String,
    @JsonProperty("statement")val statement: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = Creator()
    }

    class Creator : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            // The !! throws if the first string read is null; writeToParcel always writes the
            // non-null id first.
            return Answer(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(statement)
    }
}
