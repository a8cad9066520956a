/*
 * Wraps a single EvaluationTaskModel, taken from the JSON key "Task", and passes it through an
 * Android Parcel. writeToParcel hands the parcel to the task, and the creator rebuilds the task
 * with EvaluationTaskModel.CREATOR, with no flag or header around it. Equality, hash and text all
 * come from the task alone.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResponseResult(
    @SerializedName(value = "Task")
    val task: EvaluationTaskModel = EvaluationTaskModel()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseResult> = ResponseResultCreator()

    }


    class ResponseResultCreator : Parcelable.Creator<ResponseResult> {
        override fun createFromParcel(source: Parcel): ResponseResult? {
            return ResponseResult(
                task = EvaluationTaskModel.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<ResponseResult?> = arrayOfNulls(size)

    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ResponseResult &&
                task == other.task

    }

    override fun hashCode(): Int {
        return task.hashCode()
    }

    override fun toString(): String {
        return "ResponseResult(task=$task)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The task is non-null by type, so no presence flag is written, and reading expects the
        // task's data to start at the current parcel position.
        task.writeToParcel(parcel, 0)
    }

}
