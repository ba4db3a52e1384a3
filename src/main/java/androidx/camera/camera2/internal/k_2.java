/*
 * A Runnable whose run() ends without effect for the three shared instances h, i and j (kinds 0, 1
 * and 2) and for any other kind.
 */
package androidx.camera.camera2.internal;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class k_2 implements Runnable {
    public static final k_2 h;
    public static final k_2 i;
    public static final k_2 j = new k_2(2);
    public final int g;

    static {
        // h and i are built in the static block and j inline, all once at class load.
        h = new k_2(0);
        i = new k_2(1);
    }

    public k_2(int kind) {
        this.g = kind;
    }

    @Override
    public final void run() {
        // Every variant does nothing beyond reading static state.
        switch (this.g) {
            case 0:
                break;
            case 1:
                break;
            default:
                return;
        }
    }
}
