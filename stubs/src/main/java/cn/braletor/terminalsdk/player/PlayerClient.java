package cn.braletor.terminalsdk.player;

/**
 * Stand-in for the terminal SDK's player client, which reports what the terminal plays to the CIBN
 * terminal servers (not to be had). It keeps the source being played and where it started, and
 * forgets it when the player is destroyed; nothing is sent.
 */
public class PlayerClient {
    private static final PlayerClient instance = new PlayerClient();
    private String mDataSource;
    private long mStartPosition;
    private long mLastPosition;

    public static PlayerClient getInstance() {
        return instance;
    }

    public synchronized void setPlayDataSource(String url, long seekPos) {
        mDataSource = url;
        mStartPosition = seekPos;
    }

    public synchronized void onPlayerDestroy(long position) {
        mLastPosition = position;
        mDataSource = null;
        mStartPosition = 0;
    }
}
