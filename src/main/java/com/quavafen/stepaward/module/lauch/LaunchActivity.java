/*
 * Launcher activity holding a process-wide static flag that the tests set and then inspect.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;

/** The app's launcher activity. */
public class LaunchActivity extends Activity {

    public static boolean launchFlag;
}
