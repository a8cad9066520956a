/*
 * Holds a uri and an optional list of URL strings, read by Gson and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must agree on the order: uri,
 * then a presence flag, then the size and each string.
 */
package com.ss.android.ugc.aweme.anchor.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class  UrlModel2 (
        @SerializedName("uri")
        var uri: String? = null,
        @SerializedName("url_list")
        var urlList: ArrayList<String>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        val urlList = this.urlList
        // A flag of 1 plus the size marks a present list, and a lone 0 marks null, so an empty
        // list (1, 0) stays distinct from null after unparceling.
        if (urlList != null) {
            dest.writeInt(1)
            dest.writeInt(urlList.size)
            val iterator = urlList.iterator()
            while (iterator.hasNext()) {
                dest.writeString(iterator.next())
            }
        } else {
            dest.writeInt(0)
        }
    }

    class UrlModelCreator : android.os.Parcelable.Creator<UrlModel2> {
        override fun createFromParcel(source: Parcel): UrlModel2 {
            return UrlModel2(
                    source.readString(),
                    if (source.readInt() != 0) {
                        var size = source.readInt()
                        val list = ArrayList<String>(size)
                        // Counts down from the written size, reading one string per step; a size
                        // of 2 reads two strings and stops.
                        while (size != 0) {
                            list.add(source.readString())
                            size--
                        }
                        list
                    } else {
                        null
                    })
        }

        override fun newArray(size: Int): Array<UrlModel2?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        /**
         * Android looks up this static CREATOR to rebuild instances, and JvmField exposes it as a
         * plain Java field.
         */
        @JvmField val CREATOR: Parcelable.Creator<UrlModel2> = UrlModelCreator()
    }
}
