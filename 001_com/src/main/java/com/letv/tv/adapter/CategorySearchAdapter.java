/*
 * Feeds a paged category-search grid of CategorySearchModel results, drawing each one with the
 * homepage block layout and its view holder. Callers fill the list returned by getItems. Each
 * card's holder, stored as the view tag, records its current position, and shared listeners read
 * that position to open the item, report the action, stop D-pad moves at the grid's left and right
 * edges, and animate focus.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.HomepageBlockViewHolder;
import com.letv.tv.http.model.CategorySearchModel;
import com.letv.tv.model.VideoType;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

import java.util.ArrayList;
import java.util.List;

public class CategorySearchAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and handed out directly by getItems. Changes made through it are seen
     * by getCount and getItem right away.
     */
    private final List<CategorySearchModel> mItems = new ArrayList<CategorySearchModel>();
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final PageGridView mPageGridView;

    public CategorySearchAdapter(Context context, PageGridView pageGridView) {

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mPageGridView = pageGridView;
    }

    public List<CategorySearchModel> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CategorySearchModel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so stable ids cannot be told apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 复用首页块的布局
        if (convertView == null) {
            // A new card gets a ViewHolder, whose constructor attaches the three shared listeners.
            // Reused cards keep their holder and listeners.
            convertView = mInflater.inflate(R.layout.layout_letv_homepage_block, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.setData(position);
        return convertView;
    }

    /**
     * Cache the views of the list
     *
     */
    class ViewHolder extends HomepageBlockViewHolder {

        private final View mConvertView;
        int position;

        public ViewHolder(View convertView) {
            super(convertView);
            mConvertView = convertView;
            mConvertView.setOnClickListener(mOnItemClickListener);
            mConvertView.setOnKeyListener(mOnKeyListener);
            mConvertView.setOnFocusChangeListener(mOnFocusChangeListener);
        }

        /**
         * Stores the position for the click, key and focus listeners before passing the item's
         * name, subtitle, 400x300 picture, type and icon type to the homepage holder.
         */
        public void setData(int position) {
            this.position = position;
            CategorySearchModel item = getItem(position);
            VideoType videoType = VideoType.getVideoTypeByName(item.getVideoType());
            // Falls back to type 2 when the item's video-type name does not match any VideoType.
            int type = videoType != null ? videoType.getType() : 2;
            setData(item.getName(), item.getSubTitle(), item.getPic_400X300(), type, item.getIconType());
        }
    }

    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            CategorySearchModel item = getItem(holder.position);
            // Items with a jump string take the internal jump route, and all others open through
            // the program switcher. Both use "1000001" as the source page id.
            if (item != null && !TextUtils.isEmpty(item.getJump())) {
                PageSwitchUtils.handleInternalJump(mContext, item.getJump(), "1000001");
            } else {
                ProgramSwitchPageUtil.handleCategorySearchProgram(mContext, item, null, "1000001", null);
            }
            // The action is reported after the jump is started, whichever path was taken.
            handleReportAction(item);
        }
    };

    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean isEdge = false;
            // Right and left are consumed only when the page grid reports the card's position as
            // being on that edge. Other keys are never consumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // right edge
                ViewHolder holder = (ViewHolder) v.getTag();
                isEdge = mPageGridView.isRightEdge(holder.position);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                ViewHolder holder = (ViewHolder) v.getTag();
                // left edge
                isEdge = mPageGridView.isLeftEdge(holder.position);
            }
            return isEdge;
        }
    };

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ((ViewHolder) v.getTag()).onFocusChange(hasFocus);
            // The holder's own focus handling runs first, and then the shared focus animation is
            // played.
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(v);
            } else {
                LargeFocusUtil.playAnimationFocusOut(v);
            }
        }
    };

    private void handleReportAction(CategorySearchModel item) {
        String type = item.getTemplateType();
        // Template type "1" reports with target "1000004" and ztype "zt_a"; "0" reports with
        // target "1000107", the item's vid and "zt_v". Any other template type is not reported.
        if (String.valueOf(1).equals(type)) {
            reportAction(item, "1000004", null, "zt_a");
        } else if (String.valueOf(0).equals(type)) {
            reportAction(item, "1000107", item.getVid(), "zt_v");
        }
    }

    private void reportAction(CategorySearchModel item, String targetUrl, String vid, String ztype) {
        ReportTools.reportAction(ActionDataModel.getBuilder()
                // 分类ID
                .cid(item.getCategoryId())
                // 专辑ID
                .pid(item.getIptvAlbumId())
                // vid
                .vid(vid)
                .ar("0")
                .acode("0")
                // 当前页面ID
                .cur_url("1000001")
                // 条目ID
                .zid(item.getId())
                // 模板类型
                .ztype(item.getTemplateType())
                // 目标页面ID.
                .targetUrl(targetUrl)

                .ztype(ztype).build());

    }
}
