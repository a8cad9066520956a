/*
 * Holds an optional numeric code and a message, read from the JSON keys "Code" and "Msg", and
 * moves them through an Android Parcel. The layout is a presence flag, then the code when the flag
 * is 1, then the message. createFromParcel reads in that order, so a change to one side must be
 * mirrored on the other. Equality and hashing use both fields.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskMeta(
    @SerializedName("Code")
    val code: Int? = null,
    @SerializedName("Msg")
    val msg: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TaskMeta &&
                code == other.code &&
                msg == other.msg
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so code 200 with a null msg hashes to 200 * 31 + 0 = 6200.
        return code.hashCode() * 31 + msg.hashCode()
    }

    override fun toString(): String {
        return "TaskMetaParsed(" +
                "code=$code, " +
                "msg=$msg)"
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // a leading flag marks whether the nullable code follows
        code?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The message goes after the code block, so the reader must consume the flag and the
        // optional int before reading it.
        parcel.writeString(msg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskMeta> = TaskMetaCreator()
    }

    class TaskMetaCreator : Parcelable.Creator<TaskMeta> {
        override fun createFromParcel(parcel: Parcel): TaskMeta {
            // A flag of 0 gives a null code without consuming another int; any nonzero flag makes
            // the next int the code.
            return TaskMeta(
                code = if (parcel.readInt() != 0) parcel.readInt() else null,
                msg = parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<TaskMeta?> {
            return arrayOfNulls(i)
        }

    }
}
