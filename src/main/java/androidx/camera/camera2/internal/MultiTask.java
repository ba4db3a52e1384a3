/*
 * Wraps one of eight deferred actions in a Runnable. Each constructor stores a kind tag and three
 * objects, and run() switches on that tag to cast the objects back and perform the action. The
 * actions forward a capture callback to camera control, log network, trace or gauge metrics with a
 * process state, hand a config to a BiConsumer, deliver a Retrofit failure or response, or run the
 * launcher's startup gate. That gate saves referral data, then tests for root, emulator, installer
 * and signing certificate, and then routes to an error screen, shows a Play services dialog, or
 * starts the force-update check. A Throwable that leaves run() is rethrown unwrapped.
 */
package androidx.camera.camera2.internal;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.launcher.LauncherActivity;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.QLog;
import io.branch.referral.BranchError;
import app.launcher.CheckForceUpdateContinuation;
import app.launcher.LauncherViewModel;
import app.extensions.NavigationExtensionsKt;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.lifecycle.ViewModelKt;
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

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runnable bundling several small deferred tasks; {@code kind} selects which one runs.
 */
public final class MultiTask implements Runnable {
    /**
     * kind is fixed by the constructor used, and it decides how run() casts first, second and
     * third. The three objects are only meaningful together with that tag.
     */
    public final int kind;
    /**
     * Holds the callee or owner of the action: camera control for kind 0, TransportManager for
     * kinds 1 to 3, the BiConsumer for 4, the Branch error (possibly null) for 5, and the Retrofit
     * Call for 6 and 7.
     */
    public final Object first;
    /**
     * Holds the second argument: an executor, metric, key string, launcher activity or Retrofit
     * Callback, depending on kind.
     */
    public final Object second;
    /**
     * Holds the third argument: a listener, process state, config, JSON payload, throwable or
     * response, depending on kind.
     */
    public final Object third;

    /**
     * Kind 6: run() passes this call and the throwable to callback.onFailure.
     */
    public MultiTask(Call executorCallback, Callback callback, Throwable throwable) {
        this.kind = 6;
        this.first = executorCallback;
        this.second = callback;
        this.third = throwable;
    }

    /**
     * Kind 7, handled by the default branch of run(), which checks for cancellation before it
     * delivers the response.
     */
    public MultiTask(Call executorCallback, Callback callback, Response response) {
        this.kind = 7;
        this.first = executorCallback;
        this.second = callback;
        this.third = response;
    }

    /**
     * Kind 0: run() hands the executor and listener to the camera control's session capture
     * callback registration.
     */
    public MultiTask(Camera2CameraControlImpl callbackDispatcher, Executor executor, CameraCaptureCallback captureListener) {
        this.kind = 0;
        this.first = callbackDispatcher;
        this.second = executor;
        this.third = captureListener;
    }

    /**
     * Kind 3: run() logs the gauge metric with the process state stored here.
     */
    public MultiTask(TransportManager metricsLogger, GaugeMetric metric, ApplicationProcessState applicationProcessState) {
        this.kind = 3;
        this.first = metricsLogger;
        this.second = metric;
        this.third = applicationProcessState;
    }

    /**
     * Kind 2: run() logs the trace metric with the stored process state.
     */
    public MultiTask(TransportManager metricsLogger, TraceMetric metric, ApplicationProcessState applicationProcessState) {
        this.kind = 2;
        this.first = metricsLogger;
        this.second = metric;
        this.third = applicationProcessState;
    }

    /**
     * Kind 1: run() logs the network request metric with the stored process state.
     */
    public MultiTask(TransportManager metricsLogger, NetworkRequestMetric networkRequestMetric, ApplicationProcessState applicationProcessState) {
        this.kind = 1;
        this.first = metricsLogger;
        this.second = networkRequestMetric;
        this.third = applicationProcessState;
    }

