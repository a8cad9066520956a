/*
 * Wraps response metadata and a result, both mapped from JSON by Gson. To parcel it, each part
 * writes itself in turn, and the matching creators read the parts back in that same order.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EvaluationInfoDownLoadResponse(
    @SerializedName("ResponseMetaData") val responseMetadata: ResponseMetaData = ResponseMetaData(),
    @SerializedName("Result") val result: ResponseResult = ResponseResult()
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    responseMetadata.writeToParcel(parcel,0)
    result.writeToParcel(parcel,0)
  }

  companion object CREATOR : Parcelable.Creator<EvaluationInfoDownLoadResponse> {
    /**
     * Metadata must be read before the result because it was written first. Swapping either side
     * would misalign the parcel.
     */
    override fun createFromParcel(parcel: Parcel): EvaluationInfoDownLoadResponse {
      return EvaluationInfoDownLoadResponse(
          ResponseMetaData.CREATOR.createFromParcel(parcel),
          ResponseResult.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<EvaluationInfoDownLoadResponse?> {
      return arrayOfNulls(size)
    }
  }

}
