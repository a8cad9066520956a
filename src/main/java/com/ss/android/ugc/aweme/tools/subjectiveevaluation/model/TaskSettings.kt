/*
 * Holds optional de-logo settings from the JSON key "DeLogo" and carries them through an Android
 * Parcel. writeToParcel writes a presence flag and, when it is set, lets DeLogoSettings write its
 * own fields right after. The creator checks the flag and delegates to DeLogoSettings.CREATOR, so
 * the nested layout has to match that class's own reader.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskSettings (
    @SerializedName("DeLogo")
    val deLogo: DeLogoSettings? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TaskSettings &&
                deLogo == other.deLogo
    }

    override fun hashCode(): Int {
        // A null deLogo hashes as 0.
        return deLogo.hashCode()
    }

    override fun toString(): String {
        return "TaskSettings(" +
                "deLogo=$deLogo" +
                ")"
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // a leading flag marks whether the nullable deLogo follows
        deLogo?.let {
            parcel.writeInt(1)
            // The nested data follows the flag directly with no length prefix, so deLogo with pos
            // "a" and a null percent writes 1, "a", 0.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskSettings> = TaskSettingsCreator()
    }

    class TaskSettingsCreator : Parcelable.Creator<TaskSettings> {
        override fun createFromParcel(parcel: Parcel): TaskSettings {
            // Only a nonzero flag makes the nested creator read; on 0 nothing more is consumed and
            // deLogo stays null.
            return TaskSettings(
                deLogo = if (parcel.readInt() != 0) DeLogoSettings.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(i: Int): Array<TaskSettings?> {
            return arrayOfNulls(i)
        }
    }
}
