/*
 * Registers ten view-model bindings in one Koin module. Each binding pairs a type with a
 * definition object whose invoke builds the instance from the resolving session. The module value
 * is built when AppModule is first accessed, but no view model is constructed until the container
 * is asked for its type.
 */
package app.di2

import app.autocopy.AutocopyViewModel
import app.contacts.ContactsViewModel
import valnoLia.ValnoLiaViewModel
import app.navigation.exchange.ExchangeCryptoViewModel
import app.pay.otp.SendCryptoOTPViewModel
import app.pay.withdrawcrypto.WithdrawCryptoViewModel
import app.presentation.topup.TopUpTradingViewModel
import app.recipient.edit.EditRecipientViewModel
import app.recipients.RecipientsViewModel
import sendMoney.SendMoneyViewModel
import transfer.SendTransferViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    // All definitions are factories in the root scope.
    val appModule: Module = module {
        // A factory runs its definition on every request, so each lookup of ContactsViewModel gets
        // a fresh instance instead of a shared one.
        factory<ContactsViewModel>(definition = ContactViewModelDefinition)
        factory<SendMoneyViewModel>(definition = MultiMapperViewModelDefinition)
        factory<WithdrawCryptoViewModel>(definition = CryptoWalletViewModelDefinition)
        factory<SendCryptoOTPViewModel>(definition = ExchangeViewModelDefinition)
        factory<RecipientsViewModel>(definition = RecipientViewModelDefinition)
        factory<EditRecipientViewModel>(definition = RecipientCountryViewModelDefinition)
        factory<SendTransferViewModel>(definition = MarketViewModelDefinition)
        factory<ExchangeCryptoViewModel>(definition = AccountsViewModelDefinition)
        factory<ValnoLiaViewModel>(definition = TradingAccountViewModelDefinition2)
        factory<TopUpTradingViewModel>(definition = TopUpTradingViewModelDef)
    }
}
