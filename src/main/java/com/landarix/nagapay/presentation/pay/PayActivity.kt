/*
 * Hosts the pay flow and picks its start screen from a navigation object passed in the launching
 * intent. The lazily inflated layout reaches the base activity through binding, and initViews
 * hands off to handlePayNavigation. That method reads one PayBaseNavigation extra, puts its
 * payload into a Bundle under the keys each destination expects, and calls setNavGraph on
 * pay_graph with the chosen destination. When FeatureFlags.enabled is false, or the extra is
 * absent, no graph is set at all.
 */
package com.landarix.nagapay.presentation.pay

import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.TradingAccount
import app.config.FeatureFlags
import app.contacts.ContactsFragmentArgs
import com.landarix.nagapay.databinding.ActivityPayBinding
import valnoLia.ValnoLiaFragmentArgs
import app.navigation.exchange.ExchangeCryptoFragmentArgs
import kotlin.LazyThreadSafetyMode
import sendMoney.SendMoneyFragmentArgs
import app.session.SessionGuardActivity
import app.presentation.topup.TopUpTradingFragmentArgs
import app.extensions.setNavGraph
import args.WebTopupArgs
import app.pay.withdrawcrypto.WithdrawCryptoFragmentArgs
import java.io.Serializable
import java.util.Objects

class PayActivity : SessionGuardActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must not race with another
     * thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent, so the root's layout attributes are not resolved against any
        // container here.
        val view = layoutInflater.inflate(R.layout.activity_pay, null, false)
        // Throws a NullPointerException with the message rootView if inflation gives null; the
        // cast below throws ClassCastException unless the layout root is a FrameLayout.
        Objects.requireNonNull(view, "rootView")
        ActivityPayBinding(view as FrameLayout)
    }

    /**
     * Exposes the same lazy binding to the base class, so whichever side reads it first triggers
     * the inflation.
     */
    override val binding: androidx.viewbinding.ViewBinding get() = viewBinding

    override fun initViews() {
        handlePayNavigation()
    }

    private fun handlePayNavigation() {
        // With the flag off the method returns before touching the intent, leaving the activity
        // without a nav graph.
        if (!FeatureFlags.enabled) {
            return
        }

        // Read under the key arg_pay_base_navigation; a missing extra yields null, which falls to
        // the empty branch at the end.
        val navigation = intent.getParcelableExtra<PayBaseNavigation>("arg_pay_base_navigation")
        // Each branch picks one pay_graph destination and passes its arguments as a Bundle; the
        // key strings must match the names the target fragment reads.
        when (navigation) {
            is PayBaseNavigation.SendMoneyPayNavigation -> {
                // The incoming SendMoneyPayNavigation is forwarded unchanged under the key
                // navigation, and the flow opens at the contacts screen.
                val args = ContactsFragmentArgs(navigation)
                val bundle = Bundle()
                // The check is on the declared class, not the instance, so the same branch is
                // taken on every call; if the class is neither Parcelable nor Serializable,
                // UnsupportedOperationException is thrown before any navigation.
                if (Parcelable::class.java.isAssignableFrom(PayBaseNavigation::class.java)) {
                    bundle.putParcelable("navigation", args.navigation)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PayBaseNavigation::class.java)) {
                        throw UnsupportedOperationException(
                            PayBaseNavigation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("navigation", args.navigation as Serializable)
                }
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.contacts,
                    args = bundle,
                )
            }

            is PayBaseNavigation.SendMoneyToContactPayNavigation -> {
                // Opens send money directly: only the contact is taken from the incoming object,
                // while the navigation argument is a new SendMoneyPayNavigation built with its
                // defaults.
                val args = SendMoneyFragmentArgs(
                    navigation = PayBaseNavigation.SendMoneyPayNavigation(),
                    contact = navigation.contact,
                )
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PayBaseNavigation::class.java)) {
                    bundle.putParcelable("navigation", args.navigation)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PayBaseNavigation::class.java)) {
                        throw UnsupportedOperationException(
                            PayBaseNavigation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("navigation", args.navigation as Serializable)
                }
                // This bundle carries two entries, navigation and contact, each stored by the same
                // Parcelable-then-Serializable rule.
                if (Parcelable::class.java.isAssignableFrom(Contact::class.java)) {
                    bundle.putParcelable("contact", args.contact)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Contact::class.java)) {
                        throw UnsupportedOperationException(
                            Contact::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("contact", args.contact as Serializable)
                }
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.sendMoney,
                    args = bundle,
                )
            }

            // Matched by equality rather than by type, and the recipients screen starts with no
            // arguments.
            PayBaseNavigation.BankTransferPayNavigation -> {
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.recipients,
                )
            }

            is PayBaseNavigation.WithdrawCryptoPayNavigation -> {
                // The crypto currency is stored under the key currency for the withdraw screen, by
                // the same Parcelable-then-Serializable rule.
                val args = WithdrawCryptoFragmentArgs(currency = navigation.cryptoCurrency)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CryptoCurrency::class.java)) {
                    bundle.putParcelable("currency", args.currency)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(CryptoCurrency::class.java)) {
                        throw UnsupportedOperationException(
                            CryptoCurrency::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("currency", args.currency as Serializable)
                }
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.withdrawCrypto,
                    args = bundle,
                )
            }

            is PayBaseNavigation.ExchangeCryptoPayNavigation -> {
                // Both exchange cases open the same exchangeCrypto screen and differ only in
                // exchangeToFiat; here the args object's toBundle builds the Bundle instead of a
                // hand-built one.
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.exchangeCrypto,
                    args = ExchangeCryptoFragmentArgs(
                        currency = navigation.cryptoCurrency,
                        exchangeToFiat = false,
                    ).toBundle(),
                )
            }

            is PayBaseNavigation.ExchangeCryptoToFiatPayNavigation -> {
                // Same destination as the case above, with exchangeToFiat set to true.
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.exchangeCrypto,
                    args = ExchangeCryptoFragmentArgs(
                        currency = navigation.cryptoCurrency,
                        exchangeToFiat = true,
                    ).toBundle(),
                )
            }

            is PayBaseNavigation.ValnoLiaNavigation -> {
                val args = ValnoLiaFragmentArgs(terminalId = navigation.terminalId)
                val bundle = Bundle()
                // terminalId is a plain string, so it goes in with putString and needs no type
                // check.
                bundle.putString("terminalId", args.terminalId)
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.valnoLia,
                    args = bundle,
                )
            }

            is PayBaseNavigation.TopUpTradingNavigation -> {
                val attr = TopUpTradingFragmentArgs(account = navigation.tradingAccount)
                val bundle = Bundle()
                // The trading account is stored under the key account, following the same
                // Parcelable-then-Serializable rule.
                if (Parcelable::class.java.isAssignableFrom(TradingAccount::class.java)) {
                    bundle.putParcelable("account", attr.account)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(TradingAccount::class.java)) {
                        throw UnsupportedOperationException(
                            TradingAccount::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("account", attr.account as Serializable)
                }
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.topUpTrading,
                    args = bundle,
                )
            }

            is PayBaseNavigation.WebTopUpTradingNavigation -> {
                val attr = WebTopupArgs(url = navigation.url)
                val bundle = Bundle()
                // The url goes in as a plain string under the key url for the web top-up screen.
                bundle.putString("url", attr.url)
                this.setNavGraph(
                    graphResId = R.navigation.pay_graph,
                    destination = R.id.webTradingTopup,
                    args = bundle,
                )
            }

            // A missing extra does nothing, so the activity shows no graph.
            null -> {}
        }
    }
}
