/*
 * Supplies one LeguideColumnView per guide column to a scaling grid and tracks which column holds
 * focus. Column views are cached by position. On later passes only the selected and previously
 * selected columns are re-initialised; the others just get their shader state. Column holders call
 * back through ILeguideParent on left or right keys and on refresh. These callbacks store the
 * column's current item index in mImgPoses, shift the selection and call notifyDataSetChanged,
 * which runs getScaleView again. clearCache drops the cached views so the next pass builds them
 * anew.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.le.lepay.libs.ui.dp.ScaleAdapter;
import com.letv.core.view.PageGridView;
import com.letv.tv.http.model.LeguideColumn;
import com.letv.tv.http.model.LeguideItem;
import com.letv.tv.mvp.view.ILeguideParent;
import com.letv.tv.view.LeguideColumnView;
import com.letv.tv.view.LeguideColumnViewHolder;

import java.util.List;

/**
 * Leguide adapter
 */
public class LeguideAdapter extends ScaleAdapter implements ILeguideParent {

    private Context mContext;
    private List<LeguideColumn> mLeguideColumnList;
    /**
     * Views keyed by column position, so each column keeps its view and holder across redraws.
     */
    private SparseArray<LeguideColumnView> mCachedViews;
    private int mSelectedColumnIndex; //当前选中的column
    private int mPreSelectedColumnIndex; //上次的选中的column
    private int[] mImgPoses; //记录各个column选中item的index，为了左右移动的时候用
    private PageGridView mPgv;

    /**
     * leguideColumnList must be non-null here, because its size fixes the length of mImgPoses and
     * of the cache.
     */
    public LeguideAdapter(Context context, List<LeguideColumn> leguideColumnList) {
        mContext = context;
        mLeguideColumnList = leguideColumnList;
        mImgPoses = new int[mLeguideColumnList.size()];
        mCachedViews = new SparseArray<LeguideColumnView>(mLeguideColumnList.size());
    }

    @Override
    public View getScaleView(int position, View convertView, ViewGroup parent) {
        // A column whose item list is missing or empty gets no view.
        LeguideColumn leguideColumn = getItem(position);
        List<LeguideItem> leguideItems = leguideColumn == null ? null : leguideColumn.getDataList();
        if (leguideColumn != null && leguideItems != null && leguideColumn.getDataList().size() != 0) {
            LeguideColumnView view = mCachedViews.get(position);
            // The first visit builds the view, tags it with a holder and caches it. The holder is
            // then initialised with the column's stored item index and its GMT value, or 0 when
            // that value is absent.
            if (view == null) {
                view = new LeguideColumnView(mContext);
                LeguideColumnViewHolder holder = new LeguideColumnViewHolder(view);
                view.setTag(holder);
                mCachedViews.put(position, view);
                holder.initColumnViewHolder(mContext, this, position, mImgPoses[position], leguideItems, leguideColumn.getGmt() == null ? 0 : leguideColumn.getGmt());
            } else {
                LeguideColumnViewHolder holder = (LeguideColumnViewHolder) view.getTag();
                // A move changes only the new and old selected columns, so only they are rebuilt
                // with their stored index.
                if (position == mSelectedColumnIndex || position == mPreSelectedColumnIndex) {
                    holder.initColumnViewHolder(mContext, this, position, mImgPoses[position], leguideItems, leguideColumn.getGmt() == null ? 0 : leguideColumn.getGmt());
                } else {
                    holder.setShader();
                }
            }

            // Only the selected column is focusable and requests focus. For example, after
            // onKeyRight from column 2, column 3 takes focus and column 2 stops being focusable.
            if (position == mSelectedColumnIndex) {
                view.setFocusable(true);
                view.requestFocus();
            } else {
                view.setFocusable(false);
            }
            return view;
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return mLeguideColumnList == null ? 0 : mLeguideColumnList.size();
    }

    @Override
    public LeguideColumn getItem(int position) {
        return mLeguideColumnList == null ? null : mLeguideColumnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the item index for columnIndex and copies the current selection into the previous
     * one. The redraw then re-initialises the selected column while the selection stays put.
     */
    @Override
    public void refreshColumn(int columnIndex, int imgPos) {
        mImgPoses[columnIndex] = imgPos;
        mPreSelectedColumnIndex = mSelectedColumnIndex;
        Logger.print("LeguideAdapter", "refreshColumn preSelect: " + mPreSelectedColumnIndex + ", select: " + mSelectedColumnIndex);
        notifyDataSetChanged();
    }

    /**
     * Saves the item index under the selected column, then moves one column left. For example,
     * with column 2 selected and imgPos 4, mImgPoses[2] becomes 4 and column 1 is selected; the
     * redraw rebuilds columns 1 and 2.
     */
    @Override
    public void onKeyLeft(int columnIndex, int imgPos) {
        if (mSelectedColumnIndex == 0) {
            //第一个column
        } else {
            mImgPoses[mSelectedColumnIndex] = imgPos;
            mPreSelectedColumnIndex = mSelectedColumnIndex;
            mSelectedColumnIndex--;
            notifyDataSetChanged();
        }
    }

    /**
     * Mirror of onKeyLeft: at the last column nothing changes; otherwise the index is saved and
     * the selection moves one column right.
     */
    @Override
    public void onKeyRight(int columnIndex, int imgPos) {
        if (mSelectedColumnIndex == getCount() - 1) {
            //最后一个column
        } else {
            mImgPoses[mSelectedColumnIndex] = imgPos;
            mPreSelectedColumnIndex = mSelectedColumnIndex;
            mSelectedColumnIndex++;
            notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getSlectedColumnIndex() {
        return mSelectedColumnIndex;
    }

    /**
     * Changes the selection without a redraw; it takes effect on the next getScaleView pass.
     */
    public void setSelectedColumnIndex(int selectedColumnIndex) {
        mSelectedColumnIndex = selectedColumnIndex;
    }

    /**
     * After clearing, the next getScaleView call builds a fresh view and holder for every column.
     */
    public void clearCache() {
        if (mCachedViews != null) {
            mCachedViews.clear();
        }
    }

}
