/*
 * Routes clicks from many unrelated screens and custom views through one OnClickListener. Each
 * constructor stores its argument in target together with a fixed kind code, and onClick switches
 * on kind, casts target back to the matching type and calls into it. Because kind and target are
 * final and are set together, each cast matches the constructor that ran. A kind with no case, or
 * with an empty case, returns without effect. The handled cases cover the crypto PIN screen, the
 * payment success screen, crypto withdrawal, a spinner's choice dialog, two money-input currency
 * pickers, the bottom navigation pay button and the PIN keyboard.
 */
package app.pay.otp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.Currency;
import com.landarix.nagapay.presentation.entity.SpinnerItem;
import com.landarix.nagapay.presentation.main.MainActivity;
import com.landarix.nagapay.presentation.pay.PayActivity;
import com.landarix.nagapay.presentation.pay.PayBaseNavigation;
import com.landarix.nagapay.presentation.pay.otp.SendCryptoOTPFragment;
import com.landarix.nagapay.presentation.pay.sendMoney.SendMoneyFragment;
import com.landarix.nagapay.presentation.pay.success.PaySuccessFragment;
import com.landarix.nagapay.presentation.pay.withdrawCrypto.WithdrawCryptoFragment;
import com.landarix.nagapay.presentation.ui.NagaItemSpinner;
import com.landarix.nagapay.presentation.ui.NagaMoneyEditTextGroup;
import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView;
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup;
import com.landarix.nagapay.presentation.ui.PinView;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding;
import io.intercom.android.sdk.helpcenter.collections.FullHelpCenterViewHolder;
import io.intercom.android.sdk.helpcenter.component.HelpCenterUiComponentsKt;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;
import io.intercom.android.sdk.homescreen.ArticleSearchCardViewHolder;
import io.intercom.android.sdk.homescreen.ConversationHistoryViewHolder;
import io.intercom.android.sdk.homescreen.ShowPreviousConversationsCardViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import app.base.BaseViewModel;

import app.mapping.DelegatedProperty;


import app.ui.util.FragmentExtensionKt;

import app.checks.NullChecks;



import spinner.SpinnerSelectionListener;


import app.util.IntentUtils;

public final class MultiClickListener implements android.view.View.OnClickListener {
    // Selects which click handler runs; set by the constructor for the target's type.
    public final int kind;
    /**
     * Held as Object and cast back in onClick; a cast is only valid for the kind set alongside it,
     * so the two fields must never be paired by hand.
     */
    public final Object target;

    /**
     * Kind 11 has no case in onClick, so clicks from a listener built here fall through to the
     * default branch.
     */
    public MultiClickListener(Activity activity) {
        this.kind = 11;
        this.target = activity;
    }

    public MultiClickListener(SendCryptoOTPFragment sendCryptoOTPFragment) {
        this.kind = 0;
        this.target = sendCryptoOTPFragment;
    }

    public MultiClickListener(SendMoneyFragment sendMoneyFragment) {
        this.kind = 1;
        this.target = sendMoneyFragment;
    }

    public MultiClickListener(PaySuccessFragment paySuccessFragment) {
        this.kind = 2;
        this.target = paySuccessFragment;
    }

    public MultiClickListener(WithdrawCryptoFragment withdrawCryptoFragment) {
        this.kind = 3;
        this.target = withdrawCryptoFragment;
    }

    public MultiClickListener(NagaItemSpinner nagaItemSpinner) {
        this.kind = 4;
        this.target = nagaItemSpinner;
    }

    public MultiClickListener(NagaMoneyEditTextGroup nagaMoneyEditTextGroup) {
        this.kind = 5;
        this.target = nagaMoneyEditTextGroup;
    }

    public MultiClickListener(NagaPayBottomNavigationView nagaPayBottomNavigationView) {
        this.kind = 6;
        this.target = nagaPayBottomNavigationView;
    }

    public MultiClickListener(NewMoneyEditTextGroup newMoneyEditTextGroup) {
        this.kind = 7;
        this.target = newMoneyEditTextGroup;
    }

    public MultiClickListener(PinView pinView) {
        this.kind = 8;
        this.target = pinView;
    }

    public MultiClickListener(IntercomCarouselActivity intercomCarouselActivity) {
        this.kind = 9;
        this.target = intercomCarouselActivity;
    }

    public MultiClickListener(IntercomActivityArticleSearchBinding articleSearchBinding) {
        this.kind = 13;
        this.target = articleSearchBinding;
    }

