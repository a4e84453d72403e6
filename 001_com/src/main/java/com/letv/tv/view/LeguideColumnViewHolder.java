/*
 * Binds one guide column: the constructor finds the column view's children, then
 * initColumnViewHolder stores the column index, selected row, day timestamp and items, styles the
 * header, arrow and shader against the column the parent reports as selected, and fills a vertical
 * RecyclerView. The column view keeps focus and this holder is its key listener: up and down move
 * the selected row and ask the parent to refresh the column, left and right hand off to the parent
 * unconsumed, and center reports a click and opens the item's jump. initColumnViewHolder must run
 * before any key arrives, since the handlers read the state it sets.
 */
package com.letv.tv.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.LeguideColumnAdapter;
import com.letv.tv.http.model.LeguideItem;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.mvp.view.ILeguideParent;
import com.letv.tv.mvp.view.LeGuideActivity;
import com.letv.tv.utils.PageSwitchUtils;

import java.util.Date;
import java.util.List;

public class LeguideColumnViewHolder implements OnKeyListener{
    public RecyclerView mRcv;

    public RelativeLayout mMain;

    public RelativeLayout mHeader;

    public TextView mHeaderDate;

    public TextView mHeaderDay;

    public ImageView mArrow;

    public ImageView mShader;

    private Context mContext;

    /**
     * Rows treated as one page: more items than this let the arrow show, and a selected row at or
     * past it makes the list scroll when bound.
     */
    private static final int PAGE_SIZE = 5;

    private LeguideColumnAdapter mAdapter;

    private LeguideColumnView mColumnView;

    private ILeguideParent mParent;

    private int mColumnIndex;

    /**
     * Selected row, an index into mItemList; up and down keep it within 0 to itemCount - 1.
     */
    private int mImgPos;

    /**
     * Millisecond timestamp of this column's day, used for the weekday and date in the header.
     */
    private long mTimeStamp;

    private List<LeguideItem> mItemList;

    /**
     * Together with mLastAffectedIndex, brackets the old and new selected row after an up or down
     * move.
     */
    private int mFirstAffectedIndex;

    private int mLastAffectedIndex;


    public LeguideColumnViewHolder(LeguideColumnView columnView) {
        this.mColumnView = columnView;

        init(columnView);
    }

    private void init(LeguideColumnView columnView) {

        mRcv = (RecyclerView) columnView.findViewById(R.id.leguide_column_rcv);
        mMain = (RelativeLayout) columnView.findViewById(R.id.leguide_column_main);
        mHeader = (RelativeLayout) columnView.findViewById(R.id.leguide_column_header);
        mHeaderDate = (TextView) columnView.findViewById(R.id.leguide_column_header_date);
        mHeaderDay = (TextView) columnView.findViewById(R.id.leguide_column_header_day);
        mArrow = (ImageView) columnView.findViewById(R.id.leguide_column_arrow);
        mShader = (ImageView) columnView.findViewById(R.id.leguide_column_shader);
    }

    /**
     * Can be called again on the same holder to rebind it, since the adapter already on the
     * RecyclerView is reused rather than replaced.
     */
    public void initColumnViewHolder(Context context, ILeguideParent parent, int columnIndex, int imgPos, List<LeguideItem> items,
            long timeLong) {
        this.mContext = context;

        this.mParent = parent;

        this.mColumnIndex = columnIndex;

        this.mImgPos = imgPos;

        this.mTimeStamp = timeLong;

        this.mItemList = items;

        initColumn();

        initRecyclerView();
    }

