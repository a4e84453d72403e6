/*
 * Builds carousel pages by walking a TreeStruct layout tree and filling its widgets from the JSON
 * object at the same index. setLoopJsonAry must run before any page is created, because
 * onCreateView reads mLoopJsonAry by position and the builder uses the TimeNode and model it
 * stores. The structure list from the base class and the JSON list must line up index by index.
 * Clickable nodes get the listener from setVideoTagClick. Image nodes send a track event once for
 * each image id and page position, and that flag is kept in preferences so it survives rebuilds.
 */
package cn.com.zalrivik.norvarex.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.norvarex.base.BasePagerAdapter;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.PreferenceUtils;
import cn.com.zalrivik.norvarex.utils.TrackUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 轮播
 */
public class LoopViewAdapter extends BasePagerAdapter<TreeStruct> {

    /**
     * Preference namespace for the once-only image tracking flags written in onJsonView.
     */
    private static final String TAG_TRUCK = "videoosLoopAdapter";
    private List<JSONObject> mLoopJsonAry;
    private TimeNode mTimeNode;
    private OnVideoOsTagClickListener mListener;
    private ILocationModel model;

    public LoopViewAdapter(Context mContext, List<TreeStruct> pDatas, ViewPager mViewPager) {
        super(mContext, pDatas, mViewPager);
    }

    @Override
    public View onCreateView(int position) {
        FrameLayout layout = new FrameLayout(mContext);
        mViewPager.getCurrentItem();
        // Both lists are read at the same index, so each needs more than position entries.
        // mLoopJsonAry is null until setLoopJsonAry has been called.
        FrameLayout frameLayout = onJsonView(list.get(position), mLoopJsonAry.get(position), layout, position);
        return frameLayout;
    }

    public void setLoopJsonAry(List<JSONObject> loopData, TimeNode temp, ILocationModel model) {
        if (mLoopJsonAry == null) {
            mLoopJsonAry = new ArrayList<>();
        }
        mTimeNode = temp;
        // The caller's list is stored by reference, so later changes to it show up in pages built
        // afterwards.
        mLoopJsonAry = loopData;
        this.model = model;
    }

