package com.velmedor.StallSavior.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short Toast; the int overload takes a string resource id. Called from a background task,
 * the text is handed to the main thread, where a Toast can be made.
 */
public class Message {

    public static void show(final Context context, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    show(context, message);
                }
            });
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
