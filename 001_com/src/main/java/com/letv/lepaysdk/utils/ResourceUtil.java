package com.letv.lepaysdk.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Looks the SDK's resources up by name in the app that hosts it, so the SDK's code carries no R
 * ids; a name that is not there gives 0 (an empty array for a styleable).
 */
public class ResourceUtil {

    public static int getLayoutResource(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getIdResource(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getStringResource(Context context, String name) {
        return get(context, name, "string");
    }

    public static int getDrawableResource(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getStyleResource(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getDimenResource(Context context, String name) {
        return get(context, name, "dimen");
    }

    public static int getAnimResource(Context context, String name) {
        return get(context, name, "anim");
    }

    /** The index of an attribute in its styleable, e.g. "PasswordView_password_length". */
    public static int getStyleable(Context context, String name) {
        Object value = styleable(context, name);
        // A field that is not an index, such as a styleable array, also gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** The attributes of a styleable, e.g. "PasswordView". */
    public static int[] getStyleableArray(Context context, String name) {
        Object value = styleable(context, name);
        // A name that is an index, not an array, also gives the empty array.
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    private static int get(Context context, String name, String type) {
        // Looks up in the host's package, so the SDK's resources must be merged into the app. A
        // missing name gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static Object styleable(Context context, String name) {
        try {
            // R$styleable is the binary name of R.styleable. Reflection is used because
            // getIdentifier does not resolve styleable arrays.
            Field field = Class.forName(context.getPackageName() + ".R$styleable").getField(name);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
