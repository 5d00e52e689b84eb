package com.midatec.pujia8interface.tools;

import android.content.Context;

public class TaskUtils {
    /**
     * The application's label, as the launcher shows it.
     */
    public static String getAppName(Context context) {
        // loadLabel also resolves a label given as a string resource, not only a literal one.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
