/*
 * Holds a user's profile and account data and passes it between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle fields in the same
 * order, because a Parcel is read back by position with no field names. Enums travel as their name
 * strings and return through valueOf, and booleans travel as 1 or 0 ints. Nested types write
 * themselves into the same Parcel and are read back by their own creators at the matching
 * position.
 */
package com.landarix.nagapay.presentation.entity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.extensions.buildUserImageUrl
import app.ui.util.TextUtils2
import java.util.Date
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
data class User(
	val userId: String,
	val userName: String,
	val firstName: String,
	val lastName: String,
	val email: String,
	val phoneNumber: String,
	val isPhoneNumberConfirmed: Boolean,
	val isEu: Boolean,
	val birthDate: Date,
	val language: String,
	val gender: UserGender,
	val nationality: Country,
	val title: String,
	val address: RegistrationAddress,
	val docsRequired: RegistrationDocuments,
	val platform: String,
	var tradingStatus: TradingStatus,
	var plan: NagaPlanType,
	val intercomHash: String,
	val isFlexible: Boolean,
	val rejectReason: String?,
	var nagaPayStatus: NagaPayStatus,
	var contisData: Contis,
	var tradingLevelData: TradingLevelData,
	val premiumPromo: PremiumPromo
) : Parcelable {

	/**
	 * Built on each read by joining first and last name with a space and passing the result to
	 * TextUtils2.capitalizeWords.
	 */
	val fullname
		get() = TextUtils2.capitalizeWords("$firstName $lastName")

	val nickname
		get() = "@$userName"

	fun getUserImageUrl(context: Context) = context.buildUserImageUrl(userId)

	override fun describeContents() = 0

	/**
	 * The order of these writes is the wire format, and each must match the read at the same
	 * position in the private constructor. Adding or reordering a field means changing both
	 * places.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(userId)
		out.writeString(userName)
		out.writeString(firstName)
		out.writeString(lastName)
		out.writeString(email)
		out.writeString(phoneNumber)
		out.writeInt((if (isPhoneNumberConfirmed) 1 else 0))
		out.writeInt((if (isEu) 1 else 0))
		// Date is written as a Serializable, so the reader has to cast readSerializable back to
		// Date.
		out.writeSerializable(birthDate)
		out.writeString(language)
		// Enums are stored by name. A name that is no longer a constant makes valueOf throw
		// IllegalArgumentException while reading.
		out.writeString(gender.name)
		nationality.writeToParcel(out, flags)
		out.writeString(title)
		address.writeToParcel(out, flags)
		docsRequired.writeToParcel(out, flags)
		out.writeString(platform)
		out.writeString(tradingStatus.name)
		out.writeString(plan.name)
		out.writeString(intercomHash)
		out.writeInt((if (isFlexible) 1 else 0))
		// rejectReason is the only nullable field here. writeString accepts null and readString
		// returns it as null.
		out.writeString(rejectReason)
		out.writeString(nagaPayStatus.name)
		contisData.writeToParcel(out, flags)
		tradingLevelData.writeToParcel(out, flags)
		out.writeString(premiumPromo.name)
	}

	/**
	 * Reads values in exactly the order writeToParcel wrote them. Being private, it is reached
	 * from a Parcel only through CREATOR.
	 */
	private constructor(parcel: Parcel) : this(
		userId = parcel.readString(),
		userName = parcel.readString(),
		firstName = parcel.readString(),
		lastName = parcel.readString(),
		email = parcel.readString(),
		phoneNumber = parcel.readString(),
		isPhoneNumberConfirmed = parcel.readInt() != 0,
		isEu = parcel.readInt() != 0,
		birthDate = parcel.readSerializable() as Date,
		language = parcel.readString(),
		gender = UserGender.valueOf(parcel.readString()),
		nationality = parcelableCreator<Country>().createFromParcel(parcel),
		title = parcel.readString(),
		address = RegistrationAddress.CREATOR.createFromParcel(parcel),
		docsRequired = RegistrationDocuments.CREATOR.createFromParcel(parcel),
		platform = parcel.readString(),
		tradingStatus = TradingStatus.valueOf(parcel.readString()),
		plan = NagaPlanType.valueOf(parcel.readString()),
		intercomHash = parcel.readString(),
		isFlexible = parcel.readInt() != 0,
		rejectReason = parcel.readString(),
		nagaPayStatus =NagaPayStatus.valueOf(parcel.readString()),
		contisData = Contis.CREATOR.createFromParcel(parcel),
		tradingLevelData = TradingLevelData.CREATOR.createFromParcel(parcel),
		premiumPromo = PremiumPromo.valueOf(parcel.readString())
	)

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
			override fun createFromParcel(parcel: Parcel) = User(parcel)
			override fun newArray(size: Int) = arrayOfNulls<User>(size)
		}
	}

	/**
	 * Each of the three flags is packed as an int 1 or 0 and read back with != 0, in the order
	 * poi, address, selfie.
	 */
	data class RegistrationDocuments(
		val poi: Boolean,
		val address: Boolean,
		val selfie: Boolean
	) : Parcelable {
		private constructor(parcel: Parcel) : this(
			poi = parcel.readInt() != 0,
			address = parcel.readInt() != 0,
			selfie = parcel.readInt() != 0
		)

		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(if (poi) 1 else 0)
			out.writeInt(if (address) 1 else 0)
			out.writeInt(if (selfie) 1 else 0)
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<RegistrationDocuments> {
				override fun createFromParcel(parcel: Parcel) = RegistrationDocuments(parcel)
				override fun newArray(size: Int): Array<RegistrationDocuments?> = arrayOfNulls(size)
			}
		}
	}

	data class Contis(
		val status: ContisStatus,
		val accountNumber: String,
		val sortCode: String,
		val iban: String,
		val bic: String,
		val currency: Currency
	) : Parcelable {
		/**
		 * Positional arguments must follow the write order: status name, accountNumber, sortCode,
		 * iban, bic, then currency. readParcelable needs a class loader to find the Currency class
		 * that writeParcelable recorded. The !! makes a null currency fail at this point.
		 */
		private constructor(parcel: Parcel) : this(
			ContisStatus.valueOf(parcel.readString()),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readParcelable<Currency>(Contis::class.java.classLoader)!!
		)

		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(status.name)
			out.writeString(accountNumber)
			out.writeString(sortCode)
			out.writeString(iban)
			out.writeString(bic)
			out.writeParcelable(currency, flags)
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<Contis> {
				override fun createFromParcel(parcel: Parcel) = Contis(parcel)
				override fun newArray(size: Int): Array<Contis?> = arrayOfNulls(size)
			}
		}
	}
}
