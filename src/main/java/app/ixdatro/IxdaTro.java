/*
 * Builds, once at class load, a fixed list of camera quirks for the running device. Later camera
 * code can query this list through the shared static quirks field.
 */
package app.ixdatro;

import android.os.Build;

import java.util.ArrayList;

import androidx.camera.core.impl.Quirks;

public class IxdaTro {
    public static final Quirks quirks;

    static {
        ArrayList quirkList = new ArrayList();
        boolean equals = "ON5XELTE".equals(Build.DEVICE.toUpperCase());
        boolean on5Device = true;
        boolean f2qDevice = false;
        // The first device code counts only on API level 26 or higher; the second device code,
        // checked below, matches at any API level.
        if (!equals || Build.VERSION.SDK_INT < 26) {
            on5Device = false;
        }
        if (on5Device || "A3Y17LTE".equals(Build.DEVICE.toUpperCase())) {
            quirkList.add(new GalaxyOn5Quirk());
        }
        if ("SAMSUNG".equals(Build.MANUFACTURER.toUpperCase()) && "F2Q".equals(Build.DEVICE.toUpperCase())) {
            f2qDevice = true;
        }
        if (f2qDevice) {
            quirkList.add(new GalaxyF2QQuirk());
        }
        quirks = new Quirks(quirkList);
    }
}
