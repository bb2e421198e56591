/*
 * Starts activities by class, copying an optional bundle into the intent's extras. forward works
 * from any context, while forwardForResult needs an activity so that the result comes back to it.
 */
package com.example.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens, with their extras in a bundle.
 */
public class Jump {

    public static void forward(Context context, Class<?> cls) {
        forward(context, cls, null);
    }

    public static void forward(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity, such as the application, has no task to start into,
        // so startActivity can throw unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void forwardForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
