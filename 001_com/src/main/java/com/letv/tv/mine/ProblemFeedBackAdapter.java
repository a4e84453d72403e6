package com.letv.tv.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;

import java.util.List;

/**
 * Shows problem descriptions as text rows. A click marks the row selected and shows its icon,
 * and unmarks the row chosen before; focus changes the text colour.
 */
public class ProblemFeedBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> mItemList;

    /**
     * The inflater uses the application context, so item views are inflated without the parent's
     * activity theme.
     */
    private final LayoutInflater mInflater = LayoutInflater.from(ContextProvider.getApplication());

    private OnProblemItemClickListener mItemClickListener;

    /** The row last clicked, the one chosen; -1 before any click. */
    private int mSelectedPosition = -1;

    public ProblemFeedBackAdapter(List<String> itemList) {
        this.mItemList = itemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_problem_feed_back, parent, false);
        return new ViewHolderProblem(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolderText((ViewHolderProblem) holder, position);
    }

    private void bindViewHolderText(final ViewHolderProblem holder, final int position) {
        String data = mItemList.get(position);
        // A null entry leaves the recycled view unbound, so its old text and listeners stay in
        // place.
        if (data == null || holder == null) {
            return;
        }

        holder.title.setText(data);
        // A recycled view shows the mark of the row it is bound to now.
        holder.mIcon.setVisibility(position == mSelectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.mItemView.setSelected(position == mSelectedPosition);

        // The listener captures the bound position, so it can go stale if items move without a
        // rebind.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
                // The icon and selected state are set after the listener runs; the row chosen
                // before is redrawn without them, so one row is marked.
                holder.mIcon.setVisibility(View.VISIBLE);
                holder.mItemView.setSelected(true);
                int lastPosition = mSelectedPosition;
                mSelectedPosition = position;
                if (lastPosition >= 0 && lastPosition != position) {
                    notifyItemChanged(lastPosition);
                }
            }
        });

        holder.mItemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focused rows use dark text; unfocused rows go back to white.
                if (!hasFocus) {
                    holder.title.setTextColor(ResUtils.getResources().getColor(R.color.white));
                } else {
                    holder.title.setTextColor(ResUtils.getResources().getColor(R.color.black_80));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than an error.
        return mItemList == null ? 0 : mItemList.size();
    }

    public static class ViewHolderProblem extends RecyclerView.ViewHolder {
        public View mItemView;
        public TextView title;
        public ImageView mIcon;

        public ViewHolderProblem(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            title = (TextView) itemView.findViewById(R.id.tv_mine_problem_report_content);
            mIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    public void setItemClickListener(OnProblemItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnProblemItemClickListener {
        void onItemClick(final View itemView, final int position);
    }
}
