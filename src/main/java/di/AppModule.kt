package di

import app.accountoperation.AccountOperationViewModel
import app.topup.addmoney.AddMoneyViewModel
import app.invest.assetbuysell.AssetBuySellViewModel
import app.invest.assetbuysell.AssetOperationViewModel
import assetdetails.AssetDetailsViewModel
import app.navigation3.AuthStatusViewModel
import app.autocopy.AutocopyViewModel
import autocopy.AutocopyDetailsViewModel
import app.bankdetails.UserViewModel
import app.carddetails.CardDetailsViewModel
import app.cardmenu.CardMenuViewModel
import app.cardtransaction.CardTransactionsViewModel
import categorysearch.CategorySearchAdapter
import categorysearch.CategorySearchViewModel
import app.complaint2.ComplaintViewModel
import crypto.CryptoViewModel
import app.crypto.transaction.CryptoTransactionDetailsViewModel
import crypto.transactions.CryptoTransactionsViewModel
import currency.UserCurrencyViewModel
import entercvv.EnterCVVViewModel
import app.invest.InvestRootViewModel
import app.invest.TradingLevelChecker
import app.investments.InvestmentsAdapter
import app.investments.InvestmentsViewModel
import app.investments.WatchlistAdapter
import app.issuecard.IssueNewCardViewModel
import app.main.MainViewModel
import app.ui.callbacks.ManageAutocopyViewModel
import app.mfa.MfaFlowCodeViewModel
import app.navigation.mfa.MfaFlowSetupViewModel
import app.ui.pin.AccountViewModel
import app.openbanking.OpenBankingViewModel
import app.invest.orderdetails.OrderDetailsViewModel
import app.passwordflow.EnterPasswordViewModel
import paymentmethod.PaymentMethodViewModel
import plan.PlanViewModel
import navigation.crypto.ReceiveCryptoDialogViewModel
import recoveryCodes.RecoveryCodesViewModel
import app.resetpassword.ResetPasswordViewModel
import app.invest.search.InvestmentsSearchAdapter
import app.invest.search.InvestmentsSearchViewModel
import home.secure.listeners.PaymentSecureViewModel
import app.support.SupportViewModel
import app.profile.mfa.TokenViewModel
import app.trader.TraderDetailsViewModel
import app.tradingaccount.TradingAccountViewModel
import app.caltanex.CaltaNexViewModel
import app.talveto.TradingBalanceViewModel
import app.seldemex.SeldeMexViewModel
import app.galnevan.GalneVanViewModel
import app.renlato.RenlaToMethodViewModel
import app.nav.transaction.TransactionDetailsViewModel
import app.user.base.UserManagerViewModel
import app.valrador.CryptoWalletViewModel
import app.crypto.wallets.GarreRixViewModel
import app.launcher.LauncherViewModel
import app.auth.enterEmail.EnterEmailViewModel
import preferences.PreferenceViewModel
import billingaddress.BillingAddressViewModel
import org.koin.dsl.module

// Factory definitions for the app's view models and list adapters.
val appModule = module {
    // Every entry here is a factory, so Koin keeps no instance and builds a new one on each
    // resolution.
    factory { UserViewModel(get()) }
    factory { PaymentMethodViewModel(get(), get(), get()) }
    // Each get() is resolved by the type of the constructor parameter in that position, so order
    // does not matter for lookup. Every one of those types needs a definition somewhere in the
    // graph, or resolution fails at runtime when this factory first runs rather than at build
    // time.
    // Adapters are factories too, so two screens never share one adapter or its item list.
    factory { InvestmentsAdapter(get(), get()) }
    factory { InvestmentsSearchAdapter(get(), get()) }
    factory { CategorySearchAdapter(get()) }
    factory { GalneVanViewModel(get(), get()) }
    factory { CryptoViewModel(get(), get(), get()) }
    // Adding or removing a constructor parameter means adding or removing a get() here, because
    // positional calls must match the parameter count.
    factory { SupportViewModel(get()) }
    factory { ComplaintViewModel(get(), get(), get()) }
    factory { LauncherViewModel(get(), get(), get()) }
    factory { EnterEmailViewModel(get(), get()) }
    factory { PreferenceViewModel(get()) }
    factory { BillingAddressViewModel(get()) }
}
