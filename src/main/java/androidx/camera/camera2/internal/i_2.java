package androidx.camera.camera2.internal;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.launcher.LauncherActivity;
import com.scottyab.rootbeer.RootBeerNative;
import io.branch.referral.BranchError;
import app.launcher.CheckForceUpdateContinuation;
import app.launcher.LauncherViewModel;
import navigation.ErrorDetailsBuilder;
import app.security.SecureSessionStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.o_2;
import wk.b_2;

/**
 * Runnable bundling several small deferred tasks; {@code g} selects which one runs.
 */
public final class i_2 implements Runnable {
    /**
     * g is fixed by the constructor used, and it decides how run() casts h, i and j. The three
     * objects are only meaningful together with that tag.
     */
    public final int g;
    public final Object h;
    public final Object i;
    public final Object j;

    /**
     * Tag 6: delivers the throwable to the callback as a failure.
     */
    public i_2(retrofit2.e_2.b_2.a executorCallback, b_2 callback, Throwable throwable) {
        this.g = 6;
        this.h = executorCallback;
        this.i = callback;
        this.j = throwable;
    }

    /**
     * Tag 7: delivers the response, unless the call was canceled in the meantime.
     */
    public i_2(retrofit2.e_2.b_2.a executorCallback, b_2 callback, o_2 response) {
        this.g = 7;
        this.h = executorCallback;
        this.i = callback;
        this.j = response;
    }

    /**
     * Tag 0: registers a capture listener together with the executor it should be called on.
     */
    public i_2(p_2 callbackDispatcher, Executor executor, w.c_2 captureListener) {
        this.g = 0;
        this.h = callbackDispatcher;
        this.i = executor;
        this.j = captureListener;
    }

    /**
     * Tags 1 to 3 differ only in the metric type and in which builder setter wraps it.
     */
    public i_2(o9.e_2 metricsLogger, com.google.firebase.perf.v1.f_2 metric, ApplicationProcessState applicationProcessState) {
        this.g = 3;
        this.h = metricsLogger;
        this.i = metric;
        this.j = applicationProcessState;
    }

    public i_2(o9.e_2 metricsLogger, com.google.firebase.perf.v1.i_2 metric, ApplicationProcessState applicationProcessState) {
        this.g = 2;
        this.h = metricsLogger;
        this.i = metric;
        this.j = applicationProcessState;
    }

    public i_2(o9.e_2 metricsLogger, NetworkRequestMetric networkRequestMetric, ApplicationProcessState applicationProcessState) {
        this.g = 1;
        this.h = metricsLogger;
        this.i = networkRequestMetric;
        this.j = applicationProcessState;
    }

    /**
     * Tag 4: passes the key and config pair to the consumer.
     */
    public i_2(BiConsumer biConsumer, String str, com.google.firebase.remoteconfig.internal.b_2 config) {
        this.g = 4;
        this.h = biConsumer;
        this.i = str;
        this.j = config;
    }

