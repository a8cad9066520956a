/*
 * Carries one evaluation task, with its settings, meta and data items, as Gson reads it from JSON
 * under the serialized names and as it passes between Android components in a Parcel.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor reads them
 * back in that same order; it is reached only through the CREATOR companion. Settings, meta and
 * each data item are written by their own writeToParcel and read by their own CREATOR, so their
 * formats must stay paired as well.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EvaluationTaskModel(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Status")
    val status: String = "",
    @SerializedName("CreateDate")
    val createDate: String = "",
    @SerializedName("UpdateDate")
    val updateDate: String = "",
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("Start")
    val start: String = "",
    @SerializedName("End")
    val end: String = "",
    @SerializedName("Measurement")
    val measurement: String = "",
    @SerializedName("TaskType")
    val taskType: Int = 0,
    @SerializedName("TaskMode")
    val taskMode: Int = 0,
    @SerializedName("DisplayMode")
    val displayMode: Int = 0,
    @SerializedName("Description")
    val description: String = "",
    @SerializedName("Creator")
    val creator: String = "",
    @SerializedName("Settings")
    val settings: TaskSettings? = null,
    @SerializedName("MetaParsed")
    val metaParsed: TaskMeta? = null,
    @SerializedName("Data")
    val data: List<EvaluationDataModel> = emptyList()
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, so moving or adding a field on one side only puts
     * every later read on the wrong bytes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) TaskSettings.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) TaskMeta.CREATOR.createFromParcel(parcel) else null,
        mutableListOf<EvaluationDataModel>().apply {
            // A count of 2 reads two items back to back, and a count of 0 gives an empty list.
            repeat(parcel.readInt()) {
                add(EvaluationDataModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(status)
        parcel.writeString(createDate)
        parcel.writeString(updateDate)
        parcel.writeString(name)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeString(measurement)
        parcel.writeInt(taskType)
        parcel.writeInt(taskMode)
        parcel.writeInt(displayMode)
        parcel.writeString(description)
        parcel.writeString(creator)
        // The block returns the Unit result of writeToParcel, which is never null, so the elvis
        // branch runs only when settings is null. The 1 or 0 flag tells the reader whether a
        // nested object follows.
        settings?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        metaParsed?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // The size goes first so that the reader knows how many items to read.
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR because Android's Parcelable lookup looks for a static field with that
     * name, and Kotlin emits one for this companion.
     */
    companion object CREATOR : Parcelable.Creator<EvaluationTaskModel> {
        override fun createFromParcel(parcel: Parcel): EvaluationTaskModel {
            return EvaluationTaskModel(parcel)
        }

        override fun newArray(size: Int): Array<EvaluationTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