    /**
     * Kind 4: run() calls the BiConsumer with the key and the config.
     */
    public MultiTask(BiConsumer biConsumer, String str, ConfigContainer config) {
        this.kind = 4;
        this.first = biConsumer;
        this.second = str;
        this.third = config;
    }

    /**
     * Kind 5: the launcher startup gate, where the Branch error and the JSON payload may be null.
     */
    public MultiTask(BranchError branchError, LauncherActivity launcherActivity, JSONObject jSONObject) {
        this.kind = 5;
        this.first = branchError;
        this.second = launcherActivity;
        this.third = jSONObject;
    }

    /**
     * Casts the three fields to the types its kind implies and performs exactly one action; every
     * branch ends in a return.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Checked exceptions from the package manager and JSON calls are rethrown unchanged.
        try {
            // Kind 7 has no case of its own and falls to default, as would any unexpected value;
            // the constructors only set 0 to 7.
            switch (this.kind) {
                case 0:
                    Camera2CameraControlImpl callbackDispatcher = (Camera2CameraControlImpl) this.first;
                    Executor executor = (Executor) this.second;
                    CameraCaptureCallback captureListener = (CameraCaptureCallback) this.third;
                    callbackDispatcher.addSessionCameraCaptureCallback(executor, captureListener);
                    return;
                case 1:
                    TransportManager metricsLogger = (TransportManager) this.first;
                    NetworkRequestMetric networkRequestMetric = (NetworkRequestMetric) this.second;
                    ApplicationProcessState applicationProcessState = (ApplicationProcessState) this.third;
                    // Cases 1 to 3 differ only in metric type; each one picks the log overload
                    // that matches its metric.
                    metricsLogger.log(networkRequestMetric, applicationProcessState);
                    return;
                case 2:
                    TransportManager metricsLogger2 = (TransportManager) this.first;
                    TraceMetric metric2 = (TraceMetric) this.second;
                    ApplicationProcessState applicationProcessState2 = (ApplicationProcessState) this.third;
                    metricsLogger2.log(metric2, applicationProcessState2);
                    return;
                case 3:
                    TransportManager metricsLogger3 = (TransportManager) this.first;
                    GaugeMetric metric3 = (GaugeMetric) this.second;
                    ApplicationProcessState applicationProcessState3 = (ApplicationProcessState) this.third;
                    metricsLogger3.log(metric3, applicationProcessState3);
                    return;
                case 4:
                    BiConsumer biConsumer = (BiConsumer) this.first;
                    String key = (String) this.second;
                    ConfigContainer config = (ConfigContainer) this.third;
                    biConsumer.accept(key, config);
                    return;
                case 5:
                    BranchError branchError = (BranchError) this.first;
                    LauncherActivity launcherActivity = (LauncherActivity) this.second;
                    JSONObject jSONObject = (JSONObject) this.third;
                    int defaultInt = LauncherActivity.DEFAULT_INT;
                    // Referral params are stored only when there is no Branch error and the
                    // payload's +clicked_branch_link value equals Boolean.TRUE; a null payload
                    // skips this. The device checks below run in either case.
                    if (branchError == null) {
                        if (jSONObject == null ? false : Intrinsics.areEqual(jSONObject.get("+clicked_branch_link"), Boolean.TRUE)) {
                            LauncherViewModel createViewModel = launcherActivity.createViewModel();
                            SecureSessionStore secureSessionStore = createViewModel.getPreferenceManager();
                            String jSONObject2 = jSONObject.toString();
                            // The whole payload is saved as a JSON string, and then the deeplink
                            // manager parses the same object.
                            secureSessionStore.setReferringParams(jSONObject2);
                            createViewModel.getDeeplinkManager().parseData(jSONObject);
                        }
                    }

                    // Root checks: known apps, su/magisk binaries, system properties, rw mounts, test keys, native check
                    RootBeer rootBeer = new RootBeer(launcherActivity);
                    // Starts as true and is cleared only when every test in the nested chain
                    // reports nothing. Any single hit leaves it true and skips the tests after it:
                    // root apps, dangerous apps, su binary, properties, writable mounts,
                    // test-keys, which su, the native check, then the magisk binary.
                    boolean rooted = true;
                    if (!rootBeer.detectRootManagementApps()) {
                        if (!rootBeer.detectPotentiallyDangerousApps() && !rootBeer.checkForBinary("su")) {
                            // A property counts as dangerous only when it has exactly this value.
                            HashMap<String, String> dangerousProps = new HashMap<>();
                            dangerousProps.put("ro.debuggable", "1");
                            dangerousProps.put("ro.secure", "0");
                            String[] propLines;
                            Process getpropProcess = null;
                            try {
                                // Runs getprop and reads all of its output; the \A delimiter makes
                                // Scanner return the whole stream as one token, which is then
                                // split into lines.
                                getpropProcess = Runtime.getRuntime().exec("getprop");
                                InputStream inputStream = getpropProcess.getInputStream();
                                if (inputStream != null) {
                                    try (Scanner scanner = new Scanner(inputStream)) {
                                        propLines = scanner.useDelimiter("\\A").next().split("\n");
                                    }
                                } else {
                                    propLines = null;
                                }
                            } catch (IOException | NoSuchElementException e) {
                                e.printStackTrace();
                                propLines = null;
                            } finally {
                                // The getprop process is destroyed whether or not reading
                                // succeeded.
                                if (getpropProcess != null) {
                                    getpropProcess.destroy();
                                }
                            }
                            boolean badProps = false;
                            if (propLines != null) {
                                for (String line : propLines) {
                                    for (String prop : dangerousProps.keySet()) {
                                        // Matching is by substring on one line. For the line
                                        // "[ro.secure]: [0]", both "ro.secure" and "[0]" occur, so
                                        // badProps becomes true, while "[ro.secure]: [1]" does not
                                        // match. The loops keep going after a hit, so every match
                                        // is logged.
                                        if (line.contains(prop)) {
                                            String value = "[" + dangerousProps.get(prop) + "]";
                                            if (line.contains(value)) {
                                                QLog.v(prop + " = " + value + " detected!");
                                                badProps = true;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!badProps) {
                                // Mount points that should be read-only, checked by the library (its path list is not public).
                                boolean rwPaths = rootBeer.checkForRWPaths();
                                if (!rwPaths) {
                                    String tags = Build.TAGS;
                                    // A null TAGS value counts as having no test-keys.
                                    if (!(tags != null && tags.contains("test-keys"))) {
                                        Process process = null;
                                        boolean suFound;
                                        try {
                                            // Asks the shell to locate su. Any output line means
                                            // su was found; any error, including a missing which
                                            // command, counts as not found.
                                            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                            InputStream inputStream = process.getInputStream();
                                            InputStreamReader reader = new InputStreamReader(inputStream);
                                            suFound = new BufferedReader(reader).readLine() != null;
                                        } catch (Throwable e) {
                                            suFound = false;
                                        } finally {
                                            if (process != null) {
                                                // The process is destroyed whether the lookup
                                                // succeeded or threw.
                                                process.destroy();
                                            }
                                        }
                                        if (!suFound) {
                                            // Native su check; reports not rooted when the native library is not loaded.
                                            boolean nativeRoot = rootBeer.checkForRootNative();
                                            if (!nativeRoot && !rootBeer.checkForBinary("magisk")) {
                                                rooted = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (rooted) {
                        // A rooted device gets the unsupported-build destination with the root
                        // error type, and the emulator and integrity checks are skipped.
                        NavigationExtensionsKt.setNavGraph(launcherActivity, R.navigation.launcher_graph, R.id.unsupported_build, new ErrorDetailsBuilder("type_root_device").build());
                        return;
                    }

                    // Emulator checks
                    boolean emulator = (StringsKt.startsWith(Build.BRAND, "generic", false) && StringsKt.startsWith(Build.DEVICE, "generic", false))
                            || StringsKt.startsWith(Build.FINGERPRINT, "generic", false)
                            || StringsKt.startsWith(Build.FINGERPRINT, "unknown", false)
                            || StringsKt.contains(Build.HARDWARE, "goldfish", false)
                            || StringsKt.contains(Build.HARDWARE, "ranchu", false)
                            || Intrinsics.areEqual(Build.HARDWARE, "vbox86")
                            || StringsKt.contains(Build.HARDWARE.toLowerCase(Locale.ROOT), "nox", false)
                            || StringsKt.contains(Build.MODEL, "google_sdk", false)
                            || StringsKt.contains(Build.MODEL, "Emulator", false)
                            || StringsKt.contains(Build.MODEL, "Android SDK built for x86", false)
                            || StringsKt.contains(Build.MODEL.toLowerCase(Locale.ROOT), "droid4x", false)
                            || StringsKt.contains(Build.MANUFACTURER, "Genymotion", false)
                            || StringsKt.contains(Build.PRODUCT, "sdk_google", false)
                            || StringsKt.contains(Build.PRODUCT, "google_sdk", false)
                            || StringsKt.contains(Build.PRODUCT, "sdk", false)
                            || StringsKt.contains(Build.PRODUCT, "sdk_x86", false)
                            || StringsKt.contains(Build.PRODUCT, "sdk_gphone64_arm64", false)
                            || StringsKt.contains(Build.PRODUCT, "vbox86p", false)
                            || StringsKt.contains(Build.PRODUCT, "emulator", false)
                            || StringsKt.contains(Build.PRODUCT, "simulator", false)
                            || StringsKt.contains(Build.PRODUCT.toLowerCase(Locale.ROOT), "nox", false)
                            || StringsKt.contains(Build.BOARD.toLowerCase(Locale.ROOT), "nox", false);
                    // The expression above is an OR of Build field tests. They are case-sensitive
                    // unless the field is lowercased first, so a PRODUCT that contains "sdk"
                    // anywhere is enough on its own. An emulator hit uses the same error type as
                    // root.
                    if (emulator) {
                        NavigationExtensionsKt.setNavGraph(launcherActivity, R.navigation.launcher_graph, R.id.unsupported_build, new ErrorDetailsBuilder("type_root_device").build());
                        return;
                    }

                    // The app must come from the expected installer
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean fromExpectedInstaller;
                    // API 30 and above read the installer from the install source info; older
                    // levels use the package manager's installer name. In both cases the name must
                    // start with expectedInstaller, and a null name fails.
                    if (sdkInt >= 30) {
                        String installingPackageName = launcherActivity.getPackageManager()
                                .getInstallSourceInfo(launcherActivity.getPackageName()).getInstallingPackageName();
                        if (installingPackageName != null) {
                            fromExpectedInstaller = StringsKt.startsWith(installingPackageName, launcherActivity.expectedInstaller, false);
                        } else {
                            fromExpectedInstaller = false;
                        }
                    } else {
                        String installerPackageName = launcherActivity.getPackageManager()
                                .getInstallerPackageName(launcherActivity.getPackageName());
                        if (installerPackageName != null) {
                            fromExpectedInstaller = StringsKt.startsWith(installerPackageName, launcherActivity.expectedInstaller, false);
                        } else {
                            fromExpectedInstaller = false;
                        }
                    }
                    // A failed installer test skips the certificate check and falls through to the
                    // modified-binary route at the end of this case.
                    if (fromExpectedInstaller) {
                        // Compare the signing certificate hashes against the release certificates
                        boolean signatureValid = false;
                        try {
                            Signature[] signatures;
                            // From API 28 the code reads signingInfo: with several signers it
                            // takes the current signers, otherwise the rotation history, so a
                            // match with any past certificate is accepted. Older levels read the
                            // signatures field.
                            if (sdkInt >= 28) {
                                PackageInfo packageInfo = launcherActivity.getPackageManager()
                                        .getPackageInfo(launcherActivity.getPackageName(), 134217728);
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
                            // The loop hashes each certificate's bytes with the SHA digest and
                            // Base64-encodes them, removing newlines before comparing with the two
                            // accepted values. The first match ends the loop.
                            for (Signature signature : signatures) {
                                MessageDigest instance = MessageDigest.getInstance("SHA");
                                instance.update(signature.toByteArray());
                                String encoded = Base64.encodeToString(instance.digest(), 0);
                                String hash = StringsKt.replace(encoded, "\n", "", false);
                                if (Intrinsics.areEqual("r2LONwXPBZLfks+ihM/TsoGY98o=", hash)
                                        || Intrinsics.areEqual("G0Ovp+/m/NdbCNGtiJSEdD7eaC8=", hash)) {
                                    signatureValid = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Any exception while reading or hashing certificates leaves
                        // signatureValid false, which leads to the modified-binary route.
                        if (signatureValid) {
                            int googlePlayServicesAvailable = GoogleApiAvailability.getInstance()
                                    .isGooglePlayServicesAvailable(launcherActivity);
                            boolean playServicesReady;
                            // Only a result of 0 counts as ready; any other code stops startup
                            // here.
                            if (googlePlayServicesAvailable == 0) {
                                playServicesReady = true;
                            } else {
                                // For an error the user can resolve, a dialog is shown that cannot
                                // be dismissed by touching outside it or by going back. For other
                                // errors nothing is shown.
                                if (GoogleApiAvailability.getInstance().isUserResolvableError(googlePlayServicesAvailable)) {
                                    Dialog errorDialog = GoogleApiAvailability.getInstance()
                                            .getErrorDialog(launcherActivity, googlePlayServicesAvailable, 0);
                                    if (errorDialog != null) {
                                        errorDialog.setCanceledOnTouchOutside(false);
                                        errorDialog.setCancelable(false);
                                        errorDialog.show();
                                    }
                                }
                                playServicesReady = false;
                            }
                            // Startup continues only when services are ready, by launching the
                            // force-update check on the main dispatcher in the view model's scope,
                            // so it is cancelled when that view model is cleared.
                            if (playServicesReady) {
                                LauncherViewModel viewModel = launcherActivity.createViewModel();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                        (scope, continuation) -> new CheckForceUpdateContinuation(viewModel).run(continuation));
                            }
                            // Returns whether or not services were ready, so a valid signature
                            // never reaches the modified-binary route; without services, only the
                            // dialog remains.
                            return;
                        }
                    }
                    // Reached when the installer test or the certificate test fails.
                    NavigationExtensionsKt.setNavGraph(launcherActivity, R.navigation.launcher_graph, R.id.unsupported_build, new ErrorDetailsBuilder("type_modified_binary").build());
                    return;
                case 6:
                    Call executorCallback = (Call) this.first;
                    Callback callback = (Callback) this.second;
                    Throwable throwable = (Throwable) this.third;
                    // The failure is delivered with the originating call, so the callback can tell
                    // which request failed.
                    callback.onFailure(executorCallback, throwable);
                    return;
                default:
                    Call executorCallback2 = (Call) this.first;
                    Callback callback2 = (Callback) this.second;
                    Response response = (Response) this.third;
                    // A call cancelled before this task runs gets onFailure with an
                    // IOException("Canceled") instead of its response.
                    if (executorCallback2.isCanceled()) {
                        callback2.onFailure(executorCallback2, new IOException("Canceled"));
                        return;
                    } else {
                        callback2.onResponse(executorCallback2, response);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, without wrapping it, so callers see
            // the exact exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so the throwable is thrown as is while the
     * compiler treats it as unchecked. The RuntimeException return type only lets callers write
     * throw, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
