/*
 * Builds and drives the topic play list screen: the constructor inflates a layout described by a
 * LayoutDefinition, finds the list, optional background image, paging texts and arrows, and
 * registers this object as the list's click, selection and focus listener plus a global focus
 * listener on the root. setAdapter installs or refreshes the list data, picks a selection, loads
 * the background image and sets the arrows. Selection and focus callbacks then keep three things
 * in step with list focus: the selected item's highlight background, the "index / total" paging
 * texts and the arrows. attachFocusView must run before focus moves when useFocusView is set,
 * because the global listener uses the focus view it binds.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.log.Logger;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;
import com.letv.core.fresco.FrescoUtils;

/**
 * Play list view of a topic, with optional paging text, arrows and background image.
 */
public class TopicPlayListView implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        ITopicLabelListView, ITopicPlayListView {

    private static final String TAG = "TopicPlayListView";

    final private ViewGroup mRootView;
    private AdapterView<ListAdapter> mTopicItemListView;
    private ImageView mBackground;
    private TextView mCurrentIndexTextView;
    private TextView mCountTextView;
    private final Context mContext;
    private ControllerPlayListAdapter mAdapter;
    private View mArrowUpView;
    private View mArrowDownView;
    /**
     * Arrows are shown only when this is above 0 and the item count is strictly greater than it;
     * with 3, five items show arrows and three do not.
     */
    private final int mItemSizeToShowArrow;
    /**
     * Drawable put behind the selected item while the list has focus; 0 turns the highlight off
     * entirely.
     */
    private final int mSelectedBgResId;
    /**
     * Id of a child inside each item that takes the highlight; 0, or an id not found in the item,
     * makes the whole item take it.
     */
    private final int mFocusTaker;
    private final boolean mUsesFocusView;

    /**
     * Runs on every focus change in the root's view tree, so the highlight is also corrected when
     * focus leaves the list without a selection event.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener mFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {

            // Only acts when a highlight drawable is configured and the list currently has a
            // selected item view.
            if (mSelectedBgResId != 0 && mTopicItemListView.getSelectedView() != null) {
                View focusTaker = null;
                if (mFocusTaker != 0) {
                    focusTaker = mTopicItemListView.getSelectedView().findViewById(mFocusTaker);
                }
                // Falls back to the whole selected item when no child id is set or the child is
                // missing.
                if (focusTaker == null) {
                    focusTaker = mTopicItemListView.getSelectedView();
                }
                if (mTopicItemListView.hasFocus()) {
                    focusTaker.setBackgroundResource(mSelectedBgResId);
                } else {
                    focusTaker.setBackgroundDrawable(null);
                }
            }

            // Hides the bound focus view while the collect button holds focus and shows it for any
            // other focused view.
            if (mUsesFocusView && newFocus != null) {
                if (newFocus.getId() == R.id.subject_collect_button) {

                    Logger.print(TAG, "subject_collect_button is focused. hiding focus view.");

                    mFocusView.hide();
                } else {
                    Logger.print(TAG, "other view is focused");
                    if (mUsesFocusView) {
                        Logger.print(TAG, "Using focus view, now show focus view");
                        mFocusView.show();
                    }
                }
            }
        }
    };
    /**
     * Assigned only by attachFocusView, and only when useFocusView is set.
     */
    private AbsFocusView mFocusView;