    private void initColumn() {

        Logger.print("LeguideColumnViewHolder", "initColumn");

        mColumnView.setFocusable(true);

        mColumnView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        mColumnView.setOnKeyListener(this);

        mHeaderDay.setText(TimeUtils.DateLongToWeekDay(mTimeStamp));

        // A timestamp inside today's range shows the localized today label; any other day shows
        // formatDate's result with its first five characters cut off.
        if (mTimeStamp >= TimeUtils.getTodayTimeStamp() && mTimeStamp < TimeUtils.getTomorrowTimeStamp()) {
            mHeaderDate.setText(mContext.getResources().getString(R.string.leguide_column_date_today));
        } else {
            mHeaderDate.setText(TimeUtils.formatDate(new Date(mTimeStamp)).substring(5));
        }

        setShader();

        // Non-selected columns get the plain colors and never show the arrow.
        if (mColumnIndex != mParent.getSlectedColumnIndex()) {

            mArrow.setVisibility(View.INVISIBLE);

            mHeader.setBackgroundColor(mContext.getResources().getColor(R.color.leguide_column_header_bc));

            mMain.setBackgroundColor(mContext.getResources().getColor(R.color.leguide_column_main_bc));

            mHeaderDate.setTextColor(mContext.getResources().getColor(R.color.leguide_column_header_date_c));

        } else {

            mHeader.setBackgroundColor(mContext.getResources().getColor(R.color.leguide_column_header_slected_c));

            mMain.setBackgroundColor(mContext.getResources().getColor(R.color.leguide_column_main_selected_c));

            mHeaderDate.setTextColor(mContext.getResources().getColor(R.color.leguide_column_header_date_select_c));

            // The arrow shows only on the selected column with more than PAGE_SIZE items whose
            // selected row is not the last; e.g. 8 items with row 7 selected hide it, while row 3
            // shows it.
            if (mItemList.size() <= PAGE_SIZE) {
                mArrow.setVisibility(View.INVISIBLE);
            } else {
                if (mImgPos == mItemList.size() - 1) {
                    mArrow.setVisibility(View.INVISIBLE);
                } else {
                    mArrow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Marks the neighbours of the selected column: with column 3 selected, column 2 gets the left
     * image, column 4 the right image, and every other column hides the shader.
     */
    public void setShader() {
        if (mColumnIndex == mParent.getSlectedColumnIndex() - 1) {
            mShader.setVisibility(View.VISIBLE);
            mShader.setImageResource(R.drawable.leguide_column_shader_left);
        } else if (mColumnIndex == mParent.getSlectedColumnIndex() + 1) {
            mShader.setVisibility(View.VISIBLE);
            mShader.setImageResource(R.drawable.leguide_column_shader_right);
        } else {
            mShader.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {

        Logger.print("LeguideColumnViewHolder", "initRecyclerView");

        if (mRcv == null) {
            return;
        }

        // Reusing the adapter already set on the list lets a rebind reinitialize the rows in
        // place.
        if (mRcv.getAdapter() instanceof LeguideColumnAdapter) {
            mAdapter = (LeguideColumnAdapter) mRcv.getAdapter();
        }

        if (mAdapter == null) {
            mAdapter = new LeguideColumnAdapter();
        }

        // The adapter is told the selected row and whether this column is the selected one.
        mAdapter.initLeguideColumnAdapter(mContext, mImgPos, mColumnIndex == mParent.getSlectedColumnIndex(), mItemList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The list itself takes no focus, so focus stays on the column view that receives the
        // keys.
        mRcv.setFocusable(false);
        mRcv.setLayoutManager(layoutManager);
        mRcv.setAdapter(mAdapter);

        // Scrolls to the start of the PAGE_SIZE rows that end at the selected row; e.g. row 7 asks
        // for position 3, and rows below PAGE_SIZE need no scroll.
        if (mImgPos >= PAGE_SIZE) {
            mRcv.scrollToPosition(mImgPos - PAGE_SIZE + 1);
        }
    }


    /**
     * Acts only on key-down; key-up and keys other than the d-pad return false and are left to the
     * framework.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.print("LeguideColumnViewHolder", "onKey down");
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return onHandleKeyDown(event.getKeyCode(), event);
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return onHandleClick();
                default:
                    return false;
            }
        }

        return false;
    }

    /**
     * Up and down return true even at an edge, consuming the key; left and right pass the current
     * row to the parent and return false so the event continues past this listener.
     */
    public boolean onHandleKeyDown(int keyCode, KeyEvent event) {

        boolean handled = true;

        Logger.print("LeguideColumnViewHolder", "onHandleKeyDown");

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // E.g. with 6 items and row 5 selected, down changes nothing but the key is still
            // consumed.
            if (mImgPos < (mAdapter.getItemCount() - 1)) {
                // Down from row 2 gives first 2 and last 3; setSelect then asks the parent to
                // refresh at row 3.
                mFirstAffectedIndex = mImgPos;
                mImgPos = mImgPos + 1;
                mLastAffectedIndex = mImgPos;
                setSelect(mImgPos);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (mImgPos > 0) {
                mLastAffectedIndex = mImgPos;
                mImgPos = mImgPos - 1;
                mFirstAffectedIndex = mImgPos;
                setSelect(mImgPos);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

            // This column gives up focusability before the parent handles the move, unless the
            // parent's selected column is already the first.
            if (mParent.getSlectedColumnIndex() != 0) {
                mColumnView.setFocusable(false);
            }
            mParent.onKeyLeft(mColumnIndex, mImgPos);
            handled = false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Same as left, but the column stays focusable when the selected column is the last of
            // the parent's count.
            if (mParent.getSlectedColumnIndex() != mParent.getCount() - 1) {
                mColumnView.setFocusable(false);
            }

            mParent.onKeyRight(mColumnIndex, mImgPos);
            handled = false;
        }

        return handled;
    }

    /**
     * Always consumes the center key.
     */
    private boolean onHandleClick() {

        boolean handled = true;

        Logger.print("LeguideColumnViewHolder", "onHandleClick");

        // mImgPos must be a valid index into mItemList; a null item skips both the report and the
        // jump.
        LeguideItem item = mItemList.get(mImgPos);
        if (item != null) {
            reportActionClick();
            // A jump type of 0 shows the leguide_no_jump toast instead of navigating.
            if (PageSwitchUtils.getJumpType(item.getJump()) == 0) {
                LetvToast.makeText(mContext, R.string.leguide_no_jump, Toast.LENGTH_SHORT).show();
            } else {
                PageSwitchUtils.handleInternalJump(mContext, item.getJump(), LeGuideActivity.getPageId());
            }
        }
        return handled;
    }

    private void reportActionClick() {
        // rank joins the column and row, both counted from 1, with an underscore; e.g. column 0
        // and row 2 give 1_3.
        ActionDataModel dataModel = ActionDataModel.getBuilder().
                rank(mColumnIndex + 1 + "_" + (mImgPos + 1)).
                ar("0").
                acode("0").
                cur_url(LeGuideActivity.getPageId()).
                build();
        ReportTools.reportAction(dataModel);
    }

    /**
     * Draws nothing itself; the parent gets this column's index and the new row and does the
     * refresh.
     */
    public void setSelect(int position) {
        Logger.print("LeguideColumnViewHolder", "setSelect: " + position);
        mParent.refreshColumn(mColumnIndex, position);
    }
}
