/*
 * Holds a growing list of JSON objects and shows each one as a BubbleItemView, handing every item
 * the same TimeNode, TreeStruct and tag-click listener given to the constructor. addItem appends
 * an object and notifies the list so it redraws. getView builds a new item view on each call and
 * binds the object at that position. Option clicks from any item go through one callback that
 * reads the listener set by setOnBubbleOptionClick, so that listener can be set or changed after
 * the items are shown.
 */
package cn.com.zalrivik.norvarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnBubbleOptionClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.BubbleItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BubbleAdapter extends BaseAdapter {

    private List<JSONObject> mBubbleItems;
    private OnBubbleOptionClickListener mBubbleOptionClickListener;
    private Context mContext;
    private TimeNode mTimeNode;
    private TreeStruct mTreeStruct;
    private OnVideoOsTagClickListener mTagClickListener;

    public BubbleAdapter(Context context, TimeNode tempTimeNode, TreeStruct struct, OnVideoOsTagClickListener mListener) {
        mContext = context;
        mTimeNode = tempTimeNode;
        mTreeStruct = struct;
        mTagClickListener = mListener;

        // The field is always null at this point, so the list is always created here; getCount and
        // getItem depend on it never being null.
        if (mBubbleItems == null) {
            mBubbleItems = new ArrayList<>();
        }
    }

    public void addItem(JSONObject json) {
        if (mBubbleItems == null) {
            mBubbleItems = new ArrayList<>();
        }
        mBubbleItems.add(json);
        // The attached list view then asks again for getCount and getView, so the new item
        // appears.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBubbleItems.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // a new item view is always created; recycled views are not reused
        if (true) {
            holder = new ViewHolder();
            BubbleItemView bubbleItemView = new BubbleItemView(parent.getContext());
            holder.itemView = bubbleItemView;
            bubbleItemView.setTag(holder);
            view = bubbleItemView;
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject jsonObject = mBubbleItems.get(position);
        BubbleItemView bubbleItemView = holder.itemView;
        bubbleItemView.onJsonTreeBubbleView(null, jsonObject, mTimeNode, mTreeStruct, mTagClickListener);
        // The callback reads mBubbleOptionClickListener at click time, not when the view is built.
        // A listener set later still gets the clicks, and while none is set the options are
        // dropped.
        bubbleItemView.setOnBubbleOptionClick(new OnBubbleOptionClickListener() {
            @Override
            public void onBubbleOptionClick(JSONArray options) {
                if (mBubbleOptionClickListener != null) {
                    mBubbleOptionClickListener.onBubbleOptionClick(options);
                }
            }
        });
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Items are only ever appended, so an item's position, used here as its id, does not
        // change once it is added.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mBubbleItems.get(position);
    }

    public void setOnBubbleOptionClick(OnBubbleOptionClickListener mBubbleOptionClickListener) {
        this.mBubbleOptionClickListener = mBubbleOptionClickListener;
    }

    static class ViewHolder {
        public BubbleItemView itemView;

    }
}