    /**
     * Creates a new play list view instance.
     *
     * @param context      Where we run inside.
     * @param layoutParams The way to locate this PlayListView's sub views.
     */
    public TopicPlayListView(Context context, final LayoutDefinition layoutParams) {
        super();

        mContext = context;
        mSelectedBgResId = layoutParams.selectedBgResId;
        mUsesFocusView = layoutParams.useFocusView;
        mFocusTaker = layoutParams.itemFocusTakerId;
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, so parentView only supplies layout params and the
        // caller must add getView() to a parent itself.
        mRootView = (ViewGroup) layoutInflater.inflate(layoutParams.layoutId, layoutParams.parentView, false);
        mItemSizeToShowArrow = layoutParams.itemSizeToShowArrow;

        if (mRootView != null) {
        	// The list view is required here; it is cast to AdapterView of ListAdapter so both
        	// list and grid types can be configured.
        	mTopicItemListView = (AdapterView<ListAdapter>) mRootView.findViewById(layoutParams.listViewId);
            mTopicItemListView.setOnItemClickListener(this);
            mTopicItemListView.setOnItemSelectedListener(this);
            mTopicItemListView.setFocusable(true);
            mTopicItemListView.setOnFocusChangeListener(this);
            mBackground = (ImageView) mRootView.findViewById(layoutParams.topicBgId);
            View playVideoBackground = mRootView.findViewById(layoutParams.playVideoBackgroundId);
            // The play video background, paging layout and arrows are all optional: a missing id
            // leaves the matching field null and later updates skip it.
            if (playVideoBackground != null) {
                playVideoBackground.setVisibility(View.VISIBLE);
            }

            // Index and total texts are only searched for inside the paging layout, so they stay
            // null when that layout is absent.
            View pagingLayout = mRootView.findViewById(layoutParams.pagingLayoutId);
            if (pagingLayout != null) {
                mCurrentIndexTextView = (TextView) pagingLayout.findViewById(layoutParams.topicIndexId);
                mCountTextView = (TextView) pagingLayout.findViewById(layoutParams.topicCountId);
                pagingLayout.setVisibility(View.VISIBLE);
            }
            mArrowUpView = mRootView.findViewById(layoutParams.arrowPrevId);
            mArrowDownView = mRootView.findViewById(layoutParams.arrowNextId);
            // Registered once on the root's observer and never removed in the shown code.
            mRootView.getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusListener);
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_TOPIC_LAYOUT;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {
        // The focus view handed in is always hidden and never kept; when useFocusView is set a new
        // one is bound to the root, set to follow focus automatically, and shown.
        focusView.hide();

        if (mUsesFocusView) {
            // mFocusView is read by the global focus listener, so it must be set here before focus
            // changes arrive.
            mFocusView = FocusViewUtil.bindFocusView(mRootView.getContext(), mRootView);
            mFocusView.setFocusAutoMove(true);
            mFocusView.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.print(TAG, "Topic item of position: " + position + " is clicked.");
        // mAdapter is set only when setAdapter installs a new adapter, so clicks rely on an
        // earlier setAdapter call; the click is passed on to the adapter's item policy by
        // position.
        mAdapter.getItemPolicy().onClick(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Logger.print(TAG, "Topic item selected, and list view has focus?" + mTopicItemListView.hasFocus());
        // Picks the view that gets the highlight: the configured child if the item contains it,
        // otherwise the item itself.
        View bgView = view;
        if (mFocusTaker != 0) {
            View innerView = view.findViewById(mFocusTaker);
            if (innerView != null) {
                bgView = innerView;
            }
        }
        // Highlight follows list focus, so selecting while another view holds focus clears it
        // instead.
        if (mSelectedBgResId != 0) {
            if (mTopicItemListView.hasFocus()) {
                bgView.setBackgroundResource(mSelectedBgResId);
            } else {
                bgView.setBackgroundDrawable(null);
            }
        }
        if (mCurrentIndexTextView != null) {
            // Position is zero-based, so the first item shows "1".
            mCurrentIndexTextView.setText(String.valueOf(position + 1));
        }
        if (mCountTextView != null) {
            // Fills the total-page string resource with the adapter count as text, e.g. "12" for
            // twelve items.
            String desc = String.format(mContext.getString(R.string.video_topic_total_page), "" +
                    mTopicItemListView.getAdapter().getCount());
            mCountTextView.setText(desc);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * Selection is read before the adapter changes so a list with no prior selection (-1) gets
     * item 0 selected when no position is requested. An explicit gainFocusItemPosition of -1 means
     * keep the current selection.
     */
    @Override
    public void setAdapter(ControllerPlayListAdapter adapter, int gainFocusItemPosition, String url) {
        // Read before the adapter is swapped or refreshed, so it reflects the selection the list
        // had before this call.
        int selectedPosition = mTopicItemListView.getSelectedItemPosition();
        if (mTopicItemListView.getAdapter() != adapter) {
            mTopicItemListView.setAdapter(adapter);
            mAdapter = adapter;
            Logger.print(TAG, "setting new adapter");
        } else {
            adapter.notifyDataSetChanged();
            Logger.print(TAG, "adapter data updated, now invalidated.");
        }
        // A position of 2 selects item 2; -1 with an earlier selection of 4 keeps 4; -1 with no
        // earlier selection (-1) selects 0.
        if (gainFocusItemPosition != -1) {
            Logger.print(TAG, "Set new selected position:" + gainFocusItemPosition);
            mTopicItemListView.setSelection(gainFocusItemPosition);
        } else if (selectedPosition == -1) {
        	mTopicItemListView.setSelection(0);
        }
        // The background view must be a SimpleDraweeView for the image to load; a null url leaves
        // the current image.
        if (mBackground != null && url != null) {
            FrescoUtils.loadImageUrl(url, (SimpleDraweeView) mBackground);
        }
        Logger.print(TAG, "mItemSizeToShowArrow = " + mItemSizeToShowArrow + " count = " + adapter.getCount());
        // Unlike onFocusChange, this sets the arrows from the count alone, whether or not the list
        // has focus.
        setArrowsVisibility(mItemSizeToShowArrow > 0 &&
                    adapter.getCount() > mItemSizeToShowArrow);
        Logger.print(TAG, "adapter updated");
    }

    @Override
    public boolean requestFocus() {
        // With a PageGridView and a valid selection, the selection is reapplied through its
        // two-argument setSelection and the result is whether the list now holds focus; in any
        // other case focus is requested on the root.
        int selectedPosition = mTopicItemListView.getSelectedItemPosition();
        if (selectedPosition >= 0 && mTopicItemListView instanceof PageGridView) {
            ((PageGridView) mTopicItemListView).setSelection(selectedPosition, true);
            return mTopicItemListView.hasFocus();
        }
        return mRootView.requestFocus();
    }

    private void setArrowsVisibility(final boolean visible) {
        Logger.print(TAG, "setting arrow visibility to " + visible);
        if (mArrowUpView != null) {
            mArrowUpView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mArrowDownView != null) {
            mArrowDownView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Logger.print(TAG, "Focus of " + view + " is changed to " + hasFocus);
        // On gaining focus with a selected item, onItemSelected is replayed so the highlight and
        // paging texts match the new focus state.
        if (hasFocus && mTopicItemListView.getSelectedView() != null) {
            onItemSelected(mTopicItemListView, mTopicItemListView.getSelectedView(),
                    mTopicItemListView.getSelectedItemPosition(), mTopicItemListView.getSelectedItemId());
            Logger.print(TAG, "mItemSizeToShowArrow = " + mItemSizeToShowArrow + " count = " + mTopicItemListView.getCount());
            // Arrows are only turned on here; a short list keeps whatever visibility it had.
            if (mItemSizeToShowArrow > 0 &&
                    mTopicItemListView.getCount() > mItemSizeToShowArrow) {
                setArrowsVisibility(true);
            }
        } else {
            // Losing focus, or having no selected item, always hides both arrows.
            setArrowsVisibility(false);
        }
    }

    /**
     * Descibes how to access different views in the grid view.
     */
    public static class LayoutDefinition {
        public ViewGroup parentView;
        public int layoutId;
        public int listViewId;
        public int selectedBgResId;
        public boolean useFocusView;
        public int itemFocusTakerId;
        public int itemSizeToShowArrow;
        public int arrowPrevId;
        public int arrowNextId;
        public int topicBgId;
        public int playVideoBackgroundId;
        public int pagingLayoutId;
        public int topicIndexId;
        public int topicCountId;
    }
}
