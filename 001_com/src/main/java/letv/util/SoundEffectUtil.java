package letv.util;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Plays the system's UI sound for the cues registered with init.
 */
public class SoundEffectUtil {
    private final AudioManager mAudioManager;
    /**
     * A set, so duplicate ids collapse into one entry.
     */
    private final Set<Integer> mCues = new HashSet<>();

    private SoundEffectUtil(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Null when there is no context or no audio service. */
    public static SoundEffectUtil get(Context context) {
        if (context == null || context.getSystemService(Context.AUDIO_SERVICE) == null) {
            return null;
        }
        return new SoundEffectUtil(context);
    }

    public void init(int[] cueIds) {
        for (int cue : cueIds) {
            mCues.add(cue);
        }
    }

    public void playSoundEffect(Context context, int cueId) {
        if (mCues.contains(cueId)) {
            // Every registered cue plays the same key-click sound; ids not registered stay silent.
            mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public void release() {
        // No cue plays after this until init registers cues again.
        mCues.clear();
    }
}
