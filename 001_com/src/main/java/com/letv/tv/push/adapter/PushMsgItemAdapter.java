/*
 * Shows push messages as cells of a paged grid and turns remote-control input on those cells into
 * actions. getScaleView inflates or reuses a cell, sets its listeners again and calls bindView to
 * fill the text, red dot and logo from a BasicOperationModel. A flag toggled by changeIsPressMenu
 * decides what a click does: open the message's jump target, or delete the message. After a delete
 * or a mark-read, PushMsgObservable.update is called. The shared key listener reads each cell's
 * position from its ViewHolder tag to stop focus at grid edges, and from the first row it passes
 * the up key to the fragment.
 */
package com.letv.tv.push.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.le.lepay.libs.ui.dp.ScaleAdapter;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.push.constants.PushConstants;
import com.letv.tv.push.fragment.PushMsgFragment;
import com.letv.tv.push.model.BasicOperationModel;
import com.letv.tv.push.utils.PushLogger;
import com.letv.tv.push.utils.PushMsgManager;
import com.letv.tv.push.utils.PushMsgObservable;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.view.LetvToast;

import java.text.SimpleDateFormat;
import java.util.List;

public class PushMsgItemAdapter extends ScaleAdapter {
    private final Context mContext;
    /**
     * The list is not copied. notifyDataSetChanged replaces it and addDataSetChanged appends into
     * it, so the list object passed in by the caller is the one that changes.
     */
    private List<BasicOperationModel> mList;
    private final PageGridView mPageGridView;
    private final PushMsgFragment mFragment;
    private boolean mIsPressMenu = false; // 是否按下菜单键：功能1：控制删除按钮的显示；功能2：选中所在item，再次点击，删除item
    /**
     * Page url passed to the internal jump and to click reports; it stays null until setCurUrl is
     * called.
     */
    private String mCurUrl;

    public PushMsgItemAdapter(Context context, List<BasicOperationModel> list, PageGridView pageGridView,
            PushMsgFragment fragment) {
        mContext = context;
        mList = list;
        mPageGridView = pageGridView;
        mFragment = fragment;
    }

