/*
 * Holds a named sample and its list of evaluation videos, mapped from JSON by Gson. It is
 * parcelled as its name, the video count and then each video, and CREATOR rebuilds it in that
 * order.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EvaluationSampleModel(
    @SerializedName("Name") val name: String = "",
    @SerializedName("List") val videoModelList: List<EvaluationVideoModel> = emptyList()
) : Parcelable {
  /** The sample's videos, one for each question of its group. */
  val items: List<EvaluationVideoModel>
    get() = videoModelList

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    // Writing the size first lets createFromParcel size the list and stop after this sample's
    // videos, so the next record in the same parcel is read from the right place.
    dest.writeInt(videoModelList.size)
    videoModelList.forEach {
      it.writeToParcel(dest, 0)
    }
  }


  companion object CREATOR : Parcelable.Creator<EvaluationSampleModel> {
    override fun createFromParcel(parcel: Parcel): EvaluationSampleModel {
      val name = parcel.readString()!!
      val videosSize = parcel.readInt()
      val videos = ArrayList<EvaluationVideoModel>(videosSize)
      // A count of 3 reads three videos in turn, and a count of 0 leaves the list empty.
      for (i in 1..videosSize) {
        videos.add(EvaluationVideoModel.CREATOR.createFromParcel(parcel))
      }
      return EvaluationSampleModel(name, videos)
    }

    override fun newArray(size: Int): Array<EvaluationSampleModel?> {
      return arrayOfNulls(size)
    }
  }

}
