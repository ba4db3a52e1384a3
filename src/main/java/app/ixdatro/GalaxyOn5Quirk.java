package app.ixdatro;

import app.quirk.DeviceQuirk;

/**
 * Marker type with no members; being present in IxdaTro.quirks is the whole signal.
 */
public class GalaxyOn5Quirk implements DeviceQuirk {
}