    public MultiClickListener(FullHelpCenterViewHolder fullHelpCenterViewHolder) {
        this.kind = 10;
        this.target = fullHelpCenterViewHolder;
    }

    public MultiClickListener(IntercomArticleSearchActivity intercomArticleSearchActivity) {
        this.kind = 12;
        this.target = intercomArticleSearchActivity;
    }

    public MultiClickListener(io.intercom.android.sdk.helpcenter.sections.FullHelpCenterViewHolder sectionsViewHolder) {
        this.kind = 14;
        this.target = sectionsViewHolder;
    }

    public MultiClickListener(ArticleSearchCardViewHolder articleSearchCardViewHolder) {
        this.kind = 15;
        this.target = articleSearchCardViewHolder;
    }

    public MultiClickListener(ConversationHistoryViewHolder conversationHistoryViewHolder) {
        this.kind = 16;
        this.target = conversationHistoryViewHolder;
    }

    public MultiClickListener(ShowPreviousConversationsCardViewHolder showPreviousConversationsCardViewHolder) {
        this.kind = 17;
        this.target = showPreviousConversationsCardViewHolder;
    }

    /**
     * The clicked view argument is not read; only kind and target decide what happens.
     */
    @Override
    public final void onClick(View view) {
        // These are shared by the cases. The view-tree walk of kind 4 fills fragment, and kind 2
        // puts the navigation extra in obj. Both start null, so a failed lookup leaves them null.
        Fragment fragment = null;
        Object obj = null;
        switch (this.kind) {
            case 0:
                SendCryptoOTPFragment sendCryptoOTPFragment = (SendCryptoOTPFragment) this.target;
                DelegatedProperty[] otpProperties = SendCryptoOTPFragment.bindingProperties;
                NullChecks.checkParameterNotNull(sendCryptoOTPFragment, "this$0");
                // Hands the PIN currently typed into the binding's pin view to the fragment's
                // submit step.
                sendCryptoOTPFragment.submitPin(sendCryptoOTPFragment.getBinding().pin.getPin());
                return;
            case 1:
                // SendMoneyFragment never builds this listener (it sends from its own button
                // handler); the decompiled body called members and actions that exist nowhere
                // (launch$default, SendFiatAction, SendCryptoAction, sendFiatResult), so it does
                // nothing.
                return;
            case 2:
                Fragment paySuccessFragment = (PaySuccessFragment) this.target;
                NullChecks.checkParameterNotNull(paySuccessFragment, "this$0");
                // This has two exits. Inside PayActivity, the activity reports a result and
                // finishes. Anywhere else, the navigation back stack is popped to the invest
                // destination.
                if (paySuccessFragment.getActivity() instanceof PayActivity) {
                    Activity payActivity = paySuccessFragment.getActivity();
                    if (payActivity != null) {
                        Activity currentActivity = paySuccessFragment.getActivity();
                        if (currentActivity != null) {
                            Intent intent = currentActivity.getIntent();
                            if (intent != null) {
                                // obj stays null when there is no activity, no intent or no such
                                // extra. In that case the result intent carries a null navigation
                                // extra.
                                obj = (PayBaseNavigation) intent.getParcelableExtra("arg_pay_base_navigation");
                            }
                        }
                        FragmentActivity fragmentActivity = paySuccessFragment.requireActivity();
                        NullChecks.checkResultNotNull(fragmentActivity, "requireActivity()");
                        // -1 is Activity.RESULT_OK. The result intent names MainActivity and
                        // passes back the same navigation extra the activity was started with.
                        payActivity.setResult(-1, new Intent(fragmentActivity, MainActivity.class)
                                .putExtra("arg_pay_base_navigation", (PayBaseNavigation) obj));
                    }
                    // finish comes after setResult, because Android delivers the result that is
                    // set when the activity finishes.
                    Activity finishingActivity = paySuccessFragment.getActivity();
                    if (finishingActivity != null) {
                        finishingActivity.finish();
                    }
                } else {
                    // Writes switch_to_investments = true into the invest destination's back stack
                    // entry before popping to it, so that screen can read the flag once it is on
                    // top again. popBackStack with false keeps invest itself on the stack.
                    FragmentExtensionKt.setBackStackResult(paySuccessFragment, R.id.invest, "switch_to_investments", Boolean.TRUE);
                    NavController navController = NavHostFragment.findNavController(paySuccessFragment);
                    NullChecks.checkResultNotNull(navController, "NavHostFragment.findNavController(this)");
                    navController.popBackStack(R.id.invest, false);
                }
                return;
            case 3:
                // Continue on the withdraw screen: sends the amount to the address (the fragment
                // reads its own fields and fee).
                ((WithdrawCryptoFragment) this.target).sendWithdrawal();
                return;
            case 4:
                Object obj2 = this.target;
                int i = NagaItemSpinner.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull((NagaItemSpinner) obj2, "this$0");
                NagaItemSpinner nagaItemSpinner = (NagaItemSpinner) obj2;
                // Walk up the view tree until a view with an attached fragment is found.
                View view2 = nagaItemSpinner;
                // Checks each view for the fragment tag that FragmentManager puts on a fragment's
                // root view. For a spinner inside a LinearLayout inside a fragment's root, the
                // spinner has no tag, then the LinearLayout has none, then the root has it and the
                // loop stops. If a parent is not a View, the loop ends with fragment still null.
                while (true) {
                    ViewParent parent = null;
                    if (view2 != null) {
                        fragment = (Fragment) view2.getTag(androidx.fragment.R.id.fragment_container_view_tag);
                        if (fragment != null) {
                            break;
                        }
                        ViewParent parent2 = view2.getParent();
                        if (parent2 instanceof View) {
                            parent = parent2;
                        }
                        view2 = (View) parent;
                    } else {
                        break;
                    }
                }
                // A spinner that is not placed inside any fragment's view tree cannot open its
                // dialog, so this throws instead.
                if (!(fragment != null)) {
                    throw new IllegalStateException("View " + ((Object) nagaItemSpinner) + " does not have a Fragment set");
                }
                Iterable items = nagaItemSpinner.getItems();
                // collectionSizeOrDefault uses the real size when items is a Collection and 10
                // otherwise, as a starting capacity only.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator it = items.iterator();
                // Labels are added in item order, so a position picked in the dialog refers to the
                // same index in the spinner's items.
                while (it.hasNext()) {
                    arrayList.add(((SpinnerItem) it.next()).getText());
                }
                SpinnerSelectionListener selectionListener = new SpinnerSelectionListener(nagaItemSpinner);
                FragmentActivity requireActivity = fragment.requireActivity();
                NullChecks.checkResultNotNull(requireActivity, "requireActivity()");
                // The dialog is hosted by the found fragment's activity with an empty title, and
                // the listener built around this spinner receives the choice.
                IntentUtils.showListDialog(requireActivity, "", arrayList, selectionListener);
                return;
            case 5:
                NagaMoneyEditTextGroup nagaMoneyEditTextGroup = (NagaMoneyEditTextGroup) this.target;
                int i2 = NagaMoneyEditTextGroup.DEFAULT_MODE;
                NullChecks.checkParameterNotNull(nagaMoneyEditTextGroup, "this$0");
                // The callback runs only while a currency can be chosen; otherwise the tap is
                // ignored.
                if (nagaMoneyEditTextGroup.currencySelectable) {
                    nagaMoneyEditTextGroup.getOnCurrencyCodeClickListener().invoke();
                }
                return;
            case 6:
                NagaPayBottomNavigationView bottomNavigationView = (NagaPayBottomNavigationView) this.target;
                int i3 = NagaPayBottomNavigationView.DEFAULT_MODE;
                NullChecks.checkParameterNotNull(bottomNavigationView, "this$0");
                // Unlike the money fields, the pay callback runs on every click with no condition.
                bottomNavigationView.getOnPayClickListener().invoke();
                return;
            case 7:
                NewMoneyEditTextGroup newMoneyEditTextGroup = (NewMoneyEditTextGroup) this.target;
                int i4 = NewMoneyEditTextGroup.DEFAULT_MODE;
                NullChecks.checkParameterNotNull(newMoneyEditTextGroup, "this$0");
                // Same rule as kind 5: a tap forwards only while currencySelectable is true.
                if (newMoneyEditTextGroup.currencySelectable) {
                    newMoneyEditTextGroup.getOnCurrencyCodeClickListener().invoke();
                }
                return;
            case 8:
                PinView pinView = (PinView) this.target;
                int i5 = PinView.DEFAULT_MODE;
                NullChecks.checkParameterNotNull(pinView, "this$0");
                // Tapping anywhere on the PIN view opens the soft keyboard for entry.
                pinView.showKeyboard();
                return;
            default:
                // Kinds 9 to 17 pair Intercom SDK views with the SDK's own click handlers, which
                // the SDK does not expose; no app code builds them, so they do nothing.
                return;
        }
    }
}
