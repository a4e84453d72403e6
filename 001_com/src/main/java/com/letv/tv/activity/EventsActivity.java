/*
 * Shows a horizontally paged events screen. onCreate reads the block id from the intent, takes
 * item sizes from dimension resources and binds five fixed image views, then requests the events
 * list and reports a page view. When a response brings a non-empty list, the first five events
 * fill the fixed views and each further event is inflated into the scrolling container, four to a
 * page. Every clickable view stores its list index under one view tag, and the shared click
 * listener reads it back to jump and report the click. The error view's retry hook and the
 * page-move hook lead back into the same request and scroll view.
 */
package com.letv.tv.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.http.model.EventsItem;
import com.letv.tv.http.model.EventsModel;
import com.letv.tv.http.parameter.EventsParameter;
import com.letv.tv.http.request.EventsRequest;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.listener.ErrorCodeListener;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.utils.ErrorCodeUtils;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.view.FocusRangeRelativeLayout;
import com.letv.tv.view.PageSlideHorizontalScrollView;

import java.util.List;

public class EventsActivity extends LetvBackActvity implements ContentPageInterface, DataErrorView.DataErrorListener {
    /**
     * Sent as both the ar and the acode field of every click report.
     */
    private static final String KEY_URL = "0";
    /**
     * View tag key under which each clickable view stores its index into mEvents; onItemClick
     * reads it back.
     */
    private static final int EVENT_919_TAG = R.id.event_919_item_tag;

    /**
     * Inflated items are placed after this width plus one page spacing; each later page then takes
     * mPageWidth plus mPageSpacing.
     */
    private int mFirstPageWidth;
    private String mRef;
    private Resources mResource;
    private LayoutInflater mInflater;
    private int mItemWidth, mItemHeight;
    private int mColumnSpacing, mPageSpacing;
    private int mPaddingLeft;
    private int mPageWidth;

    private DataErrorView mDataErrorView;
    private PageSlideHorizontalScrollView mScrollView;
    private FocusRangeRelativeLayout mContainer;

    private String mBlockId;
    private String mBackgroundImg;
    /**
     * Events from the last successful response, null until then; indexes 0 to 4 go to the fixed
     * views and the rest to inflated items.
     */
    private List<EventsItem> mEvents;

    private View.OnFocusChangeListener mFocusListener;
    private View.OnClickListener mClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        setCurPageId("1003003");
        mRef = getIntent().getStringExtra("report_pre_page_id_key");
        mBlockId = getIntent().getStringExtra("blockId");
        mResource = getResources();
        mInflater = LayoutInflater.from(this);

