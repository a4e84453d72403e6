package com.letv.tv.velocimetry.activity;

import android.content.Context;
import android.widget.Toast;

/**
 * The stream (definition) the user picked, as the player's stream screens report it: a short
 * message on the screen.
 */
public class StreamCodeStore {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
