/*
 * Base adapter for a paged PageGridView that keeps a null-free item list and enforces the grid's
 * focus edges for D-pad keys. The constructor caches the grid's size, rows, columns and
 * orientation once. All later position arithmetic uses those cached values. Under orientation 0,
 * positions fill each page row by row, mGridColumns per row; otherwise they fill column by column,
 * mGridRows per column. Subclasses inflate their own cells in getView and call bindItemListeners
 * and updateFocusUp. Key handling then reads each cell's position from the BaseViewHolder stored
 * under tag_view_holder_object.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.letv.core.utils.ContextProvider;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.utils.ViewFocusChangeUtil;
import com.letv.tv.view.LetvToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelPageGridAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final String channelCode;
    protected final String curUrl;
    /**
     * Owned copy of the data; positions used by getItem and the listeners index into this filtered
     * list, not the caller's.
     */
    protected final List<T> items = new ArrayList<T>();
    protected final PageGridView gridView;

    private final int mGridSize;
    private final int mGridRows;
    private final int mGridColumns;
    private final int mOrientation;
    final String channelId;

    /**
     * Passes null for gridView fail at the cached-geometry reads below; the grid's dimensions
     * should already be set, since later changes are not picked up.
     */
    public ChannelPageGridAdapter(Context context, List<T> list, String channelCode, String curUrl, PageGridView gridView, String channelId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.channelCode = channelCode;
        this.curUrl = curUrl;
        addData(list, true);

        this.gridView = gridView;
        this.mGridSize = this.gridView.getGridSize();
        this.mGridRows = this.gridView.getGridRows();
        this.mGridColumns = this.gridView.getGridColumns();
        this.mOrientation = this.gridView.getOrientation();

        this.channelId = channelId;
    }

    /**
     * With isClear false the list is appended to. list must be non-null, since addAll is called on
     * it directly.
     */
    public void addData(List<T> list, boolean isClear) {
        if (isClear) {
            items.clear();
        }
        items.addAll(list);
        // 移除空项
        items.removeAll(Collections.singleton((T) null));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns no view; subclasses override this to inflate and bind their cells.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Call once per newly inflated cell; the shared listeners read everything they need from the
     * cell's holder tag.
     */
    protected void bindItemListeners(View target) {
        setOnKeyListener(target);
        target.setOnFocusChangeListener(ViewFocusChangeUtil.focusBaseViewHolderListener);
    }

    // 首行聚焦到tab
    protected void updateFocusUp(View convertView, int position) {
        if (isFirstRow(position)) {
            convertView.setNextFocusUpId(R.id.channel_tabs_view);
        } else {
            convertView.setNextFocusUpId(-1);
        }
    }

    /**
     * Orientation 0: gridSize 12 with 4 columns makes positions 12 to 15 the top row of page two
     * (14 % 12 = 2 < 4). Otherwise, with 3 rows, position 6 heads a column (6 % 3 = 0).
     */
    private boolean isFirstRow(int position) {
        boolean result = false;
        if (mOrientation == 0) {
            if (position % mGridSize < mGridColumns) {
                result = true;
            }
        } else {
            if (position % mGridRows == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returning true consumes the key, so focus stays put while the paging hint toast shows.
     */
    protected boolean showEdgeHint(View view) {
        LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.hint_left_right_page, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Orientation 0 with gridSize 12 and 4 columns: positions 8 to 11 of each page are the bottom
     * row. With 10 items, 10 % 4 = 2, so positions 8 and 9 form the last, partial row. Otherwise a
     * cell is last when it ends a column (position % rows == rows - 1). The final item also counts
     * when every item fits in one column.
     */
    protected boolean isLastInRowOrColumn(int position) {
        boolean result = true;
        boolean emptyItem = false;
        int mCount = getCount();

        if (gridView.getOrientation() == 0) {
            if (position % mGridSize >= mGridSize - mGridColumns) {
                return result;
            }
            emptyItem = ((mCount % (mGridColumns)) == 0);
            if (position >= mCount - (emptyItem ? mGridColumns : (mCount % (mGridColumns)))) {
                return result;
            }
        } else {
            if (position % (mGridRows) == (mGridRows) - 1) {
                return result;
            }
            if (position == mCount - 1) {
                if (mCount <= mGridRows) {
                    return result;
                }
            }
        }
        return false;
    }

    private void setOnKeyListener(View target) {
        target.setOnKeyListener(mItemOnKeyListener);
    }

    private final View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = holder.getPosition();
            // Only key-down events with a bound position are handled; returning false lets the
            // grid move focus normally.
            if (position > -1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (isLeftEdge(position)) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isRightEdge(position)) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (isLastInRowOrColumn(position)) {
                            return showEdgeHint(v);
                        }
                        break;

                    default:
                        break;
                }
            }
            return false;
        }
    };
    /**
     * Edges apply only without a header view and only on the first page. There, column 0
     * (orientation 0) or the first column of mGridRows cells blocks DPAD_LEFT.
     */
    private boolean isLeftEdge(int position) {
        boolean result = false;
        if (gridView.getHeaderView() == null) {
            if (position < mGridSize) {
                if (mOrientation == 0) {
                    if (position % mGridColumns == 0) {
                        result = true;
                    }
                } else {
                    if (position < mGridRows) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Only the last page can block DPAD_RIGHT. With 20 items, gridSize 12 and 4 columns, pageCount
     * is 2, so positions 12 to 19 are checked. Position 15 blocks because 16 % 4 == 0.
     */
    private boolean isRightEdge(int position) {
        boolean result = true;
        int mCount = getCount();
        int pageCount = (int) Math.ceil(mCount * 1.0f / mGridSize);
        if (position >= (pageCount - 1) * mGridSize) {
            if (mOrientation == 0) {
                if ((position + 1) % mGridColumns == 0) {
                    return result;
                } else if ((position % mGridSize < mGridColumns) && (position == mCount - 1)) {
                    return result;
                }
            } else {
                // In column-major layout the last column holds count % rows items, or a full
                // mGridRows when that is 0. With 20 items and 3 rows, extra is 2, so positions 18
                // and 19 block.
                int extra = mCount % mGridRows;
                if (position >= (mCount - (extra == 0 ? mGridRows : extra))) {
                    return result;
                }
            }
        }
        return false;
    }
}
