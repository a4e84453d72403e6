/*
 * Builds one vote option's layout by walking a TreeStruct tree and adding a view for each node to
 * the given parent, filling text, images and clicks from the option's JSON. Only "view" nodes
 * recurse into their children, while "imageview" and "label" nodes update the imageView and
 * titleView fields. A "clickAreaButton" reports the option's _id to the listener set through
 * setOnVoteItemListener and mirrors its pressed state onto a sibling that has a state-list
 * background. Nodes with any other constructor add nothing.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

import java.util.List;

import org.json.JSONObject;

/**
 * 投票内容的Item
 */
public class VoteContentItemView extends FrameLayout {

    /**
     * Holds the image view created most recently during the walk; each "imageview" node replaces
     * it.
     */
    protected RadiisImageView imageView;
    private Context mContext;
    protected onVoteItemListener voteItemListener;
    /**
     * Null until a label whose attribute id is "voteTitle" is built.
     */
    protected TextView titleView;

    public VoteContentItemView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Empty hook for subclasses, called for each "view" node with the new frame, its layout id and
     * the option's _id.
     */
    protected void bindViewId(View view, String _id, String id) {
    }

    public void onJsonVoteContentView(FrameLayout frameLayout, final JSONObject object, TimeNode node, TreeStruct child,
                                      OnVideoOsTagClickListener listener) {
        List<TreeStruct> listStruct;
        String constructor = child.getConstructor();
        Attribute attribute = child.getAttribute();
        listStruct = child.getChildren();

        int listSize = listStruct != null ? listStruct.size() : 0;
        // A null constructor makes this string switch throw NullPointerException.
        switch (constructor) {
            case "view":
                RadiisFrameLayout rFrameLayout = LocationTypeUtil.createView(mContext, attribute);
                LocationTypeUtil.setClickWithJson(mContext, rFrameLayout, object, node, child, listener);
                LocationTypeUtil.setClick(mContext, rFrameLayout, node, child, listener);
                frameLayout.addView(rFrameLayout);

                bindViewId(rFrameLayout, attribute.get_id(), object.optString("_id"));
                for (int i = 0; i < listSize; i++) {
                    TreeStruct childStruct;
                    childStruct = listStruct.get(i);
                    onJsonVoteContentView(rFrameLayout, object, node, childStruct, listener);
                }
                break;
            case "imageview":
                imageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImageWithJson(mContext, imageView, node, child, object, false);
                LocationTypeUtil.setClickWithJson(mContext, imageView, object, node, child, listener);
                frameLayout.addView(imageView);
                break;
            case "label":
                TextView textView = LocationTypeUtil.createTextView(mContext, attribute, false);
                if ("voteTitle".equals(attribute.get_id())) {
                    titleView = textView;
                }
                LocationTypeUtil.setTextWithJson(mContext, textView, child, object);
                LocationTypeUtil.setClickWithJson(mContext, textView, object, node, child, listener);
                textView.setIncludeFontPadding(true);
                frameLayout.addView(textView);
                break;
            case "button":
                final TextView button = LocationTypeUtil.createTextView(mContext, attribute, true);
                button.setClickable(true);
                LocationTypeUtil.setTextWithJson(mContext, button, child, object);
                LocationTypeUtil.setClick(mContext, button, node, child, listener);
                if ("clickAreaButton".equals(attribute.get_id())) {
                    // Installed after LocationTypeUtil.setClick, so it replaces any click listener
                    // that call set on this button. voteItemListener is read at click time, so it
                    // may be set after the tree is built.
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != voteItemListener) {
                                voteItemListener.onVoteItem(object.optString("_id"));
                            }
                        }
                    });
                    // Returning false leaves the touch to the button's own handling, so the click
                    // above still fires. The related view is pressed on DOWN and MOVE and released
                    // on UP, CANCEL or any other action.
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            View target = getRelatedView(button);
                            if (null != target) {
                                target.setPressed(event.getAction() == MotionEvent.ACTION_DOWN
                                        || event.getAction() == MotionEvent.ACTION_MOVE);
                            }
                            return false;
                        }
                    });
                }
                frameLayout.addView(button);
                break;

        }
    }

    /**
     * Finds the first sibling, other than the view itself, whose background is a
     * StateListDrawable, and caches it in the view's tag so later touches skip the search. With no
     * such sibling the tag stays null and the search runs again on each touch. A non-null tag that
     * is not a View yields null.
     */
    private View getRelatedView(View view) {
        View relatedView = null;
        Object tag = view.getTag();
        if (null == tag && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!child.equals(view) && child.getBackground() instanceof StateListDrawable) {
                    relatedView = child;
                    view.setTag(relatedView);
                    break;
                }
            }
        } else if (null != tag && tag instanceof View) {
            relatedView = (View) tag;
        }
        return relatedView;
    }

    public void setOnVoteItemListener(onVoteItemListener voteItemListener) {
        this.voteItemListener = voteItemListener;
    }

    public interface onVoteItemListener {
        void onVoteItem(String _id);
    }
}