    public void setVideoTagClick(OnVideoOsTagClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Recursive builder. Each node makes the view named by its constructor string and adds it to
     * layout. Container nodes then recurse with their new view as the parent, and every child gets
     * the same JSON object and position. Constructor names not listed add nothing. A null
     * constructor makes the String switch throw.
     */
    private FrameLayout onJsonView(TreeStruct mStruct, JSONObject jsonObject, final FrameLayout layout, int mPosition) {
        String node = mStruct.getConstructor();
        Attribute attribute = mStruct.getAttribute();
        List<TreeStruct> mStructs = mStruct.getChildren();
        // A null child list counts as zero, so leaf nodes skip the recursion loops.
        int childNodesLen = mStructs == null ? 0 : mStructs.size();
        int count = 0;
        switch (node) {
            case "scrollContent":
                // scrollContent makes no view of its own. It applies its attributes to the page
                // layout and builds its children straight into it.
                LocationTypeUtil.createParams(mContext, layout, attribute);
                for (count = 0; count < childNodesLen; count++) {
                    onJsonView(mStructs.get(count), jsonObject, layout, mPosition);
                }
                break;
            case "view":
                RadiisFrameLayout childLayout = LocationTypeUtil.createView(mContext, attribute);
                layout.addView(childLayout);
                for (count = 0; count < childNodesLen; count++) {
                    onJsonView(mStructs.get(count), jsonObject, childLayout, mPosition);
                }
                break;
            case "imageview":
                // The id comes from the top-level "_id" and falls back to "image"."_id". If both
                // are empty, no image view is added at all.
                String picId = jsonObject.optString("_id");
                if (TextUtils.isEmpty(picId)) {
                    JSONObject imageJson = jsonObject.optJSONObject("image");
                    if (imageJson != null) {
                        picId = imageJson.optString("_id");
                    }
                }
                if (!TextUtils.isEmpty(picId)) {
                    RadiisImageView videosImageView = LocationTypeUtil.createImageView(mContext, attribute);
                    // The key is the id joined with the page position, for example id "a1" on page
                    // 2 gives "a12". A stat of 0 means this pair has not been tracked yet. The
                    // first display stores 1 and sends a track event with "10", and later rebuilds
                    // of that page skip the event.
                    int stat = PreferenceUtils.getLoopCountStat(mContext, TAG_TRUCK, picId + mPosition);
                    if (stat == 0) {
                        PreferenceUtils.putLoopCountStat(mContext, TAG_TRUCK, picId + mPosition, 1);
                        TrackUtil.track(mContext, mTimeNode, String.valueOf(10), picId);
                    }
                    LocationTypeUtil.setImageWithJson(mContext, videosImageView, mTimeNode, mStruct, jsonObject, false);
                    layout.addView(videosImageView);
                }
                break;
            // Unlike "imageview" above, this spelling adds the image without checking for an id
            // and without tracking.
            case "imageView":
                RadiisImageView radiisImageView = LocationTypeUtil.createImageView(mContext, attribute);
                LocationTypeUtil.setImageWithJson(mContext, radiisImageView, mTimeNode, mStruct, jsonObject, false);
                layout.addView(radiisImageView);
                break;
            case "label":
                // label and button differ only in the flag passed to createTextView; both get text
                // and a click handler from the JSON.
                TextView labelTextView = LocationTypeUtil.createTextView(mContext, attribute, false);
                LocationTypeUtil.setTextWithJson(mContext, labelTextView, mStruct, jsonObject);
                LocationTypeUtil.setClickWithJson(mContext, labelTextView, jsonObject, mTimeNode, mStruct, mListener);
                layout.addView(labelTextView);
                break;
            case "button":
                TextView buttonTextView = LocationTypeUtil.createTextView(mContext, attribute, true);
                LocationTypeUtil.setTextWithJson(mContext, buttonTextView, mStruct, jsonObject);
                LocationTypeUtil.setClickWithJson(mContext, buttonTextView, jsonObject, mTimeNode, mStruct, mListener);
                layout.addView(buttonTextView);
                break;
            case "upvotebutton":
                RadiisFrameLayout upFrameLayout = LocationTypeUtil.createView(mContext, attribute);
                // The click handler uses no JSON, and the children are built inside this
                // container.
                LocationTypeUtil.setClick(mContext, upFrameLayout, mTimeNode, mStruct, mListener);
                layout.addView(upFrameLayout);
                for (count = 0; count < childNodesLen; count++) {
                    onJsonView(mStructs.get(count), jsonObject, upFrameLayout, mPosition);
                }
                break;
            case "upvoteContent":
                // The whole JSON list and the page position are passed here, not only this page's
                // object.
                FrameLayout tLayout = LocationTypeUtil.setUpvoteContent(mContext,model,layout,mLoopJsonAry, mTimeNode, attribute, mPosition);
                layout.addView(tLayout);
                for (count = 0; count < childNodesLen; count++) {
                    // Children here get this page's own position, so their position-based keys
                    // follow the page being built.
                    onJsonView(mStructs.get(count), jsonObject, tLayout, mPosition);
                }
                break;
            case "favoriteLabel":
                // isCheck is false only when the tree's node is exactly "BasicWiki". Any other
                // value, for example "Wiki", makes it true.
                boolean isCheck = !mTimeNode.getNode().getTree().getNode().equals("BasicWiki");
                TextView favoriteTextView = LocationTypeUtil.createTextView(mContext, attribute, isCheck);
                favoriteTextView.setTag(100);
                LocationTypeUtil.setFavoriteLabel(model, mContext,favoriteTextView,mLoopJsonAry, mTimeNode, attribute, mPosition);
                layout.addView(favoriteTextView);
                break;
        }
        // Returns the layout it was given, so the top call returns the page root and the recursive
        // calls' return values go unused.
        return layout;
    }
}
