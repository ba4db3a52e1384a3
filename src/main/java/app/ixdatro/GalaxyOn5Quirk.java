package app.ixdatro;

import androidx.camera.core.impl.Quirk;

/**
 * Marker type with no members; being present in IxdaTro.quirks is the whole signal.
 */
public class GalaxyOn5Quirk implements Quirk {
}
