/*
 * Builds FragmentChoosePlanBinding from the inflated fragment_choose_plan view, and
 * ChoosePlanFragment passes it to viewBinding for that. It looks up 34 child views by ID, one
 * nested let per view, in a fixed order. Only when every lookup returns a view does the innermost
 * block cast the root to ScrollView and build the binding. A null at any level makes the whole
 * chain null, and the elvis at the end throws a NullPointerException naming the ID tried last. A
 * view found under an ID but of another class fails its cast with a ClassCastException instead.
 */
package com.landarix.nagapay.presentation.auth.choosePlan

import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentChoosePlanBinding

/**
 * Implements the function type (View) -> FragmentChoosePlanBinding, so the object itself can be
 * handed over as the viewBinder argument. It holds no state, and each call does a fresh set of
 * lookups on the view it is given. The casts must match the layout's classes: 27 MaterialTextView,
 * three AppCompatImageView (basicCard, footer, premiumCard), two AppCompatButton (basicButton,
 * premiumButton), one Guideline (center) and one SwitchCompat (yearlySwitch).
 */
internal object ViewBinder : (View) -> FragmentChoosePlanBinding {
    /**
     * Precondition: view is the root of fragment_choose_plan and is a ScrollView.
     * ViewBindings.findChildViewById searches beneath that root and returns null when no view has
     * the ID. The as Type? casts keep that null, so a missing view ends the chain instead of
     * throwing on the spot. IDs are used as the layout names them, which mixes styles:
     * label_copy_trading, label_crypto_wallet and price_premium_yearly bind to labelCopyTrading,
     * labelCryptoWallet and pricePremiumYearly. Adding a view means adding both its lookup and its
     * place in the constructor call.
     */
    override fun invoke(view: View): FragmentChoosePlanBinding {
        // Holds the ID of the lookup in progress and is read only by the final throw. It is
        // declared without a value and assigned on the next line, before anything reads it.
        // Because let is inline, the assignments inside the nested lambdas update this same local,
        // in lookup order.
        var id: Int
        // Each lookup below sets id first, so when a lookup comes back null, id still holds that
        // view's ID. Example: if basicButton, basicCard and basicNaga are found but basicPlan is
        // not, the chain stops with id equal to R.id.basicPlan. getResourceName then turns it into
        // a package:id/basicPlan name for the message. Views after the first missing one are never
        // looked up, so each call reports only one missing ID.
        id = R.id.basicButton
        // Lookup order does not fix argument order: labelCaltaNex is looked up after labelSepa but
        // passed to the constructor before labelCopyTrading. The argument list must therefore
        // follow the constructor's parameters by position, not the nesting. With all 34 views
        // found, the innermost expression is a non-null binding, so the elvis is skipped and that
        // binding is returned. The root is cast to ScrollView only there, after every child lookup
        // has succeeded.
        return (ViewBindings.findChildViewById(view, id) as AppCompatButton?)?.let { basicButton ->
            id = R.id.basicCard
            (ViewBindings.findChildViewById(view, id) as AppCompatImageView?)?.let { basicCard ->
                id = R.id.basicNaga
                (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { basicNaga ->
                    id = R.id.basicPlan
                    (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { basicPlan ->
                        id = R.id.center
                        (ViewBindings.findChildViewById(view, id) as Guideline?)?.let { center ->
                            id = R.id.debitBasic
                            (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { debitBasic ->
                                id = R.id.debitPremium
                                (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { debitPremium ->
                                    id = R.id.footer
                                    (ViewBindings.findChildViewById(view, id) as AppCompatImageView?)?.let { footer ->
                                        id = R.id.fullPricing
                                        (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { fullPricing ->
                                            id = R.id.label_copy_trading
                                            (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelCopyTrading ->
                                                id = R.id.label_crypto_wallet
                                                (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelCryptoWallet ->
                                                    id = R.id.labelDebitCard
                                                    (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelDebitCard ->
                                                        id = R.id.labelLocalPos
                                                        (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelLocalPos ->
                                                            id = R.id.labelPrice
                                                            (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelPrice ->
                                                                id = R.id.labelSepa
                                                                (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelSepa ->
                                                                    id = R.id.labelCaltaNex
                                                                    (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelCaltaNex ->
                                                                        id = R.id.labelTransferTrading
                                                                        (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelTransferTrading ->
                                                                            id = R.id.labelYearly
                                                                            (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { labelYearly ->
                                                                                id = R.id.localPosBasic
                                                                                (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { localPosBasic ->
                                                                                    id = R.id.localPosPremium
                                                                                    (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { localPosPremium ->
                                                                                        id = R.id.premiumButton
                                                                                        (ViewBindings.findChildViewById(view, id) as AppCompatButton?)?.let { premiumButton ->
                                                                                            id = R.id.premiumCard
                                                                                            (ViewBindings.findChildViewById(view, id) as AppCompatImageView?)?.let { premiumCard ->
                                                                                                id = R.id.premiumNaga
                                                                                                (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { premiumNaga ->
                                                                                                    id = R.id.premiumPlan
                                                                                                    (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { premiumPlan ->
                                                                                                        id = R.id.priceBasic
                                                                                                        (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { priceBasic ->
                                                                                                            id = R.id.pricePremium
                                                                                                            (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { pricePremium ->
                                                                                                                id = R.id.pricePremiumMonthly
                                                                                                                (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { pricePremiumMonthly ->
                                                                                                                    id = R.id.price_premium_yearly
                                                                                                                    (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { pricePremiumYearly ->
                                                                                                                        id = R.id.sepaBasic
                                                                                                                        (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { sepaBasic ->
                                                                                                                            id = R.id.sepaPremium
                                                                                                                            (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { sepaPremium ->
                                                                                                                                id = R.id.title
                                                                                                                                (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { title ->
                                                                                                                                    id = R.id.transferTradingBasic
                                                                                                                                    (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { transferTradingBasic ->
                                                                                                                                        id = R.id.transferTradingPremium
                                                                                                                                        (ViewBindings.findChildViewById(view, id) as MaterialTextView?)?.let { transferTradingPremium ->
                                                                                                                                            id = R.id.yearlySwitch
                                                                                                                                            (ViewBindings.findChildViewById(view, id) as SwitchCompat?)?.let { yearlySwitch ->
                                                                                                                                                FragmentChoosePlanBinding(
                                                                                                                                                    view as ScrollView,
                                                                                                                                                    basicButton,
                                                                                                                                                    basicCard,
                                                                                                                                                    basicNaga,
                                                                                                                                                    basicPlan,
                                                                                                                                                    center,
                                                                                                                                                    debitBasic,
                                                                                                                                                    debitPremium,
                                                                                                                                                    footer,
                                                                                                                                                    fullPricing,
                                                                                                                                                    labelCaltaNex,
                                                                                                                                                    labelCopyTrading,
                                                                                                                                                    labelCryptoWallet,
                                                                                                                                                    labelDebitCard,
                                                                                                                                                    labelLocalPos,
                                                                                                                                                    labelPrice,
                                                                                                                                                    labelSepa,
                                                                                                                                                    labelTransferTrading,
                                                                                                                                                    labelYearly,
                                                                                                                                                    localPosBasic,
                                                                                                                                                    localPosPremium,
                                                                                                                                                    premiumButton,
                                                                                                                                                    premiumCard,
                                                                                                                                                    premiumNaga,
                                                                                                                                                    premiumPlan,
                                                                                                                                                    priceBasic,
                                                                                                                                                    pricePremium,
                                                                                                                                                    pricePremiumMonthly,
                                                                                                                                                    pricePremiumYearly,
                                                                                                                                                    sepaBasic,
                                                                                                                                                    sepaPremium,
                                                                                                                                                    title,
                                                                                                                                                    transferTradingBasic,
                                                                                                                                                    transferTradingPremium,
                                                                                                                                                    yearlySwitch
                                                                                                                                                )
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: ${ view.resources.getResourceName(id) }")
    }
}
