/*
 * Declares playback controls and a current-position query, plus two abstract layers that add
 * direction and live-stream queries.
 */
package cn.com.zalrivik.norvarex.listener;

public interface IMediaControlListener {

    void start();

    void stop();

    void pause();

    void seekTo(long millions);

    void restart();

    long getCurrentPosition();

    abstract class ExpandMediaControlListener implements IMediaControlListener {

        public abstract boolean isPositive();

        /**
         * Returns true unless a subclass overrides it.
         */
        public boolean isMediaPlaying() {
            return true;
        }
    }


    abstract class LeMediaControlListener extends ExpandMediaControlListener {

        public abstract boolean isLive();
    }

}
