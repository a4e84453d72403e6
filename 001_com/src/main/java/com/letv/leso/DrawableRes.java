package com.letv.leso;

/**
 * The drawables the older search screens name, under the names of the app's resource table.
 */
public final class DrawableRes {

    private DrawableRes() {
    }

    /**
     * Eleven levels, 0 to 10, in order; a level outside that range has no drawable here.
     */
    public static final int voice_volume_0 = R.drawable.leso_voice_volume_0;
    public static final int voice_volume_1 = R.drawable.leso_voice_volume_1;
    public static final int voice_volume_2 = R.drawable.leso_voice_volume_2;
    public static final int voice_volume_3 = R.drawable.leso_voice_volume_3;
    public static final int voice_volume_4 = R.drawable.leso_voice_volume_4;
    public static final int voice_volume_5 = R.drawable.leso_voice_volume_5;
    public static final int voice_volume_6 = R.drawable.leso_voice_volume_6;
    public static final int voice_volume_7 = R.drawable.leso_voice_volume_7;
    public static final int voice_volume_8 = R.drawable.leso_voice_volume_8;
    public static final int voice_volume_9 = R.drawable.leso_voice_volume_9;
    public static final int voice_volume_10 = R.drawable.leso_voice_volume_10;
}
