/*
 * Detects when a fixed sequence of key codes is released in order, with at most 2 seconds between
 * matched keys. The caller feeds every key event to onKeyEvent. After the last key in the
 * sequence, the detector resets and notifies the TriggerListener.
 */
package com.letv.core.util;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.letv.core.log.Logger2;

/**
 * 按键序列检测
 */
public final class KeySequenceDetector {

    private final String tag = "KeySequeueceTask";

    private final int sequence[];

    private final int sequenceLength;

    /**
     * Index of the last matched sequence element; -1 means nothing is matched yet.
     */
    private int matchedIndex;

    /**
     * Time of the last matched key-up, in elapsedRealtime milliseconds; 0 after a reset.
     */
    private long lastMatchTime;

    private final String taskName;

    private TriggerListener listener;

    public KeySequenceDetector(String taskName, int[] sequence, TriggerListener listener){
        super();
        this.taskName = taskName;
        // The array is stored, not copied, so later changes made by the caller alter what is
        // matched.
        this.sequence = sequence;
        this.sequenceLength = sequence.length;
        this.listener = listener;
        reset();
    }

    private void reset(){
        this.matchedIndex = -1;
        this.lastMatchTime = 0L;
    }

    public final void onKeyEvent(int keyCode, KeyEvent event){

        // An empty sequence can never trigger, so events are ignored.
        if(sequenceLength <= 0){
            return;
        }

        switch (event.getAction()){
            case KeyEvent.ACTION_DOWN:
                break;
            case KeyEvent.ACTION_UP:
                // only key-up events advance the sequence; a gap over 2 seconds restarts it
                final long now = SystemClock.elapsedRealtime();
                final long interval = now - lastMatchTime;
                if(interval > 2000){
                    reset();
                }
                final int nextIndex = matchedIndex + 1;
                // For the sequence {A,B,C}, key-ups A, B, C within 2 s each trigger. For A, A, B,
                // C, the second A mismatches and resets; B and C then mismatch from the start too,
                // so nothing triggers.
                if(nextIndex < sequenceLength && sequence[nextIndex] == keyCode){
                    // On the final element, the state is reset before the listener runs, so
                    // matching a fresh sequence starts clean.
                    if(nextIndex == sequenceLength - 1){
                        Logger2.info(tag, "task " + taskName + " is triggered");
                        reset();
                        if(listener != null){
                            listener.onTriggered();
                        }
                    }else{
                        lastMatchTime = now;
                        matchedIndex = nextIndex;
                    }
                }else{
                    // A wrong key discards progress, and that key is not retried as the start of a
                    // new sequence.
                    reset();
                }

                break;
            case KeyEvent.ACTION_MULTIPLE:
                break;
            default:
                break;
        }

    }
}