        // Raises the focused view and its parent above their siblings so the zoom animation draws
        // over neighbours; the cast assumes every view given this listener sits directly in a
        // RelativeLayout.
        mFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    v.bringToFront();
                    ((RelativeLayout)v.getParent()).bringToFront();
                    LargeFocusUtil.playAnimationFocusIn(v);
                } else {
                    LargeFocusUtil.playAnimationFocusOut(v);
                }
            }
        };

        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        };

        // Sizes and views must be set before requestData, since it hides mContainer and shows
        // loading, and addViews later positions items with these sizes.
        initValues();
        initView();
        requestData();
        reportPv();
    }

    private void initValues() {
        mItemWidth = mResource.getDimensionPixelSize(R.dimen.dimen_253_33dp);
        mItemHeight = mResource.getDimensionPixelSize(R.dimen.dimen_524dp);
        mFirstPageWidth = mResource.getDimensionPixelSize(R.dimen.dimen_1153_3dp);
        mPageWidth = mResource.getDimensionPixelSize(R.dimen.dimen_1053_3dp);
        mPageSpacing = mResource.getDimensionPixelSize(R.dimen.dimen_13_3dp);
        // Gaps between columns inside a page match the gap between pages.
        mColumnSpacing = mPageSpacing;
        mPaddingLeft = mResource.getDimensionPixelSize(R.dimen.dimen_60dp);
    }

    private void initView() {
        mScrollView = (PageSlideHorizontalScrollView) findViewById(R.id.events_scrollview);
        mContainer = (FocusRangeRelativeLayout) findViewById(R.id.events_container);
        // The scroll view is given the container so it can page and move focus over its children.
        mScrollView.setFocusRelativeLayout(mContainer);

        mDataErrorView = (DataErrorView) findViewById(R.id.events_data_error);
        mDataErrorView.setErrorListener(this);

        iv_eventsBackground = (ScaleImageView) findViewById(R.id.events_bg);
        iv_eventsBig = (ScaleImageView) findViewById(R.id.events_big);
        iv_eventsSmall1 = (ScaleImageView) findViewById(R.id.events_small_1);
        iv_eventsSmall2 = (ScaleImageView) findViewById(R.id.events_small_2);
        iv_eventsItem1 = (ScaleImageView) findViewById(R.id.events_item_1);
        iv_eventsItem2 = (ScaleImageView) findViewById(R.id.events_item_2);

        // The background view gets no focus listener, and click listeners are added only once data
        // arrives in onGetDataSuccess.
        iv_eventsBig.setOnFocusChangeListener(mFocusListener);
        iv_eventsSmall1.setOnFocusChangeListener(mFocusListener);
        iv_eventsSmall2.setOnFocusChangeListener(mFocusListener);
        iv_eventsItem1.setOnFocusChangeListener(mFocusListener);
        iv_eventsItem2.setOnFocusChangeListener(mFocusListener);
    }

    private void requestData() {
        // The container stays invisible until onGetDataSuccess has laid it out and moved focus.
        mContainer.setVisibility(View.INVISIBLE);
        mDataErrorView.showLoading();
        TaskCallBack callBack = new TaskCallBack() {
            @Override
            public void callback(int code, String message, String errorCode, Object result) {
                // Callbacks that come after the activity starts finishing are dropped, so no views
                // of a closing screen are touched.
                if(!isFinishing()) {
                    if(code == 0 && result != null) {
                        mDataErrorView.hide();
                        @SuppressWarnings("unchecked")
                        CommonResponse<EventsModel> commonResponse = (CommonResponse<EventsModel>) result;
                        mBackgroundImg = commonResponse.getData().getTvPic();
                        mEvents = commonResponse.getData().getDataList();
                        // A null or empty list leaves the container invisible, though the loading
                        // view is already hidden.
                        if(mEvents != null && mEvents.size() > 0) {
                            onGetDataSuccess();
                        }
                    }
                    // Runs for every response, successful or not; if the helper calls the
                    // listener, the error view shows that code.
                    ErrorCodeUtils.handlerErrorCodeForSelf(EventsActivity.this, code, errorCode, message, new ErrorCodeListener() {
                        @Override
                        public void OnErrorCode(String errorCode, String message) {
                            mDataErrorView.setErrorCode(errorCode);
                            mDataErrorView.show();
                        }
                    }, 1);
                }
            }
        };

        EventsRequest request = new EventsRequest(this, callBack);
        EventsParameter parameter = new EventsParameter(mBlockId);
        request.execute(parameter.combineParams());
    }

    private void onGetDataSuccess() {
        ImageCacheUtils.showImageForSingleView(mBackgroundImg, iv_eventsBackground, null);

        // Each fixed view is bound only if the list reaches its index and the entry is non-null; a
        // skipped view gets no tag and no click listener.
        if(mEvents.get(0) != null) {
            iv_eventsBig.setTag(EVENT_919_TAG, 0);
            iv_eventsBig.setOnClickListener(mClickListener);
            ImageCacheUtils.showImageForSingleView(mEvents.get(0).getImg(), iv_eventsBig, null);
        }
        if(mEvents.size() > 1 && mEvents.get(1) != null) {
            iv_eventsSmall1.setTag(EVENT_919_TAG, 1);
            iv_eventsSmall1.setOnClickListener(mClickListener);
            ImageCacheUtils.showImageForSingleView(mEvents.get(1).getImg(), iv_eventsSmall1, null);
        }
        if(mEvents.size() > 2 && mEvents.get(2) != null) {
            iv_eventsSmall2.setTag(EVENT_919_TAG, 2);
            iv_eventsSmall2.setOnClickListener(mClickListener);
            ImageCacheUtils.showImageForSingleView(mEvents.get(2).getImg(), iv_eventsSmall2, null);
        }
        if(mEvents.size() > 3 && mEvents.get(3) != null) {
            iv_eventsItem1.setTag(EVENT_919_TAG, 3);
            iv_eventsItem1.setOnClickListener(mClickListener);
            ImageCacheUtils.showImageForSingleView(mEvents.get(3).getImg(), iv_eventsItem1, null);
        }
        if(mEvents.size() > 4 && mEvents.get(4) != null) {
            iv_eventsItem2.setTag(EVENT_919_TAG, 4);
            iv_eventsItem2.setOnClickListener(mClickListener);
            ImageCacheUtils.showImageForSingleView(mEvents.get(4).getImg(), iv_eventsItem2, null);
        }
        // Number of pages taken by inflated items, 0 when the list has five or fewer events.
        int pages = addViews();

        ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
        // With one extra page this is mFirstPageWidth + (mPageWidth + mPageSpacing) + screen width
        // - (mPageWidth + mPageSpacing), which is mFirstPageWidth plus the screen width; each
        // further page adds one more mPageWidth + mPageSpacing.
        layoutParams.width = mFirstPageWidth + pages * (mPageWidth + mPageSpacing) + mResource.getDisplayMetrics().widthPixels - mPageWidth - mPageSpacing;
        mContainer.setLayoutParams(layoutParams);

        // Jumps to page 0 without animation and focuses the big view before the container becomes
        // visible, so the screen opens at its start.
        mScrollView.gotoPage(0, false);
        iv_eventsBig.requestFocus();
        mContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Indexes 0 to 4 belong to the fixed views, so only lists of six or more add anything; pages
     * ends as the page of the last item added.
     */
    private int addViews() {
        int i, pages = 0;
        if(mEvents.size() >= 6) {
            for(i = 5; i < mEvents.size(); i++) {
                View item = mInflater.inflate(R.layout.layout_events_item, mContainer, false);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item.getLayoutParams();
                // For i = 9, pages = 4 / 4 + 1 = 2 and offset = 0, so x = mPaddingLeft +
                // mFirstPageWidth + mPageSpacing + (mPageWidth + mPageSpacing): the first column
                // of the second extra page.
                pages = (i - 5) / 4 + 1;
                int offset = (i - 5) % 4;
                int x = mPaddingLeft + mFirstPageWidth + mPageSpacing + (pages - 1) * (mPageWidth + mPageSpacing) + offset * (mItemWidth + mColumnSpacing);
                layoutParams.leftMargin = x;
                layoutParams.topMargin = 0;
                layoutParams.width = mItemWidth;
                layoutParams.height = mItemHeight;
                // Every inflated item lines up with the top of the big fixed view, so all items
                // share one row.
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.events_big);

                mContainer.addView(item);
                // Same tag key and listeners as the fixed views, so onItemClick and the focus
                // animation treat both kinds alike.
                item.setTag(EVENT_919_TAG, i);
                item.setOnClickListener(mClickListener);
                item.setOnFocusChangeListener(mFocusListener);

                ScaleImageView ivImage = (ScaleImageView) item.findViewById(R.id.events_item);
                ImageCacheUtils.showImageForSingleView(mEvents.get(i).getImg(), ivImage, null);
            }
        }
        return pages;
    }

    private void onItemClick(View v) {
        // A missing tag gives null, and a non-Integer tag makes the cast throw, which is caught;
        // in both cases the bounds check below ignores the click.
        Integer index = null;
        try {
            index = (Integer) v.getTag(EVENT_919_TAG);
        } catch(Exception e) {
            e.printStackTrace();
        }
        if(index != null && index >= 0 && index <= mEvents.size() - 1) {
            // Holds the entry's jump value, or the empty string when the entry at index is null.
            String jh = "";
            if(mEvents != null && mEvents.get(index) != null) {
                jh = mEvents.get(index).getJump();
            }
            PageSwitchUtils.handleInternalJump(this, jh, "1003003");
            reportActionClick(index);
        }
    }

    private void reportActionClick(int index) {
        // Rank is 1-based, so the big view at index 0 reports rank 1.
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .rank(Integer.toString(index + 1))
                .ar(KEY_URL)
                .acode(KEY_URL)
                .cur_url("1003003")
                .build();
        ReportTools.reportAction(actionDataModel);
    }

    private void reportPv() {
        // ct is 2 by default and 4 when switchPo, which this class does not declare, is set and
        // its resource is not RESOURCE_TV.
        int mCt = 2;

        if(switchPo != null && switchPo.getResource() != BaseExternalPo.ResourceEnum.RESOURCE_TV) {
            mCt = 4;
        }
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .tid("m")
                .ct(mCt)
                .cur_url("1003003")
                .ref(mRef)
                .build();
        ReportTools.reportPv(pvDataModel);
    }

    @Override
    public void moveToNextPage(PageDirect direction) {
        mScrollView.focusToNextPage(direction);
    }

    /**
     * Looked up in initView; after the background, indexes 0 to 4 of mEvents are bound to big,
     * small 1, small 2, item 1 and item 2, in that order.
     */
    private ScaleImageView iv_eventsBackground, iv_eventsBig, iv_eventsSmall1, iv_eventsSmall2, iv_eventsItem1, iv_eventsItem2;

    @Override
    public void retry() {
        // Runs requestData again, which hides the container and shows the loading view before the
        // new request.
        requestData();
    }
}