    @Override
    public View getScaleView(final int position, View convertView, ViewGroup parent) {
        final BasicOperationModel model = mList.get(position);
        if (model == null) {
            return null;
        }
        final ViewHolder holder;
        // A new cell keeps its child views in a ViewHolder stored as the view tag, and a reused
        // cell gets the holder back from that tag. The key listener and refreshSelectedItem also
        // read this tag, so every cell must carry one.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_msg, null);

            holder = new ViewHolder();
            holder.delRly = (RelativeLayout) convertView.findViewById(R.id.item_push_delete_rly);
            holder.logoIv = (ImageView) convertView.findViewById(R.id.item_push_logo_iv);
            holder.reddotIv = (ImageView) convertView.findViewById(R.id.item_push_reddot_iv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_push_title_tv);
            holder.briefTv = (TextView) convertView.findViewById(R.id.item_push_brief_tv);
            holder.dateTv = (TextView) convertView.findViewById(R.id.item_push_date_tv);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on every bind, even for reused views. This way a recycled cell
        // acts on the model and position it shows now, not the ones it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleClick(model, position);
            }
        });

        convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The delete container shows only while this cell has focus and menu mode is on;
                // losing focus always hides it.
                if (hasFocus && mIsPressMenu) {
                    holder.delRly.setVisibility(View.VISIBLE);
                } else {
                    holder.delRly.setVisibility(View.INVISIBLE);
                }
            }
        });

        // One listener instance is shared by all cells, and it tells them apart by the position in
        // each cell's tag.
        convertView.setOnKeyListener(mOnKeyListener);

        bindView(holder, model, position);

        return convertView;
    }

    private void bindView(ViewHolder holder, BasicOperationModel model, int position) {
        // Stored so that key handling can ask the grid whether this cell sits on an edge.
        holder.position = position;
        if (model != null) {
            if (model.getDate() != null) {
                try {
                    // Formats as yyyy-MM-dd. A null date skips this block, so the date text view
                    // is not set for that model.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat.format(model.getDate());
                    holder.dateTv.setText(format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            holder.briefTv.setText(model.getTitle());

            // An unread message shows the red dot and a read one hides it.
            if (model.getIsRead()) {
                holder.reddotIv.setVisibility(View.INVISIBLE);
            } else {
                holder.reddotIv.setVisibility(View.VISIBLE);
            }

            // The message type picks the title string and the logo icon, and the logo background
            // follows the read state. A null type, or any value other than the three listed,
            // leaves the title and logo as they were.
            if (model.getMsgType() != null) {
                switch (model.getMsgType()) {
                case PushConstants.OPERATION_MSG_NOTIFICATION:
                    holder.titleTv.setText(R.string.push_notification);
                    holder.logoIv.setImageResource(R.drawable.icon_push_item_notification);
                    if (model.getIsRead()) {
                        holder.logoIv.setBackgroundResource(R.drawable.push_item_logo_bg_read);
                    } else {
                        holder.logoIv.setBackgroundResource(R.drawable.push_item_logo_bg_unread);
                    }
                    break;
                case PushConstants.OPERATION_MSG_RECOMMAND:
                    holder.titleTv.setText(R.string.push_recommand);
                    holder.logoIv.setImageResource(R.drawable.icon_push_item_recommand);
                    if (model.getIsRead()) {
                        holder.logoIv.setBackgroundResource(R.drawable.push_item_logo_bg_read);
                    } else {
                        holder.logoIv.setBackgroundResource(R.drawable.push_item_logo_bg_unread);
                    }
                    break;
                case PushConstants.OPERATION_MSG_PROMOTION:
                    holder.titleTv.setText(R.string.push_promotion);
                    holder.logoIv.setImageResource(R.drawable.icon_push_item_promotion);
                    if (model.getIsRead()) {
                        holder.logoIv.setBackgroundResource(R.drawable.push_item_logo_bg_read);
                    } else {
                        holder.logoIv.setBackgroundResource(R.drawable.push_item_logo_bg_unread);
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        // An absent list counts as empty, so the grid shows no cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in the given list without copying it, then redraws.
     */
    public void notifyDataSetChanged(List<BasicOperationModel> list) {
        mList = list;
        super.notifyDataSetChanged();
    }

    public void addDataSetChanged(List<BasicOperationModel> list) {
        // With no current list the new items are dropped; otherwise they are appended to it and
        // the grid redraws.
        if (mList != null) {
            mList.addAll(list);
            super.notifyDataSetChanged();
        }
    }

    /**
     * 处理item的单击事件
     */
    private void handleClick(BasicOperationModel operationModel, int position) {
        if (operationModel == null) {
            return;
        }
        // In menu mode a click deletes the message. Observers are notified and the toast is shown
        // only when delMsg reports success.
        if (mIsPressMenu) {
            if (PushMsgManager.delMsg(operationModel)) {
                PushMsgObservable.getInstance().update();
                LetvToast.makeText(mContext, R.string.push_delete_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Outside menu mode the click opens the jump target if there is one and is then
            // reported. An unread message is marked read, and observers are notified only in that
            // case.
            if (operationModel.getJump() != null) {
                PageSwitchUtils.handleInternalJump(mContext, operationModel.getJump(), mCurUrl);
            }
            reportClick(position);
            if (!operationModel.getIsRead()) {
                PushMsgManager.markRead(operationModel);
                PushMsgObservable.getInstance().update();
            }
        }
    }

    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Returning true consumes the key, so at the right or left edge focus does not leave
            // the grid sideways.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (mPageGridView.isRightEdge(holder.position)) { // 移动至最后一列时，不再做出响应
                    return true;
                }
            }
            // A right key that is not at the edge goes through this chain and ends at return
            // false, so the default focus move happens.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (mPageGridView.isLeftEdge(holder.position)) {
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (mIsPressMenu) { // 菜单键处于按下状态时，向上键响应正常的处理
                    return false;
                }
                ViewHolder holder = (ViewHolder) v.getTag();
                if (mPageGridView.isFirstRow(holder.position)) {
                    // On the first row the up key is consumed for both the down and the up action,
                    // but the fragment moves tab focus only once, on the down action.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mFragment.focusTabUp(); // tab上移
                    }
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 改变是否按下menu键的状态
     */
    public void changeIsPressMenu() {
        // Each call flips the mode, so calls must come in pairs: the first enters delete mode and
        // the next leaves it.
        mIsPressMenu = !mIsPressMenu;
        PushLogger.d("PushMsgItemAdapter changeIsPressMenu ispressed:" + mIsPressMenu);
        refreshSelectedItem();
    }

    /**
     * 刷新所选中的Item
     */
    private void refreshSelectedItem() {
        // A null focus position, or no view at that position, means there is nothing to update.
        Integer position = mPageGridView.getFocusPosition();
        if (position != null) {
            View view = mPageGridView.getViewAt(position);
            if (view != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                // Leaving menu mode hides the focused cell's delete container here. Entering menu
                // mode shows nothing here; the container appears the next time a cell gains focus.
                if (holder != null && !mIsPressMenu) {
                    holder.delRly.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void reportClick(int position) {
        // Rank is the 1-based slot within the page, and page is 1-based. With a grid size of 8,
        // position 10 and current page index 1: rank = 10 % 8 + 1 = 3 and page = 2. Without a grid
        // both stay 0, and a grid size of 0 gives rank 1.
        int rank = 0;
        int page = 0;
        if (mPageGridView != null) {
            int gridSize = mPageGridView.getGridSize();
            if (gridSize > 0) {
                rank = position % gridSize;
            }
            rank++;
            page = mPageGridView.getCurrentPageIndex() + 1;
        }
        PushLogger.d("PushMsgFragment reportPage: page:" + page + " rank:" + rank + " :curUrl:" + mCurUrl);
        ActionDataModel dataModel = ActionDataModel.getBuilder().rank(String.valueOf(rank)).page(String.valueOf(page))
                .ar("0").acode("0").cur_url(mCurUrl).build();
        ReportTools.reportAction(dataModel);
    }

    public void setCurUrl(String curUrl) {
        mCurUrl = curUrl;
    }

    /**
     * Held as each cell's tag; position is rewritten on every bind.
     */
    static class ViewHolder {
        int position;
        public RelativeLayout delRly; // 删除按钮的容器
        public ImageView logoIv; // logo的ImageView
        public ImageView reddotIv; // 红点的ImageView
        public TextView titleTv; // 标题项
        public TextView briefTv; // 简短说明
        public TextView dateTv; // 日期
    }

}
