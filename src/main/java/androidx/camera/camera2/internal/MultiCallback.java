/*
 * Adapts one bound object to several unrelated callback interfaces (activity results,
 * pull-to-refresh, tab setup, Branch init, a Task continuation and a synchronization critical
 * section), so a single class can be passed wherever any of them is expected. A constructor fixes
 * the pairing of target and numeric tag, and both fields are final, so that pairing never changes
 * afterwards. Tags 19, 20 and 22 serve onActivityResult, 23, 27 and 28 serve onConfigureTab, 24 to
 * 26 and 29 serve onRefresh, 21 serves onInitFinished, 18 serves then and 10 serves execute. The
 * last three of those methods do not switch on kind; each casts target straight to the one type it
 * needs.
 */
package androidx.camera.camera2.internal;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.auth.registeredAddress.RegisteredAddressFragment;
import com.landarix.nagapay.presentation.base.camera.CameraFragment;
import com.landarix.nagapay.presentation.launcher.LauncherActivity;
import com.landarix.nagapay.presentation.main.MainActivity;
import com.landarix.nagapay.presentation.main.crypto.root.CryptoRootFragment;
import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment;
import com.landarix.nagapay.presentation.main.invest.InvestRootFragment;
import com.landarix.nagapay.presentation.main.invest.assetBuySell.AssetBuySellFragment;
import com.landarix.nagapay.presentation.pay.PayBaseNavigation;

import app.autocopy.AutocopyFragment;
import ui.binding.PagerTabBinding;
import kotlin.jvm.internal.Intrinsics;
import io.branch.referral.BranchError;
import crypto.transactions.CryptoTransactionsFragment;
import app.mapping.DelegatedProperty;
import app.ui.util.ViewExtensions;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import androidx.appcompat.content.res.AppCompatResources;
import app.extensions.TextExtensionsKt;
import app.caltanex.TalveToAccountsFragment;

import io.branch.referral.Branch;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * Each instance binds one object in target and a tag in kind, and every interface method switches on
 * kind. A method's default branch casts target to the type it expects, so a tag with no matching case in that
 * method ends in a ClassCastException.
 */
