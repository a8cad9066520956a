/*
 * Carries the arguments for opening a full-song page, including a web URL, as a Parcelable so they
 * can cross Android component boundaries. Writing and reading both first offer the call to
 * PatchProxy with changeQuickRedirect, and run the plain field-by-field code only when it reports
 * no support.
 */
package com.ss.android.ugc.aweme.music.service

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class FullSongPageParams(
    val h5Url: String?,
    val musicId: String?,
    val musicOwnerId: String?,
    val musicCollected: Int?,
    val songId: String?,
    val groupId: String?,
    val authorId: String?,
    val eventFrom: String?,
    val enterMethod: String?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel is read back by
     * position. musicCollected goes through readValue, so a null Int survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If the proxy reports the call as supported, nothing is written here.
        if (PatchProxy.proxy(
                arrayOf(parcel, flags),
                this,
                changeQuickRedirect,
                false,
                141880
            ).isSupported
        ) {
        } else {
            parcel.writeString(h5Url)
            parcel.writeString(musicId)
            parcel.writeString(musicOwnerId)
            parcel.writeValue(musicCollected)
            parcel.writeString(songId)
            parcel.writeString(groupId)
            parcel.writeString(authorId)
            parcel.writeString(eventFrom)
            parcel.writeString(enterMethod)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<FullSongPageParams> = object : Parcelable.Creator<FullSongPageParams> {
            override fun createFromParcel(parcel: Parcel): FullSongPageParams {
                val result = PatchProxy.proxy(
                    arrayOf(parcel),
                    this,
                    changeQuickRedirect,
                    false,
                    141875
                )
                // A supported proxy result is cast and returned as is; otherwise the Parcel
                // constructor reads the fields.
                return if (result.isSupported) {
                    result.result as FullSongPageParams
                } else {
                    FullSongPageParams(parcel)
                }
            }

            override fun newArray(size: Int): Array<out FullSongPageParams?> {
                return arrayOfNulls(size)
            }
        }

    }
}
