package app.common;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.landarix.nagapay.R;

import app.common.e0_2;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class AppUtils {

    public static e0_2 cachedHelper;

    /**
     * Returns "" when there is no context; codes 7 and 9 share the lockout text, and any code not
     * listed is logged and shown as the generic error message.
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

    /**
     * Throws IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message goes through String.valueOf, so a null message becomes the text "null".
     */
    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Both bounds are inclusive and the value is returned so the call can wrap an assignment. For
     * example, checkInRange(5, 0, 4, "x") throws "x is out of range of [0, 4] (too high)".
     * Locale.US keeps the digits ASCII whatever the device locale.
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

    /**
     * Zero passes; only negative values throw.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * A null message still produces an exception, with the text "null".
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    /**
     * Returns PERMISSION_DENIED when the permission itself is not held, -2 when its app op is in
     * any mode other than allowed, and PERMISSION_GRANTED otherwise. The app op is only consulted
     * after the plain permission check passes.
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

        // Without a package name, the first package registered for this uid is used; a uid with no
        // packages counts as denied.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        // Finally try our best to see if the permission is really granted.
        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
        // The no-throw variant reports the mode instead of throwing, so a rejected op lands in the
        // -2 branch.
        int mode = appOpsManager.noteProxyOpNoThrow(op, packageName);
        if (mode != AppOpsManager.MODE_ALLOWED) {
            // Denied by the app op.
            return -2;
        }

        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The text is used as given; no template arguments are filled in.
     */
    public static void checkState(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalStateException(errorMessageTemplate);
        }
    }

    public static NavController findNavController(Fragment $this$findNavController) {
        NavController controller = NavHostFragment.b($this$findNavController);
        return controller;
    }

    /**
     * Several threads may race here. Only the scope that wins compareAndSet is stored and
     * returned. A loser loops, reads the winner's scope and returns that one, so every caller on
     * this lifecycle shares a single scope.
     */
    public static final androidx.lifecycle.l_2 getLifecycleScope(androidx.lifecycle.q_2 $this$lifecycleScope) {
        Lifecycle lifecycle = $this$lifecycleScope.getLifecycle();
        LifecycleCoroutineScopeImpl scope;
        gi.n1_2 mainDispatcher;
        // Reuse the scope stored on the lifecycle, or install a new one
        do {
            scope = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
            if (scope != null) {
                return scope;
            }
            gi.w_2 job = kotlinx.coroutines.a_2.b(null, 1);
            gi.o0_2 dispatchers = gi.o0_2.a;
            mainDispatcher = li.n_2.a;
            nh.f_2 context = nh.f_2.a_2.a_3.d((gi.j1_2) job, mainDispatcher.f0());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.a_5.compareAndSet(null, scope));
        // Runs only for the scope that won the race, so the setup below starts once per lifecycle.
        kotlinx.coroutines.a_2.j(scope, mainDispatcher.f0(), null, new androidx.lifecycle.m_2(scope, null), 2, null);
        return scope;
    }

    /**
     * The scope is cached as a tag on the view model under this key.
     */
    public static final gi.f0_2 getViewModelScope(androidx.lifecycle.f0_2 $this$viewModelScope) {
        gi.f0_2 scope = (gi.f0_2)$this$viewModelScope.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope != null) {
            return scope;
        } else {
            gi.w_2 job = kotlinx.coroutines.a_2.b(null, 1);
            gi.o0_2 dispatchers = gi.o0_2.a;
            // setTagIfAbsent returns whatever is already stored when another caller got there
            // first, so the returned scope may not be the one built here.
            Object created = $this$viewModelScope.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new androidx.lifecycle.d_2(nh.f_2.a_2.a_3.d((gi.j1_2) job, li.n_2.a.f0())));
            return (gi.f0_2)created;
        }
    }

    public static Executor getBackgroundExecutor() {
        Executor executor;
        // Lazily creates the shared instance
        if (androidx.camera.core.impl.utils.executor.c_2.h != null) {
            executor = androidx.camera.core.impl.utils.executor.c_2.h;
        } else {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (androidx.camera.core.impl.utils.executor.c_2.class) {
                if (androidx.camera.core.impl.utils.executor.c_2.h == null) {
                    androidx.camera.core.impl.utils.executor.c_2.h = new androidx.camera.core.impl.utils.executor.c_2();
                }
            }
            executor = androidx.camera.core.impl.utils.executor.c_2.h;
        }
        return executor;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        ScheduledExecutorService executor;
        // Lazily creates the shared instance bound to the main looper
        if (androidx.camera.core.impl.utils.executor.e_2.g != null) {
            executor = androidx.camera.core.impl.utils.executor.e_2.g;
        } else {
            // The check is repeated under the lock so only one main-looper executor is ever
            // installed.
            synchronized (androidx.camera.core.impl.utils.executor.e_2.class) {
                if (androidx.camera.core.impl.utils.executor.e_2.g == null) {
                    androidx.camera.core.impl.utils.executor.e_2.g = new androidx.camera.core.impl.utils.executor.b_2(new Handler(Looper.getMainLooper()));
                }
            }
            executor = androidx.camera.core.impl.utils.executor.e_2.g;
        }
        return executor;
    }

    public static Executor getSingleThreadExecutor() {
        androidx.camera.core.impl.utils.executor.a_2 executor;
        // Lazily creates the shared instance
        if (androidx.camera.core.impl.utils.executor.a_2.h != null) {
            executor = androidx.camera.core.impl.utils.executor.a_2.h;
        } else {
            // The check is repeated under the lock so the shared instance is created once.
            synchronized (androidx.camera.core.impl.utils.executor.a_2.class) {
                if (androidx.camera.core.impl.utils.executor.a_2.h == null) {
                    androidx.camera.core.impl.utils.executor.a_2.h = new androidx.camera.core.impl.utils.executor.a_2(0);
                }
            }
            executor = androidx.camera.core.impl.utils.executor.a_2.h;
        }
        return executor;
    }

    public static InputConnection onCreateInputConnection(
            InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // An existing hint is never overwritten, and a null connection is passed straight through.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent parent = view.getParent();
        // Walks up until the first ancestor of type e1_2 and copies its hint. The walk stops at
        // the first parent that is not a View.
        while (parent instanceof View) {
            if (parent instanceof androidx.appcompat.widget.e1_2) {
                editorInfo.hintText = ((androidx.appcompat.widget.e1_2) parent).a();
                break;
            }
            parent = parent.getParent();
        }
        return inputConnection;
    }

}
