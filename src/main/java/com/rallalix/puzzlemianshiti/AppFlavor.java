/*
 * Compile-time constants that fix the single flavor and switch test mode and debug logging off.
 */
package com.rallalix.puzzlemianshiti;

public class AppFlavor {
    public enum Flavor {
        puzzlemianshiti;
    }

    public static final boolean TEST_MODE = false;
    public static final boolean DEBUG_LOG = false;

    public static final Flavor FLAVOR = Flavor.puzzlemianshiti;

}
