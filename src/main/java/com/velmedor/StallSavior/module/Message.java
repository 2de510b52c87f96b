package com.velmedor.StallSavior.module;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short Toast; the int overload takes a string resource id.
 */
public class Message {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
