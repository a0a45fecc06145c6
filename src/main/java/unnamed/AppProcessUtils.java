/*
 * Starts another package's launcher activity by asking the package manager for its launch intent
 * and passing that intent straight to startActivity.
 */
package unnamed;

import android.content.Context;

public class AppProcessUtils {

    /**
     * Starts the package's launcher activity. Its launch intent carries FLAG_ACTIVITY_NEW_TASK,
     * which starting from the application context needs.
     */
    public static void launchApp(Context context, String packageName) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
    }
}
