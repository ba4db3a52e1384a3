/*
 * Static helpers used across the app: biometric error codes turned into localized messages,
 * argument and state checks that throw on bad input, a permission check that also consults the
 * matching app op, Java entry points to navigation and coroutine scopes, file-name lookup for
 * content URIs, shared executors, and an input-connection hook that borrows a hint from an
 * enclosing view. The methods share no state and can be called in any order, and the checks that
 * take a value return it so they can be used inline.
 */
package app.common;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.WithHint;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.landarix.nagapay.R;

import kotlinx.coroutines.CoroutineScope;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class AppUtils {

    public static Object cachedHelper;

    /**
     * Returns an empty string when context is null. Codes 7 and 9 share the lockout message, and
     * any code not listed is logged and answered with the default error message.
     */
    public static String getBiometricErrorString(Context context, int errMsgId) {
        if (context == null) return "";
        switch (errMsgId) {
            case 12:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            case 1:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            case 11:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case 10:
                return context.getString(R.string.fingerprint_error_user_canceled);
            case 7:
            case 9:
                return context.getString(R.string.fingerprint_error_lockout);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + errMsgId);
                return context.getString(R.string.default_error_msg);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Both bounds are inclusive. For example, value 5 with lower 0, upper 3 and valueName "count"
     * throws with "count is out of range of [0, 3] (too high)", while any value inside the bounds
     * is returned unchanged. Locale.US keeps the digits in the message the same on every device.
     */
    public static int checkInRange(int value, int lower, int upper, String valueName) {
        if (value < lower) {
            throw new IllegalArgumentException(
                    String.format(
                            Locale.US,
                            "%s is out of range of [%d, %d] (too low)",
                            valueName,
                            lower,
                            upper));
        } else if (value > upper) {
            throw new IllegalArgumentException(
                    String.format(
                            Locale.US,
                            "%s is out of range of [%d, %d] (too high)",
                            valueName,
                            lower,
                            upper));
        }
        return value;
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * A null errorMessage still yields an exception, with the message "null", because
     * String.valueOf is applied to it.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    /**
     * Returns PackageManager.PERMISSION_DENIED when the permission itself is not held, and -2 when
     * it is held but its app op is not MODE_ALLOWED. It returns PERMISSION_GRANTED otherwise,
     * including when the permission has no app op. The check is made for this process's own pid
     * and uid.
     */
    public static int checkOpPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int permissionCheck = context.checkPermission(permission, pid, uid);
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // The permission is granted; see if it has an associated app op and if so check it.
        String op = AppOpsManager.permissionToOp(permission);
        // No app op for this permission.
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        if (packageName == null) {
            // Without a package name, the first package registered for this uid is used; no
            // package at all counts as denied.
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        // Finally try our best to see if the permission is really granted.
        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
        // The NoThrow variant reports a refusal as a mode value instead of throwing, so any mode
        // other than allowed falls through to -2.
        int mode = appOpsManager.noteProxyOpNoThrow(op, packageName);
        if (mode != AppOpsManager.MODE_ALLOWED) {
            // Denied by the app op.
            return -2;
        }

        return PackageManager.PERMISSION_GRANTED;
    }

    public static void checkState(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalStateException(errorMessageTemplate);
        }
    }

    public static NavController findNavController(Fragment $this$findNavController) {
        NavController controller = NavHostFragment.findNavController($this$findNavController);
        return controller;
    }

    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner $this$lifecycleScope) {
        return LifecycleOwnerKt.getLifecycleScope($this$lifecycleScope);
    }

    public static final CoroutineScope getViewModelScope(ViewModel $this$viewModelScope) {
        return ViewModelKt.getViewModelScope($this$viewModelScope);
    }

    /**
     * The display name of a picked document, or the last path segment when the provider gives
     * none.
     */
    public static String getFileName(Context context, Uri uri) {
        // The try-with-resources block closes the cursor on every path and skips the close when
        // query returns null. Only the display-name column is requested, so it is read at index 0.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final String name = cursor.getString(0);
                if (name != null) {
                    return name;
                }
            }
        }
        // Reached when the cursor is null or empty or the name is null; for a URI with no path
        // segments this returns null.
        return uri.getLastPathSegment();
    }

    public static Executor getBackgroundExecutor() {
        // The shared I/O executor, created on first use.
        return CameraXExecutors.ioExecutor();
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        // The shared executor bound to the main looper.
        return CameraXExecutors.mainThreadExecutor();
    }

    /**
     * A new sequential executor is made on each call, so ordering holds only among tasks given to
     * the same returned instance.
     */
    public static Executor getSingleThreadExecutor() {
        // Runs tasks one at a time, in order, on the shared I/O threads.
        return CameraXExecutors.newSequentialExecutor(CameraXExecutors.ioExecutor());
    }

    public static InputConnection onCreateInputConnection(
            InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // Nothing is changed when there is no connection or the editor already carries a hint. The
        // same connection is always returned, so this only fills in editorInfo.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent parent = view.getParent();
        // Walks up until the first ancestor that has a hint and copies it. The walk stops at the
        // first parent that is not a View.
        while (parent instanceof View) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                break;
            }
            parent = parent.getParent();
        }
        return inputConnection;
    }

}
