/*
 * Static wrappers around three newer Android calls. getHistoricalExitReasons passes null, 0, 0,
 * which means the calling package, any process id and no limit on the number of records returned.
 */
package app.reporting;

import android.app.ActivityManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public final class ApiCompat {

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void setInitialSubText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
