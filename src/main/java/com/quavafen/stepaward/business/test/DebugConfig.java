/*
 * Reports whether debug logging is on, read from Android's per-tag loggable setting for a single
 * tag.
 */
package com.quavafen.stepaward.business.test;

import android.util.Log;

public class DebugConfig {

    /** Debug logging under the app's tag "leek"; on a device: setprop log.tag.leek DEBUG */
    public static boolean isDebug() {
        return Log.isLoggable("leek", Log.DEBUG);
    }
}
