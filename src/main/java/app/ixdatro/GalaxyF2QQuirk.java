package app.ixdatro;

import androidx.camera.core.impl.Quirk;

/**
 * Marker type with no members; IxdaTro adds it only for Samsung devices named F2Q.
 */
public class GalaxyF2QQuirk implements Quirk {
}
