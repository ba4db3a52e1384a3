/*
 * A view model for the details screen that adds nothing beyond BaseViewModel.
 */
package app.crypto.transaction

import app.base.BaseViewModel

internal class CryptoTransactionDetailsViewModel : BaseViewModel()
