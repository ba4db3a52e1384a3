package app.talveto;

import androidx.appcompat.widget.AppCompatTextView;

import com.landarix.nagapay.presentation.entity.Card;
import com.landarix.nagapay.presentation.entity.TradingBalance;
import com.landarix.nagapay.presentation.main.home.HomeFragment;

import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding;
import androidx.constraintlayout.motion.widget.MotionLayout;

import java.math.BigDecimal;

import kotlin.collections.CollectionsKt;

import util.ArrayUtils;

/**
 * A single Runnable serves three view updates. The constructor fixes type and stores the matching
 * pair in target and value, which run() casts back.
 */
public final class ViewUpdateTask implements Runnable {
    public final Object value;
    public final Object target;
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                TalveToFragment talveToFragment = (TalveToFragment) this.target;
                TradingBalance tradingBalance = (TradingBalance) this.value;
                AppCompatTextView appCompatTextView = talveToFragment.getBinding().tradingAccountBalanceCount;
                // The old balance must be read before it is overwritten below, because the
                // animation starts from it.
                BigDecimal bigDecimal = talveToFragment.getLiveBalance();
                // animate from the shown balance to the new one, then remember it
                ArrayUtils.animateValueChange(appCompatTextView, bigDecimal, tradingBalance.getLiveBalance(), null, 2, false);
                // Storing the new value makes it the start value of the next update.
                talveToFragment.setLiveBalance(tradingBalance.getLiveBalance());
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Card card = (Card) this.value;
                // The start value is the balance of the pager adapter's first card, not of this
                // card.
                ArrayUtils.animateValueChange(homeFragment.getBinding().balanceView, CollectionsKt.first(homeFragment.getPagerAdapter().getCards()).getBalance(), card.getBalance(), null, 2, false);
                return;
            // Type 2 lands here, and so would any other value, which is only possible through
            // these constructors.
            default:
                // Type 2 pairs an Intercom help-center binding with one of the SDK's own motion
                // listeners; no app code builds it and the SDK offers no call for it, so it does nothing.
                return;
        }
    }

    public ViewUpdateTask(HomeFragment obj, Card obj2) {
        this.type = 1;
        this.target = obj;
        this.value = obj2;
    }

    public ViewUpdateTask(TalveToFragment obj, TradingBalance obj2) {
        this.type = 0;
        this.target = obj;
        this.value = obj2;
    }

    public ViewUpdateTask(IntercomFragmentHelpCenterArticleBinding obj, MotionLayout.TransitionListener obj2) {
        this.type = 2;
        this.target = obj;
        this.value = obj2;
    }
}
