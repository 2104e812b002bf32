/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package ir.zalnolix.animalsounds;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "ir.zalnolix.animalsounds.permission.C2D_MESSAGE";
    }
}
