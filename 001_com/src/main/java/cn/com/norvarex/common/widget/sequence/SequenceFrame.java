package cn.com.norvarex.common.widget.sequence;

/**
 * One frame of a picture sequence: its picture, how long it shows, and a jump back to an earlier
 * frame (jumpToIndex) that is taken at most jumpCount times.
 */
public class SequenceFrame {
    private String url;
    private long intervalTime;
    /**
     * How many times the jump back is taken before the sequence plays on past this frame.
     */
    private int jumpCount;
    /**
     * Index of the earlier frame the sequence jumps back to, used together with jumpCount.
     */
    private int jumpToIndex;
    private int index;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getIntervalTime() { return intervalTime; }
    public void setIntervalTime(long intervalTime) { this.intervalTime = intervalTime; }
    public int getJumpCount() { return jumpCount; }
    public void setJumpCount(int jumpCount) { this.jumpCount = jumpCount; }
    public int getJumpToIndex() { return jumpToIndex; }
    public void setJumpToIndex(int jumpToIndex) { this.jumpToIndex = jumpToIndex; }
    public void setIndex(int index) { this.index = index; }
}
