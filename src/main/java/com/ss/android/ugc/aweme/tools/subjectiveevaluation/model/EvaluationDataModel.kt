/*
 * Holds one evaluation group (name, measurement, percent and its samples) mapped from JSON by
 * Gson, and lets it travel through an Android Parcel. writeToParcel writes the name, the
 * measurement and the percent, then the sample count and each sample in turn. CREATOR reads them
 * back in that same order and hands each sample to EvaluationSampleModel's creator.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EvaluationDataModel(
    @SerializedName("GroupName") val groupName: String = "",
    @SerializedName("Measurement") val measurement: String = "",
    @SerializedName("GroupPercent") val groupPercent: Float = 0F,
    @SerializedName("Samples") val samples: List<EvaluationSampleModel> = emptyList()
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(groupName)
    dest.writeString(measurement)
    dest.writeFloat(groupPercent)
    // The count tells createFromParcel how many sample records follow, so the reader knows where
    // this group's data ends.
    dest.writeInt(samples.size)
    samples.forEach { it.writeToParcel(dest, 0) }
  }

  companion object CREATOR : Parcelable.Creator<EvaluationDataModel> {
    override fun createFromParcel(parcel: Parcel): EvaluationDataModel {
      // Parcel values carry no names, so these reads must keep writeToParcel's exact order.
      val sequenceName = parcel.readString()!!
      val measurement = parcel.readString()!!
      val groupPercent = parcel.readFloat()
      val samplesSize = parcel.readInt()
      var samples = ArrayList<EvaluationSampleModel>(samplesSize)
      // With a count of 0, the range 1..0 is empty, so no samples are read and the list stays
      // empty.
      for (i in 1..samplesSize) {
        samples.add(EvaluationSampleModel.CREATOR.createFromParcel(parcel))
      }
      return EvaluationDataModel(sequenceName, measurement, groupPercent, samples)
    }

    override fun newArray(size: Int): Array<EvaluationDataModel?> {
      return arrayOfNulls(size)
    }
  }

}
