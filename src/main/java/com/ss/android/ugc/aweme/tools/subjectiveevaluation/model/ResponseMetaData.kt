/*
 * Wraps the request id from a response, parsed by Gson under "RequestId" and parceled as a single
 * string.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResponseMetaData(
    @SerializedName("RequestId")
    val requestId: String = ""
) : Parcelable {
    /**
     * Reads the one string that writeToParcel writes, so the two must stay paired.
     */
    private constructor(parcel: Parcel) : this(parcel.readString())
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseMetaData> {
        override fun createFromParcel(parcel: Parcel): ResponseMetaData {
            return ResponseMetaData(parcel)
        }

        /**
         * Returns an array of nulls with the given size, for the caller to fill.
         */
        override fun newArray(size: Int): Array<ResponseMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