public final class MultiCallback implements SynchronizationGuard.CriticalSection,
        SuccessContinuation, ActivityResultCallback, Branch.BranchReferralInitListener,
        TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {
    // Selects which callback body runs for the bound object in target.
    public final int kind;
    /**
     * Typed as Object so one field can hold every constructor's argument; callbacks recover the
     * concrete type by casting, and kind tells them which cast to make.
     */
    public final Object target;

    /**
     * Each constructor sets a distinct tag. Keep it in step with the case that casts target back to
     * this parameter type.
     */
    public MultiCallback(SynchronizationGuard.CriticalSection action) {
        // Tag 10 is the instance execute() is written for; execute casts without looking at kind.
        this.kind = 10;
        this.target = action;
    }

    public MultiCallback(SQLiteDatabase database) {
        this.kind = 13;
        this.target = database;
    }

    public MultiCallback(Map map) {
        this.kind = 14;
        this.target = map;
    }

    public MultiCallback(CrashlyticsNativeComponentDeferredProxy proxy) {
        this.kind = 15;
        this.target = proxy;
    }

    public MultiCallback(SessionReportingCoordinator coordinator) {
        this.kind = 16;
        this.target = coordinator;
    }

    public MultiCallback(CountDownLatch latch) {
        this.kind = 17;
        this.target = latch;
    }

    /**
     * Tag 18 pairs with then(), which completes with this response.
     */
    public MultiCallback(com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse fetchResponse) {
        this.kind = 18;
        this.target = fetchResponse;
    }

    /**
     * Tag 19 is read by onActivityResult together with a Boolean result.
     */
    public MultiCallback(RegisteredAddressFragment registeredAddressFragment) {
        this.kind = 19;
        this.target = registeredAddressFragment;
    }

    /**
     * Tag 20 is read by onActivityResult together with a Boolean result.
     */
    public MultiCallback(CameraFragment cameraFragment) {
        this.kind = 20;
        this.target = cameraFragment;
    }

    /**
     * Tag 21 is the only pairing onInitFinished can handle, since it casts target to
     * LauncherActivity unconditionally.
     */
    public MultiCallback(LauncherActivity launcherActivity) {
        this.kind = 21;
        this.target = launcherActivity;
    }

    /**
     * Tag 22 has no case of its own in onActivityResult; it reaches MainActivity through the
     * default branch.
     */
    public MultiCallback(MainActivity mainActivity) {
        this.kind = 22;
        this.target = mainActivity;
    }

    /**
     * Tag 23 has an explicit case in onConfigureTab.
     */
    public MultiCallback(CryptoRootFragment cryptoRootFragment) {
        this.kind = 23;
        this.target = cryptoRootFragment;
    }

    /**
     * Tag 24 has an explicit case in onRefresh.
     */
    public MultiCallback(TalveToAccountsFragment talveToAccountsFragment) {
        this.kind = 24;
        this.target = talveToAccountsFragment;
    }

    public MultiCallback(CryptoTransactionsFragment cryptoTransactionsFragment) {
        this.kind = 25;
        this.target = cryptoTransactionsFragment;
    }

    /**
     * Tag 26 has an explicit case in onRefresh.
     */
    public MultiCallback(CardTransactionsFragment cardTransactionsFragment) {
        this.kind = 26;
        this.target = cardTransactionsFragment;
    }

    public MultiCallback(DeferrableSurface deferrableSurface) {
        this.kind = 4;
        this.target = deferrableSurface;
    }

    /**
     * Tag 27 has an explicit case in onConfigureTab.
     */
    public MultiCallback(InvestRootFragment investRootFragment) {
        this.kind = 27;
        this.target = investRootFragment;
    }

    /**
     * Tag 28 relies on the default branch of onConfigureTab.
     */
    public MultiCallback(AssetBuySellFragment assetBuySellFragment) {
        this.kind = 28;
        this.target = assetBuySellFragment;
    }

    /**
     * Tag 29 relies on the default branch of onRefresh.
     */
    public MultiCallback(AutocopyFragment autocopyFragment) {
        this.kind = 29;
        this.target = autocopyFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Cases 19 and 20 expect a Boolean result; Intrinsics.areEqual treats null like false, so
        // only an exact TRUE triggers the address reload or the camera start.
        switch (this.kind) {
            case 19:
                RegisteredAddressFragment registeredAddressFragment = (RegisteredAddressFragment) this.target;
                Boolean bool = (Boolean) obj;
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    registeredAddressFragment.createViewModel().loadRegisteredAddress();
                    return;
                }
                return;
            case 20:
                CameraFragment cameraFragment = (CameraFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                if (Intrinsics.areEqual(bool2, Boolean.TRUE)) {
                    cameraFragment.startCamera();
                    return;
                }
                return;
            default:
                // The default branch serves tag 22 and expects a full ActivityResult rather than a
                // Boolean, so the cast of obj fails if the launcher delivers anything else.
                MainActivity mainActivity = (MainActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int resultCode = activityResult.getResultCode();
                // -1 is Activity.RESULT_OK; a cancelled or any other result code leaves every
                // balance untouched.
                if (resultCode == -1) {
                    Intent intent = activityResult.getData();
                    // A missing Intent or extra yields null, which matches none of the checks
                    // below and so ends in the silent return at the bottom.
                    PayBaseNavigation payBaseNavigation = intent == null ? null : (PayBaseNavigation) intent.getParcelableExtra("arg_pay_base_navigation");
                    // The four crypto flows refresh only the crypto balance; for example a
                    // returned SendCryptoPayNavigation calls requestCryptoBalanceUpdate once and
                    // returns without touching the fiat or trading balance.
                    if (payBaseNavigation instanceof PayBaseNavigation.ExchangeCryptoToFiatPayNavigation) {
                        mainActivity.requestCryptoBalanceUpdate();
                        return;
                    }
                    if (payBaseNavigation instanceof PayBaseNavigation.ExchangeCryptoPayNavigation) {
                        mainActivity.requestCryptoBalanceUpdate();
                        return;
                    }
                    if (payBaseNavigation instanceof PayBaseNavigation.WithdrawCryptoPayNavigation) {
                        mainActivity.requestCryptoBalanceUpdate();
                        return;
                    }
                    if (payBaseNavigation instanceof PayBaseNavigation.SendCryptoPayNavigation) {
                        mainActivity.requestCryptoBalanceUpdate();
                        return;
                    }
                    // BankTransferPayNavigation is compared by equality against its single
                    // INSTANCE rather than by instanceof; it and the two send-money flows refresh
                    // the main balance.
                    if (Intrinsics.areEqual(payBaseNavigation, PayBaseNavigation.BankTransferPayNavigation.INSTANCE)) {
                        mainActivity.requestBalanceUpdate();
                        return;
                    }
                    if (payBaseNavigation instanceof PayBaseNavigation.SendMoneyPayNavigation) {
                        mainActivity.requestBalanceUpdate();
                        return;
                    }
                    if (payBaseNavigation instanceof PayBaseNavigation.SendMoneyToContactPayNavigation) {
                        mainActivity.requestBalanceUpdate();
                        return;
                    }
                    // The three trading flows refresh the trading balance; any other navigation
                    // type falls through to the final empty return.
                    if (payBaseNavigation instanceof PayBaseNavigation.ValnoLiaNavigation) {
                        mainActivity.requestTradingBalanceUpdate();
                        return;
                    } else if (payBaseNavigation instanceof PayBaseNavigation.TopUpTradingNavigation) {
                        mainActivity.requestTradingBalanceUpdate();
                        return;
                    } else if (payBaseNavigation instanceof PayBaseNavigation.WebTopUpTradingNavigation) {
                        mainActivity.requestTradingBalanceUpdate();
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Tag 10 returns whatever the action produces.
     */
    @Override
    public Object execute() {
        // The cast ignores kind, so whichever constructor built the instance, this call requires a
        // CriticalSection in target.
        return ((SynchronizationGuard.CriticalSection) this.target).execute();
    }

    @Override
    public Task then(Object obj) {
        // The incoming value is cast to ConfigContainer but not used afterwards, so an argument of
        // another type throws ClassCastException before any Task is made.
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse fetchResponse = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) this.target;
        com.google.firebase.remoteconfig.internal.ConfigContainer container = (com.google.firebase.remoteconfig.internal.ConfigContainer) obj;
        // Tasks.forResult gives an already successful Task, so a continuation chained after this
        // one runs without waiting on further work.
        return Tasks.forResult(fetchResponse);
    }

    /**
     * Refresh handler. Tags 24 and 25 run their callback before refreshing. The default branch
     * assumes tag 29.
     */
    @Override
    public void onRefresh() {
        switch (this.kind) {
            // Tag 24 first invokes the search-collapse callback, then reloads trading methods
            // through the fragment's view model.
            case 24:
                TalveToAccountsFragment talveToAccountsFragment = (TalveToAccountsFragment) this.target;
                talveToAccountsFragment.getOnSearchCollapsed().invoke();
                talveToAccountsFragment.createViewModel().loadTradingMethods();
                return;
            case 25:
                // Tag 25 likewise runs its search animation callback before refreshing, keeping
                // the same order as tag 24.
                CryptoTransactionsFragment cryptoTransactionsFragment = (CryptoTransactionsFragment) this.target;
                cryptoTransactionsFragment.getOnSearchAnimationCallbacks().invoke();
                cryptoTransactionsFragment.refreshTransactions();
                return;
            // Tag 26 only refreshes the adapter and has no search callback to run first.
            case 26:
                CardTransactionsFragment cardTransactionsFragment = (CardTransactionsFragment) this.target;
                cardTransactionsFragment.getAdapter().refresh();
                return;
            default:
                AutocopyFragment autocopyFragment = (AutocopyFragment) this.target;
                DelegatedProperty[] autocopyProperties = AutocopyFragment.bindingProperties;
                // The feed flag decides which one of the two adapters reloads; the other keeps its
                // current data.
                if (autocopyFragment.getShowActivityFeed()) {
                    autocopyFragment.getActivityAdapter().refresh();
                    return;
                }
                autocopyFragment.getLeaderboardAdapter().refresh();
                return;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Each case builds a title for position 0 and another for position 1; any other position
        // returns without setting a custom view on the tab.
        switch (this.kind) {
            case 23:
                CryptoRootFragment cryptoRootFragment = (CryptoRootFragment) this.target;
                if (position != 0) {
                    if (position == 1) {
                        // A fresh binding is inflated for every tab, so each tab gets its own
                        // TextView instance.
                        PagerTabBinding tradingBinding = PagerTabBinding.inflate(LayoutInflater.from(cryptoRootFragment.requireContext()));
                        // The binding root is cast to AppCompatTextView, so the pager tab layout
                        // must have a text view as its root or this line throws.
                        TextView tradingTitle = (AppCompatTextView) tradingBinding.getRoot();
                        tradingTitle.setText(ViewExtensions.getString(tradingTitle, R.string.trading_accounts));
                        tab.setCustomView(tradingTitle);
                        return;
                    }
                    return;
                }
                PagerTabBinding walletsBinding = PagerTabBinding.inflate(LayoutInflater.from(cryptoRootFragment.requireContext()));
                TextView walletsTitle = (AppCompatTextView) walletsBinding.getRoot();
                walletsTitle.setText(ViewExtensions.getString(walletsTitle, R.string.crypto_wallets));
                // Only the position-0 title is set bold; the position-1 title keeps the layout's
                // default weight.
                TextExtensionsKt.setBoldText(walletsTitle);
                tab.setCustomView(walletsTitle);
                return;
            case 27:
                InvestRootFragment investRootFragment = (InvestRootFragment) this.target;
                DelegatedProperty[] investRootProperties = InvestRootFragment.properties;
                if (position != 0) {
                    if (position == 1) {
                        PagerTabBinding copyBinding = PagerTabBinding.inflate(LayoutInflater.from(investRootFragment.requireContext()));
                        TextView copyTitle = (AppCompatTextView) copyBinding.getRoot();
                        copyTitle.setText(ViewExtensions.getString(copyTitle, R.string.copy_investors));
                        tab.setCustomView(copyTitle);
                        return;
                    }
                    return;
                }
                PagerTabBinding investBinding = PagerTabBinding.inflate(LayoutInflater.from(investRootFragment.requireContext()));
                TextView investTitle = (AppCompatTextView) investBinding.getRoot();
                investTitle.setText(ViewExtensions.getString(investTitle, R.string.invest));
                TextExtensionsKt.setBoldText(investTitle);
                tab.setCustomView(investTitle);
                return;
            default:
                // The default branch serves tag 28; unlike the other cases, position 0 is the sell
                // tab and position 1 the buy tab, and neither title is set bold.
                AssetBuySellFragment assetBuySellFragment = (AssetBuySellFragment) this.target;
                if (position != 0) {
                    if (position == 1) {
                        PagerTabBinding buyBinding = PagerTabBinding.inflate(LayoutInflater.from(assetBuySellFragment.requireContext()));
                        AppCompatTextView buyTitle = (AppCompatTextView) buyBinding.getRoot();
                        buyTitle.setText(ViewExtensions.getString(buyTitle, R.string.invest_display_buy));
                        buyTitle.setTextColor(AppCompatResources.getColorStateList(buyTitle.getContext(), R.color.tab_buy_text_selector));
                        // Only the buy title is set disabled, so its color state list resolves to
                        // the disabled-state entry while the sell title resolves to the enabled
                        // one.
                        buyTitle.setEnabled(false);
                        tab.setCustomView(buyTitle);
                        return;
                    }
                    return;
                }
                PagerTabBinding sellBinding = PagerTabBinding.inflate(LayoutInflater.from(assetBuySellFragment.requireContext()));
                AppCompatTextView sellTitle = (AppCompatTextView) sellBinding.getRoot();
                sellTitle.setText(ViewExtensions.getString(sellTitle, R.string.invest_display_sell));
                sellTitle.setTextColor(AppCompatResources.getColorStateList(sellTitle.getContext(), R.color.tab_sell_text_selector));
                tab.setCustomView(sellTitle);
                return;
        }
    }

    @Override
    public void onInitFinished(JSONObject jSONObject, BranchError initError) {
        LauncherActivity launcherActivity = (LauncherActivity) this.target;
        int defaultInt = LauncherActivity.DEFAULT_INT;
        // runOnUiThread runs the task at once when already on the main thread and posts it to the
        // main thread otherwise, so MultiTask always runs there.
        launcherActivity.runOnUiThread(new MultiTask(initError, launcherActivity, jSONObject));
    }

    // Lets checked exceptions pass through interface methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because generics are erased, the cast to T does nothing at run time and the original
        // throwable is thrown as is, even a checked one; the RuntimeException return type lets a
        // caller write throw rethrow(e) so code after it counts as unreachable.
        throw (T) thrown;
    }
}
