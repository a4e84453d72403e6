package cn.com.norvarex.common.widget.sequence;

import java.util.List;

/**
 * A picture sequence: title, how often it loops, its link and its frames.
 */
public class SequenceInfo {
    private String title;
    private int looper;
    private String link;
    private List<SequenceFrame> frameList;

    public void setTitle(String title) { this.title = title; }
    public int getLooper() { return looper; }
    public void setLooper(int looper) { this.looper = looper; }
    public void setLink(String link) { this.link = link; }
    /**
     * May be null until setFrameList is called; the list given is kept as it is, not copied.
     */
    public List<SequenceFrame> getFrameList() { return frameList; }
    public void setFrameList(List<SequenceFrame> frameList) { this.frameList = frameList; }
}
