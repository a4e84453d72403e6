package cn.com.norvarex.common.utils;

import android.content.Context;

/**
 * Looks up the SDK's pictures by name in the host's resources; 0 when there is none.
 */
public class NorvarexResourceUtil {

    public static int getDrawableId(Context context, String name) {
        if (context == null || name == null) {
            return 0;
        }
        // getIdentifier looks the name up at run time and gives 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDrawableOrmipmapId(Context context, String name) {
        int id = getDrawableId(context, name);
        if (id == 0 && context != null && name != null) {
            // Falls back to mipmap only when no drawable of that name exists.
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }
}
