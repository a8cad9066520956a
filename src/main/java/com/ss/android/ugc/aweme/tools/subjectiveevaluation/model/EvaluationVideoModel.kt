/*
 * Holds one video's address and stream properties, filled by Gson from keys that mix capitalized
 * and snake_case names. It moves between components as a Parcelable, and its Parcel constructor
 * and writeToParcel mirror each other field for field.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EvaluationVideoModel(
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("Url")
    val url: String = "",
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("duration")
    val duration: Float = 0F,
    @SerializedName("nb_frames")
    val nbFrames: Int = 0,
    @SerializedName("codec_name")
    val codecName: String = "",
    @SerializedName("profile")
    val profile: String = "",
    @SerializedName("bit_rate")
    val bitRate: Float = 0F,
    @SerializedName("avg_frame_rate")
    val avgFrameRate: Float = 0F
) : Parcelable {
    /** The video's address, as the player and the cache ask for it. */
    val videoUrl: String
        get() = url
    /**
     * Returns the same url as videoUrl. Neither alias has a backing field, so neither is written
     * to or read from the Parcel.
     */
    val uri: String
        get() = url

    /**
     * Reads in the order writeToParcel writes, with the Float reads lining up with the duration,
     * bitRate and avgFrameRate slots.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        // width and height are var, so a holder can change them after parsing, and the changed
        // values are the ones that get parceled.
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeFloat(duration)
        parcel.writeInt(nbFrames)
        parcel.writeString(codecName)
        parcel.writeString(profile)
        parcel.writeFloat(bitRate)
        parcel.writeFloat(avgFrameRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EvaluationVideoModel> {
        override fun createFromParcel(parcel: Parcel): EvaluationVideoModel {
            return EvaluationVideoModel(parcel)
        }

        override fun newArray(size: Int): Array<EvaluationVideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
