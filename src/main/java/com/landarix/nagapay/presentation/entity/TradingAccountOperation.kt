/*
 * Models two trading account operations as a sealed Parcelable type: creating an account from a
 * set of available servers, or editing an existing account. Each subclass writes its own fields
 * and reads them back, in the same order, through its CREATOR companion.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcel
import android.os.Parcelable

sealed class TradingAccountOperation : Parcelable {

  data class CreateTradingAccountOperation(val availableServers: HashSet<TradingServer>) : TradingAccountOperation() {

    companion object CREATOR : Parcelable.Creator<CreateTradingAccountOperation> {
      override fun createFromParcel(parcel: Parcel): CreateTradingAccountOperation {
        // Reads the count that writeToParcel wrote first, then one name per server; a count of
        // zero gives an empty set.
        val size = parcel.readInt()
        val availableServers = HashSet<TradingServer>(size)
        repeat(size) {
          availableServers.add(TradingServer.valueOf(parcel.readString()!!))
        }
        return CreateTradingAccountOperation(availableServers)
      }

      override fun newArray(size: Int): Array<CreateTradingAccountOperation?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      // The size goes first so createFromParcel knows how many names follow.
      out.writeInt(availableServers.size)
      availableServers.forEach { out.writeString(it.name) }
    }

    override fun describeContents(): Int {
      return 0
    }
  }

  data class EditTradingAccountOperation(val account: TradingAccount) : TradingAccountOperation() {

    companion object CREATOR : Parcelable.Creator<EditTradingAccountOperation> {
      override fun createFromParcel(parcel: Parcel): EditTradingAccountOperation {
        return EditTradingAccountOperation(TradingAccount.CREATOR.createFromParcel(parcel))
      }

      override fun newArray(size: Int): Array<EditTradingAccountOperation?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      // Writes only the account, with no header, so createFromParcel can hand the parcel straight
      // to TradingAccount.CREATOR.
      account.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
      return 0
    }
  }
}
