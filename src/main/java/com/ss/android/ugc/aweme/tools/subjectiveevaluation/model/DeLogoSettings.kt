/*
 * Holds a position string and an optional percentage, read by Gson from the JSON keys "Pos" and
 * "Percent", and carries them through an Android Parcel. writeToParcel writes pos first, then a
 * presence flag and the percent, and the creator reads the fields back in that same order, so the
 * two sides must change together. Equality and hashing use both fields.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeLogoSettings (
    @SerializedName("Pos")
    val pos: String? = null,
    @SerializedName("Percent")
    val percent: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DeLogoSettings &&
                pos == other.pos &&
                percent == other.percent
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value gives 0, so pos null with percent 5 hashes to 0 * 31 +
        // 5 = 5.
        return pos.hashCode() * 31 + percent.hashCode()
    }

    override fun toString(): String {
        return "SettingsDeLogo(" +
                "positon=$pos, " +
                "percent=$percent)"
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(pos)
        // a leading flag marks whether the nullable percent follows
        percent?.let {
            // With percent 40 the parcel holds pos, then 1, then 40; with a null percent it holds
            // pos, then 0.
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeLogoSettings> = DeLogoSettingsCreator()
    }
    class DeLogoSettingsCreator : Parcelable.Creator<DeLogoSettings> {
        override fun createFromParcel(parcel: Parcel): DeLogoSettings {
            // Reads in write order: the pos string, then the flag; a nonzero flag means one more
            // int holds the percent.
            return DeLogoSettings(
                pos = parcel.readString(),
                percent = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(i: Int): Array<DeLogoSettings?> {
            return arrayOfNulls(i)
        }

    }
}
