/*
 * Adapts a list of ad subjects to poster items laid out as one row. getView inflates or reuses an
 * item, loads the subject's picture with a shared default bitmap, stores the subject on the view
 * under its own tag, and sets which edge key the item blocks. The adapter is also every item's
 * focus and click listener. Focus toggles the poster's selected state and plays the focus
 * animation, while a click reads the stored subject, sends an action report and opens the
 * subject's topic page.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.tv.R;
import com.letv.tv.http.model.AdSubject;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.utils.LetvKeyEventUtils;
import com.letv.tv.detail.util.PageSwitchUtils;

import java.util.List;

/**
 * 广告页面数据适配器
 * 
 */

public class AdPageAdapter extends BaseAdapter implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Items per edge: the first ROWS positions block the left key and the last ROWS positions
     * block the right key.
     */
    private final static int ROWS = 1;
    private Context mContext;
    private List<AdSubject> mAdSubList;
    /**
     * Holds whichever subject getView bound last; clicks do not use it and read the subject from
     * the view's tag instead.
     */
    private AdSubject mSub;
    private Bitmap mDefaultBitmap;

    public AdPageAdapter(Context context, List<AdSubject> models) {
        mContext = context;
        mAdSubList = models;       
        // Decoded once and shared by every item as the bitmap handed to the image loader.
        mDefaultBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.et_mr);
    }

    @Override
    public int getCount() {
        return mAdSubList == null ? 0 : mAdSubList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAdSubList == null ? null : mAdSubList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // The holder and listeners are set up only when a view is first inflated, since recycled
        // views already carry them.
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.ad_page_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.mAdPagerItemPoster = (ImageView) v.findViewById(R.id.ad_page_item_posters);  
            v.setTag(holder);
            v.setOnFocusChangeListener(this);
            v.setOnClickListener(this);
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        mSub = mAdSubList.get(position);

        if (mSub != null) {
            ImageCacheUtils.showImageForSingleView(mSub.getPic(),
                                                   holder.mAdPagerItemPoster, mDefaultBitmap);
        }
        // The subject is stored on each view so onClick finds the item that view shows now, even
        // after recycling.
        v.setTag(R.id.ad_page_item_id, mSub);
        initFocusLogic(v, position);
        return v;
    }

    static class ViewHolder {
        private ImageView mAdPagerItemPoster;       
    }

    /**
     * Left is checked first, so with a single item position 0 only blocks left. With five items,
     * position 0 blocks left, position 4 (4 >= 5 - 1) blocks right, and the rest get a null
     * listener, which clears any edge listener left on a recycled view.
     */
    private void initFocusLogic(View view, int position) {
        if (isStopKeyLeft(position)) {
            view.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
        } else if (isStopKeyRight(position)) {
            view.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
        } else {
            View.OnKeyListener listener = null;
            view.setOnKeyListener(listener);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        View selector = null;
        selector = view.findViewById(R.id.ad_page_item_posters);
        if (hasFocus) {
            if (selector != null) {
                selector.setSelected(true);
            }
            LargeFocusUtil.playAnimationFocusIn(view);
        } else {
            if (selector != null) {
                selector.setSelected(false);
            }
            LargeFocusUtil.playAnimationFocusOut(view);
        }

    }

    @Override
    public void onClick(View v) {

        if (v != null) {
            AdSubject subject = (AdSubject) v.getTag(R.id.ad_page_item_id);
            if (subject != null) {
                // The action report is sent before the jump, and the intent carries the same page
                // id that the report uses as cur_url.
                startActionReport(subject);
                Intent intent = new Intent();
                intent.putExtra("report_pre_page_id_key",
                                 "1000009");
                PageSwitchUtils.goToTopicForTVInternal("" + subject
                                                               .getId(), subject
                                                               .getType(),
                                                        BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, mContext, intent);
            }
        }
    }

    private boolean isStopKeyLeft(int position) {
        return position < ROWS;
    }

    private boolean isStopKeyRight(int position) {
        return position >= getCount() - ROWS;

    }
    
    private void startActionReport(AdSubject subject) {
       String acode = "";
       // Maps the subject type to a target code; for example, type 4 gives 1000008, and types
       // without a case report an empty target.
       switch (subject.getType()) {
           case 0:
               acode = "1000107";
               break;
           case 1:
               acode = "1000004";
               break;
           case 4:
               acode = "1000008";
               break;
           case 5:
               acode = "1000110";
               break;
           case 14:
               acode = "1000112"; 
               break;
           default:
               break;
        }
       
                    ActionDataModel model = ActionDataModel
                            .getBuilder()
                            .ar("0")
                            .acode("0")
                            .cur_url("1000009")
                            .targetUrl(acode)
                            .zid(subject.getId()+ "")
                            .ztype(subject.getType()+ "")
                            .build();
                ReportTools.reportAction(model);
  
  
    }
    
    
}
