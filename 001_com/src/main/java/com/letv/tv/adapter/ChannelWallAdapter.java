/*
 * Adapter for the channel wall, a grid filled column by column with ROWS cells per column. The
 * column count is computed once from the list in the constructor, so later changes to the list do
 * not update it. getView marks cells in the last column to stop DPAD_RIGHT and tells each holder
 * whether its cell is a column's bottom row. A click reads the position from the holder tag and
 * opens the menu item by its jump or by the channel-wall handler, then reports the click.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.ChannelWallViewHolder;
import com.letv.tv.http.model.MenuModel;
import com.letv.tv.lib.config.AppFeature;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.utils.AgensReportDataUtils;
import com.letv.tv.utils.LetvKeyEventUtils;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;
import com.letv.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class ChannelWallAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<MenuModel> list;
    private final Context mContext;
    private static final int ROWS = 3;// 每列的数量
    private static final int CHANNEL_HEAD_ITEMS = 3;
    /**
     * 1-based count of columns. For 8 items: (8 - 1) / 3 + 1 = 3.
     */
    private int mColumnSize = 0;// 总共列数

    public ChannelWallAdapter(Context context, List<MenuModel> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        calcColumns();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MenuModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelWallViewHolder item;
        if (convertView == null) {
            // The layout is chosen only at inflation, so recycled views keep the layout they were
            // inflated with.
            if (AppFeature.isCountryHK()) {
                convertView = mInflater.inflate(R.layout.layout_channelwall_item_hk, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.channelwall_item, parent, false);
            }
            item = new ChannelWallViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, item);
        } else {
            item = (ChannelWallViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // The key listener is set on every bind, including null, because a recycled view may come
        // from a last-column position.
        if (isLastColumn(position)) {
            convertView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
        } else {
            convertView.setOnKeyListener(null);
        }
        MenuModel menu = getItem(position);
        item.setPosition(position);
        item.setData(menu, isLastRow(position));
        // A fresh listener is attached on each bind. It only forwards the view, and the position
        // comes from the holder tag set just above.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handleWallAction(v);
            }
        });
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.focusBaseViewHolderListener);
        return convertView;
    }

    private boolean isLastRow(int position) {
        // 0 1 2
        if ((position % ROWS) == (ROWS - 1)) {
            return true;
        }
        return false;
    }

    private void handleWallAction(View view) {
        if (view != null) {
            ChannelWallViewHolder holder = (ChannelWallViewHolder) view.getTag(R.id.tag_view_holder_object);
            int position = holder.getPosition();
            // A negative position means the holder carries no bound item, and the click is
            // ignored.
            if (position > -1) {
                MenuModel menuModel = getItem(position);
                String jump = menuModel.getJump();
                // When StringUtils.equalsNull(jump) holds, the menu model itself goes to the
                // channel-wall handler. Otherwise the jump string goes to the internal jump
                // handler with "795", the same value sent as cur_url in the report.
                if (StringUtils.equalsNull(jump)) {
                    ProgramSwitchPageUtil.handleItemChannelWall(mContext, menuModel);
                } else {
                    PageSwitchUtils.handleInternalJump(mContext, jump, "795");
                }
                reportActionClick(position);
            }
        }
    }

    private void reportActionClick(int position) {
        int rank = position + CHANNEL_HEAD_ITEMS + 1;
        ActionDataModel model = ActionDataModel.getBuilder()
                .rank(String.valueOf(rank))
                .ar("0")
                .acode("0")
                .cur_url("795")
                .build();
        ReportTools.reportAction(model);

        AgensReportDataUtils.shareInstanced(mContext).reportEventClick("5.4.1." + rank);
    }

    private void calcColumns() {
        // A null or empty list gives 0 columns, so isLastColumn is true for no position.
        if (list == null || list.size() <= 0) {
            mColumnSize = 0;
        } else {
            mColumnSize = getColumnIndex(list.size() - 1);
        }
    }

    private int getColumnIndex(int position) {
        return (position / ROWS) + 1;
    }

    private boolean isLastColumn(int position) {
        // Position 7 with 8 items: column (7 / 3) + 1 = 3 equals mColumnSize 3, so its cell stops
        // DPAD_RIGHT.
        return getColumnIndex(position) == mColumnSize;
    }
}
