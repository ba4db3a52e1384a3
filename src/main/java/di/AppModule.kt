package di

import app.accountoperation.AccountOperationViewModel
import app.topup.addmoney.AddMoneyViewModel
import app.invest.assetbuysell.AssetBuySellViewModel
import app.invest.assetbuysell.AssetOperationViewModel
import assetdetails.AssetDetailsViewModel
import app.navigation3.AuthStatusViewModel
import app.autocopy.AutocopyViewModel
import autocopy.AutocopyDetailsViewModel
import bankdetails.BankDetailsViewModel
import card.CardViewModel
import app.carddetails.CardDetailsViewModel
import app.cardmenu.CardMenuViewModel
import app.cardtransaction.CardTransactionsViewModel
import categorysearch.CategorySearchAdapter
import categorysearch.CategorySearchViewModel
import app.complaint2.ComplaintViewModel
import crypto.CryptoViewModel
import app.crypto.transaction.CryptoTransactionDetailsFragment2
import crypto.transactions.CryptoTransactionsViewModel
import currency.UserCurrencyViewModel
import entercvv.EnterCVVViewModel
import faq.FaqViewModel
import app.invest.InvestRootViewModel
import app.invest.TradingLevelChecker
import app.investments.InvestmentsAdapter
import app.investments.InvestmentsViewModel
import app.investments.WatchlistAdapter
import app.issuecard.IssueNewCardViewModel
import longclick.LongClickUserViewModel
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
import profile.ProfileViewModel
import navigation.crypto.ReceiveCryptoDialogViewModel
import recoveryCodes.RecoveryCodesViewModel
import app.resetpassword.ResetPasswordViewModel
import app.invest.search.InvestmentsSearchAdapter
import app.invest.search.InvestmentsSearchViewModel
import home.secure.listeners.PaymentSecureViewModel
import settings.SettingsViewModel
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
import user.UserViewModel
import app.user.base.UserManagerViewModel
import app.valrador.CryptoWalletViewModel
import app.crypto.wallets.GarreRixViewModel
import org.koin.dsl.module

// Factory definitions for the app's view models and list adapters.
val appModule = module {
    // Every entry here is a factory, so Koin keeps no instance and builds a new one on each
    // resolution. Named arguments keep this call correct if the constructor's parameters are
    // reordered.
    factory { MainViewModel(navigationManager = get(), accountRepository = get(), authRepository = get()) }
    factory { CardViewModel(get()) }
    factory { CardDetailsViewModel(get()) }
    factory { CardTransactionsViewModel(get()) }
    factory { TransactionDetailsViewModel(get()) }
    factory { CardMenuViewModel(get()) }
    factory { EnterCVVViewModel(get()) }
    factory { AddMoneyViewModel(get()) }
    factory { UserCurrencyViewModel(get()) }
    factory { BankDetailsViewModel(get()) }
    factory { PaymentMethodViewModel(get()) }
    factory { IssueNewCardViewModel(get()) }
    factory { PaymentSecureViewModel(get()) }
    factory { OpenBankingViewModel(get()) }
    // As a factory, each consumer gets its own checker, and no state is shared between them.
    factory { TradingLevelChecker(get()) }
    factory { InvestRootViewModel(get()) }
    factory { SeldeMexViewModel(get()) }
    factory { UserViewModel(get()) }
    factory { InvestmentsViewModel(get()) }
    factory { InvestmentsSearchViewModel(get()) }
    factory { CategorySearchViewModel(get()) }
    // Each get() is resolved by the type of the constructor parameter in that position, so order
    // does not matter for lookup. Every one of those types needs a definition somewhere in the
    // graph, or resolution fails at runtime when this factory first runs rather than at build
    // time.
    factory { AssetOperationViewModel(get(), get(), get(), get(), get(), get()) }
    factory { OrderDetailsViewModel(get()) }
    factory { AssetBuySellViewModel(get(), get()) }
    // This one takes no constructor dependencies, so it resolves even with nothing else in the
    // graph.
    factory { AssetDetailsViewModel() }
    factory { AutocopyViewModel(get(), get(), get()) }
    factory { ManageAutocopyViewModel(get()) }
    factory { AutocopyDetailsViewModel(get(), get(), get(), get()) }
    factory { TraderDetailsViewModel(get(), get(), get()) }
    // Adapters are factories too, so two screens never share one adapter or its item list.
    factory { WatchlistAdapter(get(), get(), get()) }
    factory { InvestmentsAdapter(get(), get(), get(), get(), get()) }
    factory { InvestmentsSearchAdapter(get(), get(), get(), get(), get()) }
    factory { CategorySearchAdapter(get(), get(), get(), get(), get()) }
    factory { GalneVanViewModel(get(), get()) }
    factory { CryptoViewModel(get(), get(), get(), get(), get()) }
    factory { TradingBalanceViewModel(get()) }
    factory { TradingAccountViewModel(get()) }
    factory { RenlaToMethodViewModel(get(), get(), get()) }
    factory { CaltaNexViewModel(get(), get()) }
    factory { GarreRixViewModel(get(), get(), get(), get(), get(), get()) }
    factory { CryptoWalletViewModel(get()) }
    factory { CryptoTransactionsViewModel(get(), get(), get(), get()) }
    // A fragment registered as a factory gets a new instance per resolution, with its single
    // dependency injected through the constructor.
    factory { CryptoTransactionDetailsFragment2(get()) }
    // Nine parameters resolved by type: if two of them share a type, both receive the same
    // definition's output.
    factory { ReceiveCryptoDialogViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { AccountOperationViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // Adding or removing a constructor parameter means adding or removing a get() here, because
    // positional calls must match the parameter count.
    factory { ProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { AuthStatusViewModel(get(), get(), get(), get(), get()) }
    factory { EnterPasswordViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ResetPasswordViewModel(get(), get(), get()) }
    factory { TokenViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { UserManagerViewModel(get(), get()) }
    factory { RecoveryCodesViewModel(get(), get(), get(), get(), get()) }
    factory { LongClickUserViewModel(get(), get(), get(), get(), get()) }
    factory { PlanViewModel(get(), get(), get(), get()) }
    factory { FaqViewModel(get(), get(), get()) }
    factory { SettingsViewModel(get(), get(), get(), get(), get(), get()) }
    factory { SupportViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { ComplaintViewModel(get(), get(), get()) }
    factory { MfaFlowSetupViewModel(get(), get(), get(), get(), get(), get()) }
    factory { MfaFlowCodeViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { AccountViewModel(get(), get(), get(), get()) }
}
