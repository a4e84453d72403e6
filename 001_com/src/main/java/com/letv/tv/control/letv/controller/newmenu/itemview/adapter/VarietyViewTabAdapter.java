/*
 * Shows a list of series entries from a tab-list model as tab cells in a RecyclerView, labelling
 * each with the entry's name or, when the name is empty, its episode value. The adapter keeps the
 * pop-up transfer callback, the item-view callback and its row index, and its holders read them
 * back through getters when handling keys. Every focus change on a cell is repainted and then
 * reported with the entry and position to the item-view callback. Item ids are declared stable and
 * equal the position.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.SeriesModel;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.ItemVarietyTabListModel;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;
import com.letv.tv.control.letv.helper.ILePlayerHelper;

public class VarietyViewTabAdapter extends RecyclerView.Adapter<VarietyViewTabHolder> {

	private ItemViewCallBack itemViewCallBack;
    private ItemVarietyTabListModel tabListModel;
    private PopUpViewTransferCallBack transferCallBack;

    /**
     * Index of this tab row inside the pop-up; holders pass it to the transfer callback's moveDown
     * when the D-pad down key is pressed.
     */
    private int row;

    public VarietyViewTabAdapter(ItemVarietyTabListModel tabListModel,PopUpViewTransferCallBack transferCallBack,ItemViewCallBack itemViewCallBack ,int row,ILePlayerHelper iLePlayerHelper) {
        this.itemViewCallBack = itemViewCallBack;
		    // The helper is handed to setPlayerViewHelper, which keeps nothing in this class, so
		    // no field holds it.
		    setPlayerViewHelper(iLePlayerHelper);
        this.tabListModel = tabListModel;
        this.transferCallBack = transferCallBack;
        this.row = row;
        // Works together with getItemId, which returns the position as the id.
        setHasStableIds(true);
    }

	@NonNull
	@Override
	public VarietyViewTabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variety_view_tab, parent, false);
		// The holder gets the adapter so its key listener can reach the callbacks, the row and the
		// item count.
		return new VarietyViewTabHolder(view,this);
	}

	public PopUpViewTransferCallBack getTransferCallBack() {
		return transferCallBack;
	}

	public ItemViewCallBack getItemViewCallBack() {
		return itemViewCallBack;
	}

	public int getRow() {
		return row;
	}

	@Override
    public void onBindViewHolder(@NonNull final VarietyViewTabHolder holder,final int position) {
        // The position comes from the same list whose size getItemCount reports, so bound
        // positions stay inside it.
        final SeriesModel seriesModel = tabListModel.getTabModels().get(position);
        if (holder.mTabText != null && seriesModel != null) {
            // The name wins when it is non-null and non-empty; otherwise the episode value is
            // shown.
            if (!TextUtils.isEmpty(seriesModel.getName())) {
                holder.mTabText.setText(seriesModel.getName());
            } else {
                holder.mTabText.setText(seriesModel.getEpisode());
            }
            // A cell is drawn as checked when its position equals the model's current selection,
            // and as focused when its root view has focus.
            holder.drawStyle(tabListModel.getCurrentSelectPosition() == position, holder.mTabText, holder.rootView
                    .hasFocus());
        }
        // The listener is replaced on every bind so it captures this bind's entry and position;
        // when the entry is null the text is left untouched but the null entry is still forwarded
        // on focus change.
        holder.mItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (holder.mTabText != null) {
                    // The focus flag is passed as both the checked and the focus argument, so a
                    // selected cell that loses focus gets the plain white style, for example
                    // drawStyle(false, text, false), until it is bound again.
                    holder.drawStyle(focus, holder.mTabText, focus);
                }
                itemViewCallBack.onFocusChange(seriesModel,focus,view,position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
      return tabListModel.getTabModels().size();
    }
	public void setOnItemClickListener(@Nullable OnItemClickListener listener){

	}

	public void setPlayerViewHelper(ILePlayerHelper helper){

	}

	public interface OnItemClickListener {
		void onItemClick(VarietyViewTabAdapter adapter, View view, int position);

		void onItemFocusChange(View view, int position, boolean hasFocus);
	}
}