    /**
     * Tag 5: handles the deep link result and then runs the launcher gate checks.
     */
    public i_2(BranchError branchError, LauncherActivity launcherActivity, JSONObject jSONObject) {
        this.g = 5;
        this.h = branchError;
        this.i = launcherActivity;
        this.j = jSONObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Checked exceptions from the package manager and JSON calls are rethrown unchanged.
        try {
            switch (this.g) {
                case 0:
                    p_2 callbackDispatcher = (p_2) this.h;
                    Executor executor = (Executor) this.i;
                    w.c_2 captureListener = (w.c_2) this.j;
                    // The listener goes into both a and b so that the executor can be looked up
                    // for every listed listener.
                    p_2.a_2 callbackSet = callbackDispatcher.r;
                    callbackSet.a.add(captureListener);
                    callbackSet.b.put(captureListener, executor);
                    return;
                case 1:
                    o9.e_2 metricsLogger = (o9.e_2) this.h;
                    NetworkRequestMetric networkRequestMetric = (NetworkRequestMetric) this.i;
                    ApplicationProcessState applicationProcessState = (ApplicationProcessState) this.j;
                    i9.a_2 logger = o9.e_2.x;
                    // Each run starts from a new builder, so one metric's fields never carry over
                    // into the next record.
                    com.google.firebase.perf.v1.g_2.b_2 builder = com.google.firebase.perf.v1.g_2.I();
                    builder.p();
                    com.google.firebase.perf.v1.g_2.F(builder.h, networkRequestMetric);
                    metricsLogger.e(builder, applicationProcessState);
                    return;
                case 2:
                    o9.e_2 metricsLogger2 = (o9.e_2) this.h;
                    com.google.firebase.perf.v1.i_2 metric2 = (com.google.firebase.perf.v1.i_2) this.i;
                    ApplicationProcessState applicationProcessState2 = (ApplicationProcessState) this.j;
                    i9.a_2 logger2 = o9.e_2.x;
                    com.google.firebase.perf.v1.g_2.b_2 builder2 = com.google.firebase.perf.v1.g_2.I();
                    builder2.p();
                    com.google.firebase.perf.v1.g_2.E(builder2.h, metric2);
                    metricsLogger2.e(builder2, applicationProcessState2);
                    return;
                case 3:
                    o9.e_2 metricsLogger3 = (o9.e_2) this.h;
                    com.google.firebase.perf.v1.f_2 metric3 = (com.google.firebase.perf.v1.f_2) this.i;
                    ApplicationProcessState applicationProcessState3 = (ApplicationProcessState) this.j;
                    i9.a_2 logger3 = o9.e_2.x;
                    com.google.firebase.perf.v1.g_2.b_2 builder3 = com.google.firebase.perf.v1.g_2.I();
                    builder3.p();
                    com.google.firebase.perf.v1.g_2.D(builder3.h, metric3);
                    metricsLogger3.e(builder3, applicationProcessState3);
                    return;
                case 4:
                    BiConsumer biConsumer = (BiConsumer) this.h;
                    String key = (String) this.i;
                    com.google.firebase.remoteconfig.internal.b_2 config = (com.google.firebase.remoteconfig.internal.b_2) this.j;
                    Pattern pattern = s9.d_2.e;
                    biConsumer.accept(key, config);
                    return;
                case 5:
                    BranchError branchError = (BranchError) this.h;
                    LauncherActivity launcherActivity = (LauncherActivity) this.i;
                    JSONObject jSONObject = (JSONObject) this.j;
                    int defaultInt = LauncherActivity.DEFAULT_INT;
                    // Deep link data is used only when no error came back and the payload marks a
                    // clicked link. A null payload short-circuits before get() is called.
                    if (branchError == null) {
                        if (jSONObject == null ? false : f7.e_2.c(jSONObject.get("+clicked_branch_link"), Boolean.TRUE)) {
                            LauncherViewModel createViewModel = launcherActivity.createViewModel();
                            SecureSessionStore secureSessionStore = createViewModel.preferenceManager;
                            String jSONObject2 = jSONObject.toString();
                            // The raw referring params are saved before the link is handed to the
                            // deeplink manager.
                            secureSessionStore.setReferringParams(jSONObject2);
                            createViewModel.deeplinkManager.handleDeeplink(jSONObject);
                        }
                    }

                    // Root checks: known apps, su/magisk binaries, system properties, rw mounts, test keys, native check
                    dh.b_2 rootBeer = new dh.b_2(launcherActivity);
                    List<String> knownRootApps = Arrays.asList(dh.a_2.a);
                    // Rooted starts true and is cleared only at the innermost step. Any check that
                    // fires, or any branch not taken, leaves the device treated as rooted.
                    boolean rooted = true;
                    if (!rootBeer.b(new ArrayList<>(knownRootApps))) {
                        ArrayList<String> dangerousApps = new ArrayList<>();
                        dangerousApps.addAll(Arrays.asList(dh.a_2.b));
                        if (!rootBeer.b(dangerousApps) && !rootBeer.a("su")) {
                            HashMap<String, String> dangerousProps = new HashMap<>();
                            dangerousProps.put("ro.debuggable", "1");
                            dangerousProps.put("ro.secure", "0");
                            String[] propLines;
                            try {
                                InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                                if (inputStream != null) {
                                    // The "\A" delimiter makes the whole output a single token.
                                    // Empty output throws NoSuchElementException, which is caught,
                                    // and the property check is then skipped.
                                    propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                                } else {
                                    propLines = null;
                                }
                            } catch (IOException | NoSuchElementException e) {
                                e.printStackTrace();
                                propLines = null;
                            }
                            boolean badProps = false;
                            if (propLines != null) {
                                for (String line : propLines) {
                                    for (String prop : dangerousProps.keySet()) {
                                        if (line.contains(prop)) {
                                            // getprop prints lines such as "[ro.secure]: [0]", so
                                            // the bad value is matched in its bracketed form.
                                            String value = "[" + dangerousProps.get(prop) + "]";
                                            if (line.contains(value)) {
                                                eh.a_2.c(prop + " = " + value + " detected!");
                                                badProps = true;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!badProps) {
                                String[] mountLines;
                                try {
                                    InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                                    if (inputStream != null) {
                                        mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                                    } else {
                                        mountLines = null;
                                    }
                                } catch (IOException | NoSuchElementException e) {
                                    e.printStackTrace();
                                    mountLines = null;
                                }
                                boolean rwPaths = false;
                                if (mountLines != null) {
                                    for (String line : mountLines) {
                                        String[] parts = line.split(" ");
                                        // A mount line needs at least six space-separated fields:
                                        // the mount point is field 2 and the options are field 5.
                                        // Shorter lines are logged and ignored.
                                        if (parts.length < 6) {
                                            eh.a_2.a("Error formatting mount line: " + line);
                                        } else {
                                            String mountPoint = parts[2];
                                            String options = parts[5];
                                            for (String path : dh.a_2.d) {
                                                if (mountPoint.equalsIgnoreCase(path)) {
                                                    // Options can be wrapped in parentheses, as in
                                                    // "(rw,seclabel)". They are stripped so that "rw"
                                                    // compares as a whole option.
                                                    options = options.replace("(", "").replace(")", "");
                                                    for (String option : options.split(",")) {
                                                        if (option.equalsIgnoreCase("rw")) {
                                                            eh.a_2.c(path + " path is mounted with rw permissions! " + line);
                                                            rwPaths = true;
                                                            // This break only leaves the option loop. The
                                                            // remaining paths and lines are still scanned and
                                                            // logged.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (!rwPaths) {
                                    String tags = Build.TAGS;
                                    if (!(tags != null && tags.contains("test-keys"))) {
                                        Process process = null;
                                        boolean suFound;
                                        try {
                                            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                            InputStream inputStream = process.getInputStream();
                                            InputStreamReader reader = new InputStreamReader(inputStream);
                                            // Any line printed by "which su" counts as a hit. An
                                            // empty output or any failure counts as not found.
                                            suFound = new BufferedReader(reader).readLine() != null;
                                        } catch (Throwable e) {
                                            suFound = false;
                                        } finally {
                                            // The child process is destroyed on every path so it
                                            // does not outlive the check.
                                            if (process != null) {
                                                process.destroy();
                                            }
                                        }
                                        if (!suFound) {
                                            boolean nativeLoaded = RootBeerNative.a;
                                            boolean nativeRoot;
                                            // When the native library is not loaded, this check
                                            // reports not rooted instead of blocking the user.
                                            if (!RootBeerNative.a) {
                                                eh.a_2.a("We could not load the native library to test for root");
                                                nativeRoot = false;
                                            } else {
                                                String[] paths = dh.a_2.a();
                                                int length = paths.length;
                                                String[] suPaths = new String[length];
                                                for (int k = 0; k < length; k++) {
                                                    // Each search path gets "su" appended to form the
                                                    // file path handed to the native check.
                                                    suPaths[k] = paths[k] + "su";
                                                }
                                                RootBeerNative rootBeerNative = new RootBeerNative();
                                                try {
                                                    rootBeerNative.setLogDebugMessages(true);
                                                    nativeRoot = rootBeerNative.checkForRoot(suPaths) > 0;
                                                } catch (UnsatisfiedLinkError e) {
                                                    nativeRoot = false;
                                                }
                                            }
                                            if (!nativeRoot && !rootBeer.a("magisk")) {
                                                rooted = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (rooted) {
                        // Any positive root signal sends the user to the unsupported build screen
                        // and stops all later checks.
                        q9.f_2.Z(launcherActivity, R.navigation.launcher_graph, R.id.unsupported_build, new ErrorDetailsBuilder("type_root_device").build());
                        return;
                    }

                    // Emulator checks
                    boolean emulator = (ei.h_2.Z(Build.BRAND, "generic", false, 2) && ei.h_2.Z(Build.DEVICE, "generic", false, 2))
                            || ei.h_2.Z(Build.FINGERPRINT, "generic", false, 2)
                            || ei.h_2.Z(Build.FINGERPRINT, "unknown", false, 2)
                            || ei.l_2.c0(Build.HARDWARE, "goldfish", false, 2)
                            || ei.l_2.c0(Build.HARDWARE, "ranchu", false, 2)
                            || f7.e_2.c(Build.HARDWARE, "vbox86")
                            || ei.l_2.c0(Build.HARDWARE.toLowerCase(Locale.ROOT), "nox", false, 2)
                            || ei.l_2.c0(Build.MODEL, "google_sdk", false, 2)
                            || ei.l_2.c0(Build.MODEL, "Emulator", false, 2)
                            || ei.l_2.c0(Build.MODEL, "Android SDK built for x86", false, 2)
                            || ei.l_2.c0(Build.MODEL.toLowerCase(Locale.ROOT), "droid4x", false, 2)
                            || ei.l_2.c0(Build.MANUFACTURER, "Genymotion", false, 2)
                            || ei.l_2.c0(Build.PRODUCT, "sdk_google", false, 2)
                            || ei.l_2.c0(Build.PRODUCT, "google_sdk", false, 2)
                            || ei.l_2.c0(Build.PRODUCT, "sdk", false, 2)
                            || ei.l_2.c0(Build.PRODUCT, "sdk_x86", false, 2)
                            || ei.l_2.c0(Build.PRODUCT, "sdk_gphone64_arm64", false, 2)
                            || ei.l_2.c0(Build.PRODUCT, "vbox86p", false, 2)
                            || ei.l_2.c0(Build.PRODUCT, "emulator", false, 2)
                            || ei.l_2.c0(Build.PRODUCT, "simulator", false, 2)
                            || ei.l_2.c0(Build.PRODUCT.toLowerCase(Locale.ROOT), "nox", false, 2)
                            || ei.l_2.c0(Build.BOARD.toLowerCase(Locale.ROOT), "nox", false, 2);
                    if (emulator) {
                        // Emulators are reported with the same "type_root_device" error as rooted
                        // devices.
                        q9.f_2.Z(launcherActivity, R.navigation.launcher_graph, R.id.unsupported_build, new ErrorDetailsBuilder("type_root_device").build());
                        return;
                    }

                    // The app must come from the expected installer
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean fromExpectedInstaller;
                    // From API 30 the installer comes from install source info; older releases use
                    // the installer package query.
                    if (sdkInt >= 30) {
                        String installingPackageName = launcherActivity.getPackageManager()
                                .getInstallSourceInfo(launcherActivity.getPackageName()).getInstallingPackageName();
                        // A null installer is treated as an unexpected installer and leads to the
                        // modified binary error.
                        if (installingPackageName != null) {
                            fromExpectedInstaller = ei.h_2.Z(installingPackageName, launcherActivity.expectedInstaller, false, 2);
                        } else {
                            fromExpectedInstaller = false;
                        }
                    } else {
                        String installerPackageName = launcherActivity.getPackageManager()
                                .getInstallerPackageName(launcherActivity.getPackageName());
                        if (installerPackageName != null) {
                            fromExpectedInstaller = ei.h_2.Z(installerPackageName, launcherActivity.expectedInstaller, false, 2);
                        } else {
                            fromExpectedInstaller = false;
                        }
                    }
                    if (fromExpectedInstaller) {
                        // Compare the signing certificate hashes against the release certificates
                        boolean signatureValid = false;
                        try {
                            Signature[] signatures;
                            if (sdkInt >= 28) {
                                PackageInfo packageInfo = launcherActivity.getPackageManager()
                                        .getPackageInfo(launcherActivity.getPackageName(), 134217728);
                                // With several signers only the current APK signers are checked.
                                // Otherwise the whole certificate history is checked, so an older
                                // certificate in the lineage can also match.
                                if (packageInfo.signingInfo.hasMultipleSigners()) {
                                    signatures = packageInfo.signingInfo.getApkContentsSigners();
                                } else {
                                    signatures = packageInfo.signingInfo.getSigningCertificateHistory();
                                }
                            } else {
                                PackageInfo packageInfo = launcherActivity.getPackageManager()
                                        .getPackageInfo(launcherActivity.getPackageName(), 64);
                                signatures = packageInfo.signatures;
                            }
                            for (Signature signature : signatures) {
                                // Each signer certificate is hashed with SHA and Base64 encoded.
                                // The encoder's default flags add line breaks, which are removed
                                // before the compare.
                                MessageDigest instance = MessageDigest.getInstance("SHA");
                                instance.update(signature.toByteArray());
                                String encoded = Base64.encodeToString(instance.digest(), 0);
                                String hash = ei.h_2.V(encoded, "\n", "", false, 4);
                                // A match with either accepted hash validates the app, and one
                                // matching signer is enough.
                                if (f7.e_2.c("r2LONwXPBZLfks+ihM/TsoGY98o=", hash)
                                        || f7.e_2.c("G0Ovp+/m/NdbCNGtiJSEdD7eaC8=", hash)) {
                                    signatureValid = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                        if (signatureValid) {
                            int googlePlayServicesAvailable = GoogleApiAvailability.getInstance()
                                    .isGooglePlayServicesAvailable(launcherActivity);
                            boolean playServicesReady;
                            // 0 is the success result of the Play services availability check.
                            if (googlePlayServicesAvailable == 0) {
                                playServicesReady = true;
                            } else {
                                if (GoogleApiAvailability.getInstance().isUserResolvableError(googlePlayServicesAvailable)) {
                                    Dialog errorDialog = GoogleApiAvailability.getInstance()
                                            .getErrorDialog(launcherActivity, googlePlayServicesAvailable, 0);
                                    if (errorDialog != null) {
                                        // The dialog cannot be dismissed by a tap or by back, so
                                        // the user has to act on the Play services problem.
                                        errorDialog.setCanceledOnTouchOutside(false);
                                        errorDialog.setCancelable(false);
                                        errorDialog.show();
                                    }
                                }
                                playServicesReady = false;
                            }
                            // The force update check runs in the view model's scope only when Play
                            // services are ready.
                            if (playServicesReady) {
                                LauncherViewModel viewModel = launcherActivity.createViewModel();
                                kotlinx.coroutines.a_2.j(m7.r0_2.l(viewModel), gi.o0_2.c, null,
                                        new CheckForceUpdateContinuation(viewModel, null), 2, null);
                            }
                            // Once the signature is valid, the method returns here even when Play
                            // services are not ready. The error screen is then not shown, and the
                            // dialog, if any, is left open.
                            return;
                        }
                    }
                    // Reached when the installer or the signature check fails.
                    q9.f_2.Z(launcherActivity, R.navigation.launcher_graph, R.id.unsupported_build, new ErrorDetailsBuilder("type_modified_binary").build());
                    return;
                case 6:
                    retrofit2.e_2.b_2.a executorCallback = (retrofit2.e_2.b_2.a) this.h;
                    b_2 callback = (b_2) this.i;
                    Throwable throwable = (Throwable) this.j;
                    callback.onFailure(executorCallback.this$0, throwable);
                    return;
                // Also covers tag 7.
                default:
                    retrofit2.e_2.b_2.a executorCallback2 = (retrofit2.e_2.b_2.a) this.h;
                    b_2 callback2 = (b_2) this.i;
                    o_2 response = (o_2) this.j;
                    // A call canceled after its response arrived is reported as an
                    // IOException("Canceled") failure, never as a response.
                    if (executorCallback2.this$0.h.isCanceled()) {
                        callback2.onFailure(executorCallback2.this$0, new IOException("Canceled"));
                        return;
                    } else {
                        callback2.onResponse(executorCallback2.this$0, response);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased at run time, so the original throwable, checked or
     * not, is rethrown unwrapped and unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
