// Hand-written view binding for res/layout/fragment_crypto_wallet.xml (the layout carries tools:viewBindingIgnore);
// CryptoWalletBinder builds it with this constructor, children in id order.
package com.landarix.nagapay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.LineChart;
import com.landarix.nagapay.presentation.ui.LimitedTouchableMotionLayout;

public final class FragmentCryptoWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is set from the first constructor argument, a separate parameter from
   * motionLayout, so the two fields refer to one view only when the caller passes the same object
   * for both.
   */
  private final LimitedTouchableMotionLayout rootView;
  public final TextView approxBalance;
  public final LineChart chart;
  /**
   * The five period fields are plain Views, so anything beyond View methods needs a cast by the
   * caller.
   */
  public final View chartOneMonth;
  public final View chartOneWeek;
  public final View chartOneYear;
  public final View chartSixMonth;
  public final View chartThreeMonth;
  public final TextView cryptoBalance;
  public final View cryptoBalanceProgress;
  public final ImageView cryptoIcon;
  public final TextView cryptoPrice;
  public final TextView cryptoPriceLabel;
  public final TextView cryptoPricePercent;
  public final View manage;
  /** The root motion layout itself. */
  public final LimitedTouchableMotionLayout motionLayout;
  public final RadioGroup period;
  /**
   * A nested binding rather than a view; the toolbar view itself is toolbar.getRoot().
   */
  public final ToolbarBinding toolbar;
  public final View transactionsContainer;

  /**
   * Stores each argument as given, with no lookup or null check; many parameters share the type
   * View or TextView, so arguments passed in the wrong order still compile and land in the wrong
   * fields.
   */
  public FragmentCryptoWalletBinding(LimitedTouchableMotionLayout rootView, TextView approxBalance,
      LineChart chart, View chartOneMonth, View chartOneWeek, View chartOneYear, View chartSixMonth,
      View chartThreeMonth, TextView cryptoBalance, View cryptoBalanceProgress, ImageView cryptoIcon,
      TextView cryptoPrice, TextView cryptoPriceLabel, TextView cryptoPricePercent, View manage,
      LimitedTouchableMotionLayout motionLayout, RadioGroup period, ToolbarBinding toolbar,
      View transactionsContainer) {
    this.rootView = rootView;
    this.approxBalance = approxBalance;
    this.chart = chart;
    this.chartOneMonth = chartOneMonth;
    this.chartOneWeek = chartOneWeek;
    this.chartOneYear = chartOneYear;
    this.chartSixMonth = chartSixMonth;
    this.chartThreeMonth = chartThreeMonth;
    this.cryptoBalance = cryptoBalance;
    this.cryptoBalanceProgress = cryptoBalanceProgress;
    this.cryptoIcon = cryptoIcon;
    this.cryptoPrice = cryptoPrice;
    this.cryptoPriceLabel = cryptoPriceLabel;
    this.cryptoPricePercent = cryptoPricePercent;
    this.manage = manage;
    this.motionLayout = motionLayout;
    this.period = period;
    this.toolbar = toolbar;
    this.transactionsContainer = transactionsContainer;
  }

  /**
   * Narrows the ViewBinding return type to LimitedTouchableMotionLayout, so callers get the motion
   * layout without casting.
   */
  @Override
  public LimitedTouchableMotionLayout getRoot() {
    return rootView;
  }
}
