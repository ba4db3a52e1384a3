/*
 * Joins three strings in order; a null argument appears as "null".
 */
package androidx.camera.camera2.internal;

public final class l_2 {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
