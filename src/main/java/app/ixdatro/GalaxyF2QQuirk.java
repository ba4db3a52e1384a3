package app.ixdatro;

import app.quirk.DeviceQuirk;

/**
 * Marker type with no members; IxdaTro adds it only for Samsung devices named F2Q.
 */
public class GalaxyF2QQuirk implements DeviceQuirk {
}
