/*
 * Fans out camera device state events: the constructor keeps the given callbacks minus any no-op
 * ones, and each override forwards its event to the kept callbacks in list order.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Forwards camera device state events to every given callback except k0_2 instances.
 */
public final class j0_2 extends CameraDevice.StateCallback {
    /**
     * Filled once by the constructor; no method in this class changes it afterwards.
     */
    public final List<CameraDevice.StateCallback> a = new ArrayList();

    public j0_2(List<CameraDevice.StateCallback> list) {
        for (CameraDevice.StateCallback stateCallback : list) {
            // No-op callbacks are dropped so that forwarding skips them; an empty or all-no-op
            // list yields a callback that does nothing.
            if (!(stateCallback instanceof CameraDeviceStateCallbacks.NoOpDeviceStateCallback)) {
                this.a.add(stateCallback);
            }
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onClosed(CameraDevice cameraDevice) {
        Iterator<CameraDevice.StateCallback> it = this.a.iterator();
        while (it.hasNext()) {
            it.next().onClosed(cameraDevice);
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice cameraDevice) {
        Iterator<CameraDevice.StateCallback> it = this.a.iterator();
        while (it.hasNext()) {
            it.next().onDisconnected(cameraDevice);
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice cameraDevice, int error) {
        Iterator<CameraDevice.StateCallback> it = this.a.iterator();
        while (it.hasNext()) {
            // The error code is passed to each callback unchanged.
            it.next().onError(cameraDevice, error);
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice cameraDevice) {
        Iterator<CameraDevice.StateCallback> it = this.a.iterator();
        while (it.hasNext()) {
            it.next().onOpened(cameraDevice);
        }
    }
}
