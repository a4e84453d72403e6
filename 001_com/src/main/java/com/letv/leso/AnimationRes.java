package com.letv.leso;

/**
 * The animations the older search screens name, under the names of the app's resource table.
 */
public final class AnimationRes {

    /**
     * Holds constant ids only, so no instance is ever made.
     */
    private AnimationRes() {
    }

    public static final int voice_anim = R.anim.leso_voice_anim;
}
