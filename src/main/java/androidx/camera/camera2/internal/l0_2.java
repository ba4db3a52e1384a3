/*
 * Picks a camera id from the pair "0" and "1" for a requested lens facing, reading each camera's
 * LENS_FACING through the compat manager.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.List;

public class l0_2 {
    // Returns the other default camera id when camera "0" or "1" already has the requested lens facing.
    public static String a(androidx.camera.camera2.internal.compat.CameraManagerCompat cameraManager, Integer lensFacing, List<String> cameraIds) throws CameraAccessExceptionCompat {
        if (lensFacing == null) {
            return null;
        }
        String cameraId = null;
        // Without both ids in the list nothing is queried and null comes back.
        if (cameraIds.contains("0") && cameraIds.contains("1")) {
            if (lensFacing.intValue() == 1) {
                if (cameraManager.getCameraCharacteristicsCompat("0").get(CameraCharacteristics.LENS_FACING).intValue() == 1) {
                    cameraId = "1";
                }
            }
            // For facing 1 (back) this returns at once: "1" if camera "0" faced back, else null;
            // camera "1" is queried only for facing 0 (front), giving "0" on a match.
            if (lensFacing.intValue() != 0 || cameraManager.getCameraCharacteristicsCompat("1").get(CameraCharacteristics.LENS_FACING).intValue() != 0) {
                return cameraId;
            }
            return "0";
        }
        return null;
    }
}
