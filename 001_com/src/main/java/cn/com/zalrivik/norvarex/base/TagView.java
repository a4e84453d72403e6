/*
 * An abstract FrameLayout base for tag overlays on a video. It keeps the parent area's size and
 * position, a TimeNode and two optional listeners for subclasses to use. setParentSize stores the
 * parent geometry and derives scaled sizes from it, and initView stores the TimeNode. Attach and
 * detach events are forwarded to the ad-window listener. On detach, any animation is cleared on
 * every view that subclasses put as a key in the three attribute maps.
 */
package cn.com.zalrivik.norvarex.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnAdWindowListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsVoteOptionItemClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class TagView extends FrameLayout {
    protected int parentWidth;
    protected int parentHeight;
    protected int parentLeft;
    protected int parentTop;
    /**
     * scaledWidth and scaledHeight are 60% of the parent size, set in setParentSize; they stay 0
     * until it is called.
     */
    protected int scaledWidth;
    protected int scaledHeight;
    protected TimeNode timeNode;
    protected OnVideoOsVoteOptionItemClickListener voteOptionListener;
    protected OnAdWindowListener adWindowListener;

    /**
     * Only the keys of these maps are read here: cleanAnim clears the animation on each key view.
     * Subclasses fill them.
     */
    protected Map<View, Attribute> firstViewAttributes = new HashMap<>();
    protected Map<View, Attribute> secondViewAttributes = new HashMap<>();
    protected Map<View, Attribute> thirdViewAttributes = new HashMap<>();

    public Context mContext;

    public TagView(Context context) {
        super(context);
        mContext = context;
    }


    public void setParentSize(int parentWidth, int parentHeight, int parentLeft, int parentTop) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.parentLeft = parentLeft;
        this.parentTop = parentTop;
        // The int cast truncates, so a parent width of 1081 gives 1081 * 0.6 = 648.6, stored as
        // 648.
        this.scaledWidth = (int) (this.parentWidth * 0.6);
        this.scaledHeight = (int) (this.parentHeight * 0.6);
    }


    /**
     * Only the TimeNode is kept; this base ignores clickListener, so subclasses that need it must
     * override.
     */
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener clickListener) {
        this.timeNode = timeNode;
    }


    public abstract void FinishView(IVideoOslistener vrVideoOslistener, View anchorView);


    public TimeNode getTimeNode() {
        return timeNode;
    }


    public void setVideoOsVoteOptionListener(OnVideoOsVoteOptionItemClickListener voteOptionListener) {
        this.voteOptionListener = voteOptionListener;
    }


    public void setOnAdWindowListener(OnAdWindowListener listener) {
        this.adWindowListener = listener;
    }

    /**
     * An empty hook, and so are setDurationTime and startCountDown; subclasses that need them
     * override them.
     */
    public void setHttpParams(ILocationModel mVideoCache) {

    }

    public void setDurationTime(long mDurationTime) {

    }


    public void startCountDown() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is optional, so attach and detach work without one.
        if (null != adWindowListener) {
            adWindowListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != adWindowListener) {
            adWindowListener.onDatachedFromWindow();
        }
        // Runs after the listener call, so animations on tracked child views stop once the tag
        // leaves the window.
        cleanAnim();
    }

    private void cleanAnim() {
        // The maps are protected and not final, so a subclass may set one to null; each map is
        // checked before use.
        if (null != firstViewAttributes) {
            Set<View> firstSets = firstViewAttributes.keySet();
            for (View view : firstSets) {
                if (null != view) {
                    view.clearAnimation();
                }
            }
        }
        if (null != secondViewAttributes) {
            Set<View> secondSets = secondViewAttributes.keySet();
            for (View view : secondSets) {
                if (null != view) {
                    view.clearAnimation();
                }
            }
        }
        if (null != thirdViewAttributes) {
            Set<View> thirdSets = thirdViewAttributes.keySet();
            for (View view : thirdSets) {
                if (null != view) {
                    view.clearAnimation();
                }
            }
        }
    }
}
