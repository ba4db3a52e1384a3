package androidx.camera.camera2.internal;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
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
import callbacks.CallbackSource;
import cct.HttpTransportBackend;
import checks.ObjectChecks;
import common.ExecutorProvider;
import io.branch.referral.BranchError;
import concurrent.PendingResult;
import contexts.DeliveryContext;
import crypto.transactions.CryptoTransactionsFragment;
import deferred.ComponentProvider;
import deferred.DeferredComponent;
import app.mapping.DelegatedProperty;
import encoding.PayloadEncoder;
import app.ui.util.ViewExtensions;
import functions.Mapper;
import futures.FutureUtils;
import json.JsonPayloadEncoder;
import logging.TransportLog;
import model.BatchedRequest;
import model.LogResponseBody;
import persistence.EventStore;
import persistence.StoreAction;
import persistence.StoreComponent;
import resources.ColorResources;
import scheduling.ContextRescheduler;
import styling.TabTitles;
import synchronization.Guard;
import app.caltanex.TalveToAccountsFragment;
import transport.PayloadEncoding;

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
 * Each instance binds one object in h and a tag in g, and every interface method switches on g. A
 * method's default branch casts h to the type it expects, so a tag with no matching case in that
 * method ends in a ClassCastException.
 */
public final class k1_2 implements androidx.concurrent.futures.b_2.c_2, androidx.camera.core.f0_2.k_2.b_2, Mapper,
        CallbackSource.Listener, Guard.Section, EventStore.Producer, EventStore.Transform, DeferredComponent.Handler,
        Continuation, SuccessContinuation, androidx.activity.result.a_2, Branch.BranchReferralInitListener,
        com.google.android.material.tabs.c_2.b_2, SwipeRefreshLayout.h_2 {
    // Selects which callback body runs for the bound object in h.
    public final int g;
    public final Object h;

    /**
     * Each constructor sets a distinct tag. Keep it in step with the case that casts h back to
     * this parameter type.
     */
    public k1_2(StoreAction action) {
        this.g = 10;
        this.h = action;
    }

    public k1_2(ContextRescheduler rescheduler) {
        this.g = 11;
        this.h = rescheduler;
    }

    public k1_2(StoreComponent storeComponent) {
        this.g = 12;
        this.h = storeComponent;
    }

    public k1_2(SQLiteDatabase database) {
        this.g = 13;
        this.h = database;
    }

    public k1_2(Map map) {
        this.g = 14;
        this.h = map;
    }

    public k1_2(CrashlyticsNativeComponentDeferredProxy proxy) {
        this.g = 15;
        this.h = proxy;
    }

    public k1_2(SessionReportingCoordinator coordinator) {
        this.g = 16;
        this.h = coordinator;
    }

    public k1_2(CountDownLatch latch) {
        this.g = 17;
        this.h = latch;
    }

    public k1_2(com.google.firebase.remoteconfig.internal.c_2.a_2 fetchResponse) {
        this.g = 18;
        this.h = fetchResponse;
    }

    public k1_2(RegisteredAddressFragment registeredAddressFragment) {
        this.g = 19;
        this.h = registeredAddressFragment;
    }

    public k1_2(CameraFragment cameraFragment) {
        this.g = 20;
        this.h = cameraFragment;
    }

    public k1_2(LauncherActivity launcherActivity) {
        this.g = 21;
        this.h = launcherActivity;
    }

    public k1_2(MainActivity mainActivity) {
        this.g = 22;
        this.h = mainActivity;
    }

    public k1_2(CryptoRootFragment cryptoRootFragment) {
        this.g = 23;
        this.h = cryptoRootFragment;
    }

    public k1_2(TalveToAccountsFragment talveToAccountsFragment) {
        this.g = 24;
        this.h = talveToAccountsFragment;
    }

    public k1_2(CryptoTransactionsFragment cryptoTransactionsFragment) {
        this.g = 25;
        this.h = cryptoTransactionsFragment;
    }

    public k1_2(CardTransactionsFragment cardTransactionsFragment) {
        this.g = 26;
        this.h = cardTransactionsFragment;
    }

    public k1_2(m1_2 captureSession) {
        this.g = 0;
        this.h = captureSession;
    }

    public k1_2(androidx.camera.core.f0_2 cameraCore) {
        this.g = 1;
        this.h = cameraCore;
    }

    public k1_2(androidx.camera.core.w0_2 imageReader) {
        this.g = 2;
        this.h = imageReader;
    }

    public k1_2(androidx.camera.core.impl.h_2 cameraRepository) {
        this.g = 3;
        this.h = cameraRepository;
    }

    public k1_2(DeferrableSurface deferrableSurface) {
        this.g = 4;
        this.h = deferrableSurface;
    }

    public k1_2(androidx.camera.view.f_2 streamState) {
        this.g = 6;
        this.h = streamState;
    }

    public k1_2(androidx.camera.view.p_2 textureView) {
        this.g = 7;
        this.h = textureView;
    }

    public k1_2(HttpTransportBackend backend) {
        this.g = 9;
        this.h = backend;
    }

    public k1_2(PendingResult future) {
        this.g = 5;
        this.h = future;
    }

    public k1_2(CallbackSource callbackSource) {
        this.g = 8;
        this.h = callbackSource;
    }

    public k1_2(InvestRootFragment investRootFragment) {
        this.g = 27;
        this.h = investRootFragment;
    }

    public k1_2(AssetBuySellFragment assetBuySellFragment) {
        this.g = 28;
        this.h = assetBuySellFragment;
    }

    public k1_2(AutocopyFragment autocopyFragment) {
        this.g = 29;
        this.h = autocopyFragment;
    }

    /**
     * Hands the completer to the bound object and returns a label for the future. The default
     * branch assumes tag 7.
     */
    @Override
    public Object b(androidx.concurrent.futures.b_2.a_2 completer) {
        String concat;
        switch (this.g) {
            case 0:
                m1_2 session = (m1_2) this.h;
                // The completer is stored before the label is built, so it is in place by the time
                // this returns.
                session.r = completer;
                concat = "StartStreamingFuture[session=" + session + "]";
                break;
            case 2:
                androidx.camera.core.w0_2 imageReader = (androidx.camera.core.w0_2) this.h;
                // Cases 2 and 3 store the completer while holding the object's monitor a. Other
                // threads reading the field must take the same monitor.
                synchronized (imageReader.a) {
                    imageReader.k = completer;
                    concat = "ProcessingImageReader-close";
                }
                break;
            case 3:
                androidx.camera.core.impl.h_2 cameraRepository = (androidx.camera.core.impl.h_2) this.h;
                synchronized (cameraRepository.a) {
                    cameraRepository.e = completer;
                    concat = "CameraRepository-deinit";
                }
                break;
            case 4:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.h;
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                // Unlike cases 2 and 3, the label is built outside the monitor.
                concat = "DeferrableSurface-termination(" + deferrableSurface + ")";
                break;
            case 5:
                PendingResult future = (PendingResult) this.h;
                // Copies the outcome of the bound future into the completer, passing the value
                // through the identity function.
                FutureUtils.propagateTransform(false, future, FutureUtils.IDENTITY_FUNCTION, completer, ExecutorProvider.directExecutor());
                concat = "nonCancellationPropagating[" + future + "]";
                break;
            default:
                ((androidx.camera.view.p_2) this.h).j.set(completer);
                concat = "textureViewImpl_waitForNextFrame";
                break;
        }
        return concat;
    }

    @Override
    public void e(ComponentProvider provider) {
        // Tag 15 only; forwards the provider together with the bound proxy.
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.h, provider);
    }

    @Override
    public Object then(Task task) {
        // Tag 16 goes to the coordinator. Any other tag is treated as 17 and waits on the latch.
        switch (this.g) {
            case 16:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.h, task);
            default:
                return Utils.c((CountDownLatch) this.h, task);
        }
    }

    /**
     * Checked exceptions from any branch leave through rethrow without wrapping.
     */
    @Override
    public Object apply(Object obj) {
        try {
            switch (this.g) {
                case 6:
                    androidx.camera.view.f_2 streamState = (androidx.camera.view.f_2) this.h;
                    // Tag 6 ignores the input and always returns null after marking the stream as
                    // streaming.
                    streamState.a(PreviewView.StreamState.STREAMING);
                    return null;
                case 9:
                    HttpTransportBackend backend = (HttpTransportBackend) this.h;
                    HttpTransportBackend.HttpRequest request = (HttpTransportBackend.HttpRequest) obj;
                    TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s). Only the read timeout comes
                    // from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here. 301, 302 and 307 are returned to the caller
                    // along with the Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when a key is present.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            // If encoding fails, the gzip stream and then the connection stream
                            // are closed. Any close failure is attached as suppressed, so the
                            // first exception is what propagates.
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                PayloadEncoder encoder = backend.dataEncoder;
                                BatchedRequest requestBody = request.requestBody;
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((JsonPayloadEncoder) encoder).encode(requestBody, writer);
                            } catch (Throwable th) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable th) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th3) {
                                    th.addSuppressed(th3);
                                }
                            }
                            throw th;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        // Connect and DNS failures are reported as a synthetic 500 instead of
                        // throwing.
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e2) {
                        // Encode or write failures are reported as a synthetic 400.
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new HttpTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // An IOException while reading the status is not caught above and propagates.
                    int responseCode = httpURLConnection.getResponseCode();
                    TransportLog.info("CctTransportBackend", "Status Code: " + responseCode);
                    TransportLog.info("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    TransportLog.info("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // Other non-200 codes return with no body read and a wait of 0.
                        if (responseCode != 200) {
                            return new HttpTransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        // The body is gunzipped only when the server labels it gzip, whatever was
                        // requested in Accept-Encoding.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            // Only nextRequestWaitMillis is kept from the parsed body.
                            long nextRequestWaitMillis = ((LogResponseBody) com.google.android.datatransport.cct.internal.i_2.a(new BufferedReader(new InputStreamReader(responseStream)))).nextRequestWaitMillis;
                            return new HttpTransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                        }
                    }
                    // If Location is absent, the URL constructor throws and the exception
                    // propagates.
                    return new HttpTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                default:
                    // Tag 14: groups cursor rows into the map bound at construction, which is
                    // mutated in place.
                    Map map = (Map) this.h;
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                    // An empty cursor leaves the map unchanged.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        // Column 0 is the event id. Rows repeating an id add to the same set
                        // instead of replacing it.
                        Set set = (Set) map.get(Long.valueOf(eventId));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(eventId), set);
                        }
                        // Columns 1 and 2 become the metadata pair.
                        set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Tags 19 and 20 take a permission result. The default branch assumes tag 22 and takes an
     * activity result.
     */
    @Override
    public void a(Object obj) {
        switch (this.g) {
            case 19:
                RegisteredAddressFragment registeredAddressFragment = (RegisteredAddressFragment) this.h;
                Boolean bool = (Boolean) obj;
                DelegatedProperty[] registeredAddressProperties = RegisteredAddressFragment.delegatedProperties;
                // Only an explicit TRUE acts. FALSE or null does nothing.
                if (ObjectChecks.areEqual(bool, Boolean.TRUE)) {
                    registeredAddressFragment.getViewModel().onPermissionGranted();
                    return;
                }
                return;
            case 20:
                CameraFragment cameraFragment = (CameraFragment) this.h;
                Boolean bool2 = (Boolean) obj;
                DelegatedProperty[] cameraProperties = CameraFragment.delegatedProperties;
                if (ObjectChecks.areEqual(bool2, Boolean.TRUE)) {
                    cameraFragment.startCamera();
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.h;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultFlags = MainActivity.DEFAULT_FLAGS;
                int resultCode = activityResult.g;
                // Only RESULT_OK (-1) is handled. Any other result code refreshes nothing.
                if (resultCode == -1) {
                    Intent intent = activityResult.h;
                    // A missing intent or extra yields null, which matches no branch below.
                    PayBaseNavigation payBaseNavigation = intent == null ? null : (PayBaseNavigation) intent.getParcelableExtra("arg_pay_base_navigation");
                    // The four crypto flows refresh the crypto balance.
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
                    // Bank transfer is a single instance, so it is matched by equality rather than
                    // by type.
                    if (ObjectChecks.areEqual(payBaseNavigation, PayBaseNavigation.BankTransferPayNavigation.INSTANCE)) {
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
                    // The trading flows refresh the trading balance. Unknown navigation types are
                    // ignored.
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
     * Tag 10 returns whatever the action produces. The default branch assumes tag 11.
     */
    @Override
    public Object f() {
        switch (this.g) {
            case 10:
                return ((StoreAction) this.h).execute();
            default:
                ContextRescheduler rescheduler = (ContextRescheduler) this.h;
                // Each active context is scheduled again. When none are loaded, nothing is
                // scheduled and null is returned.
                for (DeliveryContext context : rescheduler.store.loadActiveContexts()) {
                    rescheduler.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    /**
     * Tag 18: the fetched container is ignored, and the result is an already completed task
     * holding the response bound at construction.
     */
    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.c_2.a_2 fetchResponse = (com.google.firebase.remoteconfig.internal.c_2.a_2) this.h;
        com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) obj;
        int[] staticValues = com.google.firebase.remoteconfig.internal.c_2.k;
        return Tasks.forResult(fetchResponse);
    }

    /**
     * Refresh handler. Tags 24 to 26 run their callback before refreshing. The default branch
     * assumes tag 29.
     */
    @Override
    public void c() {
        switch (this.g) {
            case 24:
                TalveToAccountsFragment talveToAccountsFragment = (TalveToAccountsFragment) this.h;
                DelegatedProperty[] caltaNexProperties = TalveToAccountsFragment.properties;
                talveToAccountsFragment.onSearchCollapsed.invoke();
                talveToAccountsFragment.createViewModel().refresh();
                return;
            case 25:
                CryptoTransactionsFragment cryptoTransactionsFragment = (CryptoTransactionsFragment) this.h;
                DelegatedProperty[] transactionsProperties = CryptoTransactionsFragment.delegatedProperties;
                cryptoTransactionsFragment.onSearchAnimationCallbacks.invoke();
                cryptoTransactionsFragment.refreshTransactions();
                return;
            case 26:
                CardTransactionsFragment cardTransactionsFragment = (CardTransactionsFragment) this.h;
                DelegatedProperty[] cardTransactionsProperties = CardTransactionsFragment.propertyDelegates;
                cardTransactionsFragment.onFilterDismiss.invoke();
                cardTransactionsFragment.adapter.refresh();
                return;
            default:
                AutocopyFragment autocopyFragment = (AutocopyFragment) this.h;
                DelegatedProperty[] autocopyProperties = AutocopyFragment.bindingProperties;
                // Only the list currently shown is refreshed.
                if (autocopyFragment.showActivityFeed) {
                    autocopyFragment.getActivityAdapter().refresh();
                    return;
                }
                autocopyFragment.getLeaderboardAdapter().refresh();
                return;
        }
    }

    /**
     * Tab title setup. Only positions 0 and 1 get a custom view; any other position leaves the tab
     * untouched.
     */
    @Override
    public void d(TabLayout.g_2 tab, int position) {
        switch (this.g) {
            case 23:
                CryptoRootFragment cryptoRootFragment = (CryptoRootFragment) this.h;
                DelegatedProperty[] cryptoRootProperties = CryptoRootFragment.bindingProperties;
                if (position != 0) {
                    if (position == 1) {
                        // A new binding is inflated on every call, so each tab gets its own title
                        // view.
                        PagerTabBinding tradingBinding = PagerTabBinding.inflate(LayoutInflater.from(cryptoRootFragment.requireContext()));
                        TextView tradingTitle = (AppCompatTextView) tradingBinding.content;
                        tradingTitle.setText(ViewExtensions.getString(tradingTitle, R.string.trading_accounts));
                        tab.e = tradingTitle;
                        tab.c();
                        return;
                    }
                    return;
                }
                PagerTabBinding walletsBinding = PagerTabBinding.inflate(LayoutInflater.from(cryptoRootFragment.requireContext()));
                TextView walletsTitle = (AppCompatTextView) walletsBinding.content;
                walletsTitle.setText(ViewExtensions.getString(walletsTitle, R.string.crypto_wallets));
                // Only the first tab receives the initial tab styling, in both this case and case
                // 27.
                TabTitles.styleInitialTab(walletsTitle);
                tab.e = walletsTitle;
                tab.c();
                return;
            case 27:
                InvestRootFragment investRootFragment = (InvestRootFragment) this.h;
                DelegatedProperty[] investRootProperties = InvestRootFragment.properties;
                if (position != 0) {
                    if (position == 1) {
                        PagerTabBinding copyBinding = PagerTabBinding.inflate(LayoutInflater.from(investRootFragment.requireContext()));
                        TextView copyTitle = (AppCompatTextView) copyBinding.content;
                        copyTitle.setText(ViewExtensions.getString(copyTitle, R.string.copy_investors));
                        tab.e = copyTitle;
                        tab.c();
                        return;
                    }
                    return;
                }
                PagerTabBinding investBinding = PagerTabBinding.inflate(LayoutInflater.from(investRootFragment.requireContext()));
                TextView investTitle = (AppCompatTextView) investBinding.content;
                investTitle.setText(ViewExtensions.getString(investTitle, R.string.invest));
                TabTitles.styleInitialTab(investTitle);
                tab.e = investTitle;
                tab.c();
                return;
            default:
                // Here position 0 is sell and position 1 is buy.
                AssetBuySellFragment assetBuySellFragment = (AssetBuySellFragment) this.h;
                DelegatedProperty[] assetBuySellProperties = AssetBuySellFragment.properties;
                if (position != 0) {
                    if (position == 1) {
                        PagerTabBinding buyBinding = PagerTabBinding.inflate(LayoutInflater.from(assetBuySellFragment.requireContext()));
                        AppCompatTextView buyTitle = (AppCompatTextView) buyBinding.content;
                        buyTitle.setText(ViewExtensions.getString(buyTitle, R.string.invest_display_buy));
                        buyTitle.setTextColor(ColorResources.getColorStateList(buyTitle.getContext(), R.color.tab_buy_text_selector));
                        // The buy title starts disabled, unlike the sell title.
                        buyTitle.setEnabled(false);
                        tab.e = buyTitle;
                        tab.c();
                        return;
                    }
                    return;
                }
                PagerTabBinding sellBinding = PagerTabBinding.inflate(LayoutInflater.from(assetBuySellFragment.requireContext()));
                AppCompatTextView sellTitle = (AppCompatTextView) sellBinding.content;
                sellTitle.setText(ViewExtensions.getString(sellTitle, R.string.invest_display_sell));
                sellTitle.setTextColor(ColorResources.getColorStateList(sellTitle.getContext(), R.color.tab_sell_text_selector));
                tab.e = sellTitle;
                tab.c();
                return;
        }
    }

    /**
     * Tag 21. runOnUiThread runs the work at once when already on the UI thread and posts it
     * otherwise. The JSON and the error are passed on together, and either may be null.
     */
    @Override
    public void onInitFinished(JSONObject jSONObject, BranchError initError) {
        LauncherActivity launcherActivity = (LauncherActivity) this.h;
        int defaultInt = LauncherActivity.DEFAULT_INT;
        launcherActivity.runOnUiThread(new i_2(initError, launcherActivity, jSONObject));
    }

    // Lets checked exceptions pass through interface methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
