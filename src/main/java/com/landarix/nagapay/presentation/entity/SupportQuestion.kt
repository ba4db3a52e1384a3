/*
 * Holds a support question with its answer, search keywords and category, and makes it Parcelable.
 * The category is written as its enum constant name and rebuilt with valueOf, so the write and
 * read orders must match field for field.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SupportQuestion(
    val question: String,
    val answer: String,
    val keywords: ArrayList<String>,
    val category: SupportQuestionCategory
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SupportQuestion> {
        override fun createFromParcel(parcel: Parcel): SupportQuestion {
            return SupportQuestion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                SupportQuestionCategory.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SupportQuestion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(question)
            writeString(answer)
            writeStringList(keywords)
            writeString(category.name)
        }
    }
}
