/*
 * Switches between an optional head ImageView and two RecyclerViews, each showing a capped row of
 * banner items. setFactory must run first: it adds the head and two list children from the
 * factory, after which addView refuses further children. setBannerData binds new items to the list
 * that is not on screen and flips to it. setHeadRes sets the head image and shows the head. Any
 * list without its own adapter is given the single shared adapter.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.http.model.PlayPayGuideBannerModel;

import java.util.List;

public class BannerSwitcherView extends ViewAnimator {
    /**
     * A single adapter instance is set on each list that lacks one, so replacing its data changes
     * what any list using it displays.
     */
    private final BaseAdapter mBaseAdapter = new BaseAdapter();
    /**
     * Set by obtainHead before the head is added, which raises the child cap in addView from 2 to
     * 3 and makes index 0 the head.
     */
    private boolean mHasHead = false;
    private ViewFactory mFactory;
    /**
     * Upper bound on items bound per list; longer lists are cut to their first 8 items.
     */
    private static final int ITEM_MAX_NUM = 8;

    private static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mCover;
        private final TextView mTitle;
        private final ImageView mMask;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mCover = (ImageView) itemView.findViewById(R.id.view_bg);
            mTitle = (TextView) itemView.findViewById(R.id.view_text_title);
            mMask = (ImageView) itemView.findViewById(R.id.view_text_mask);
        }

        public void setCover(String res) {
            // The cover view is cast to SimpleDraweeView, so the item layout's view_bg must be one
            // for Fresco to load the url.
            FrescoUtils.loadImageUrl(res, (SimpleDraweeView) mCover);
        }

        public void setTitle(String title) {
            // The mask behind the title is shown only when there is title text.
            if (StringUtils.isStringEmpty(title)) {
                mMask.setVisibility(View.GONE);
            } else {
                mMask.setVisibility(View.VISIBLE);
            }
            mTitle.setText(title);
        }

        public void setMarginLeftAndTop(int res) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            Resources resources = itemView.getContext().getResources();

            // Fallback when the item has no params: 133dp by 180dp params are created so the
            // margins have somewhere to go.
            if (layoutParams == null) {
                layoutParams = createLayoutParams();
                itemView.setLayoutParams(layoutParams);
            }

            // Uses the same dimension for the left and top margins; this is applied to every item
            // after the first.
            layoutParams.leftMargin = layoutParams.topMargin = resources.getDimensionPixelOffset(res);
        }

        public void setMarginLeftAndTop(int leftId, int topId) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            Resources resources = itemView.getContext().getResources();

            if (layoutParams == null) {
                layoutParams = createLayoutParams();
                itemView.setLayoutParams(layoutParams);
            }

            int leftMargin = resources.getDimensionPixelOffset(leftId);
            int topMargin = resources.getDimensionPixelOffset(topId);

            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
        }

        private RecyclerView.LayoutParams createLayoutParams() {
            Resources resources = itemView.getContext().getResources();
            int width = resources.getDimensionPixelSize(R.dimen.dimen_133dp);
            int height = resources.getDimensionPixelOffset(R.dimen.dimen_180dp);
            return new RecyclerView.LayoutParams(width, height);
        }
    }

    private static class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        List<PlayPayGuideBannerModel.BannerItem> items;

        public void initData(List<PlayPayGuideBannerModel.BannerItem> models) {
            items = models;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_pay_guide_banner_item, parent, false);
            BaseViewHolder baseViewHolder = new BaseViewHolder(itemView);

            return baseViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // With no data yet, the holder is left showing whatever it last held.
            if (items == null) {
                return;
            }
            PlayPayGuideBannerModel.BannerItem item = items.get(position);
            if (item == null) {
                return;
            }
            // The first item gets a 60dp left inset and a 14dp top margin; every other item gets
            // 14dp on both.
            if (position == 0) {
                holder.setMarginLeftAndTop(R.dimen.dimen_60dp, R.dimen.dimen_14dp);
            } else {
                holder.setMarginLeftAndTop(R.dimen.dimen_14dp);
            }
            holder.setTitle(item.getName());
            holder.setCover(item.getImg());
        }

        @Override
        public int getItemCount() {
            int size = items == null ? 0 : items.size();
            // For example, 12 items gives a count of 8, and null gives 0.
            return Math.min(size, ITEM_MAX_NUM);
        }
    }

    public BannerSwitcherView(Context context) {
        super(context);
    }

    public BannerSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(List<PlayPayGuideBannerModel.BannerItem> models) {
        // Null or empty input keeps the current list and the current display.
        if (models == null || models.size() < 1) {
            return;
        }
        // 找到下一个要显示的View
        int nextViewIndex = getNextViewIndex();
        // Relies on setFactory having added the list children, since the index and child come from
        // the existing children.
        RecyclerView nextView = (RecyclerView) getChildAt(nextViewIndex);
        if (nextView.getAdapter() == null) {
            nextView.setAdapter(mBaseAdapter);
        }
        // Data is replaced before switching, so the list comes into view already holding the new
        // items.
        mBaseAdapter.initData(models);
        mBaseAdapter.notifyDataSetChanged();
        setDisplayedChild(nextViewIndex);
    }

    public void setHeadRes(int res) {
        ImageView head = (ImageView) getHeadView();
        if (head != null) {
            head.setImageResource(res);
            showHead();
        }
    }

    private void showHead() {
        if (getDisplayedChild() != 0) {
            setDisplayedChild(0);
        }
    }

    private View getHeadView() {
        return mHasHead ? getChildAt(0) : null;
    }

    private int getNextViewIndex() {
        // Cycles to the next child but skips the head. With a head and two lists, showing 0 or 2
        // yields 1 and showing 1 yields 2, so successive data alternates between the two lists.
        int nextViewIndex = (getDisplayedChild() + 1) % getChildCount();
        if (mHasHead && nextViewIndex == 0) {
            nextViewIndex = 1;
        }
        return nextViewIndex;
    }

    /**
     * Call only once: a second call would exceed the child cap, and addView would throw
     * IllegalStateException.
     */
    public void setFactory(ViewFactory factory) {
        mFactory = factory;
        obtainHead();
        obtainView();
        obtainView();
    }

    private View obtainHead() {
        View head = mFactory.makeHead();
        // makeHead must return an ImageView; any other type, including null, throws here before
        // anything is added.
        if (!(head instanceof ImageView)) {
            throw new IllegalArgumentException("BannerSwitcherView head must be instances of ImageView");
        }
        LayoutParams lp = (LayoutParams) head.getLayoutParams();
        // Defaults to full width and wrap-content height when the factory supplied no params.
        if (lp == null) lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        mHasHead = true;
        addView(head, lp);
        return head;
    }

    private View obtainView() {
        View child = mFactory.makeView();

        // makeView must return a RecyclerView, because setBannerData casts the children and sets
        // adapters on them.
        if (!(child instanceof RecyclerView)) {
            throw new IllegalArgumentException("BannerSwitcherView children must be instances of RecyclerView");
        }

        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp == null) lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        addView(child, lp);

        return child;
    }

    // 限制viewswitcher中view的数量
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Overriding this overload caps the children, because ViewGroup's other addView overloads
        // delegate to it, including the calls in obtainHead and obtainView.
        int maxViews = mHasHead ? 3 : 2;
        if (getChildCount() >= maxViews) {
            throw new IllegalStateException("Can't add more than " + maxViews + " views to a ViewSwitcher");
        }
        super.addView(child, index, params);
    }

    /**
     * Supplies the children for setFactory: makeHead is called once for the ImageView head, and
     * makeView is called twice for the RecyclerView lists.
     */
    public interface ViewFactory {
        View makeView();

        View makeHead();
    }
}
