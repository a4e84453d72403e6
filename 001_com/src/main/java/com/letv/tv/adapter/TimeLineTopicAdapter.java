/*
 * Binds a list of SeriesModel items into RecyclerView rows showing an image, a name and a
 * sub-name, and marks as playing the row whose video id equals currentVid. A listener registered
 * with the player list manager drives the updates. On each new playing video id it records whether
 * a row holds focus, un-marks the old row, and scrolls the new row into view. Then, 200 ms later,
 * it marks the new row and either focuses it or reports a focus loss to the item listener. Clicks
 * and focus changes are forwarded with the position stored in each row's tag. mRecyclerView comes
 * from onAttachedToRecyclerView, so the adapter must be attached to a RecyclerView with a
 * LinearLayoutManager before any playing update arrives.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.log.Logger;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl;

import java.util.List;

public class TimeLineTopicAdapter extends RecyclerView.Adapter<TimeLineTopicAdapter.ViewHolder> implements View.OnClickListener, View.OnFocusChangeListener {
    private OnItemClickListener mItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Index of the row last marked as playing. It is static, so every instance of this adapter
     * shares it, and it stays -1 until a playing id is found in the list.
     */
    public static int currentIndex = -1;
    private final String className = getClass().getSimpleName();
    private List<SeriesModel> mList;
    protected LayoutInflater inflater;
    /**
     * Rows bind as playing when their video id equals this value. It is overwritten on every
     * playing update, even when the id is in no row.
     */
    public String currentVid;
    /**
     * True when some row held focus at the last playing update; the newly playing row then takes
     * focus instead of only being reported to the listener.
     */
    public boolean priorityAccessFocus;

    public void setData(List<SeriesModel> list) {
        mList = list;
    }

    public List<SeriesModel> getList() {
        return mList;
    }

    public SeriesModel getItem(int position) {
        // A missing list or an out-of-range position gives null instead of an exception.
        if (mList == null || position < 0 || position >= mList.size())
            return null;
        return mList.get(position);
    }

    public TimeLineTopicAdapter(List<SeriesModel> list, Context context, ILePlayerHelper helper) {
        mList = list;
        inflater = LayoutInflater.from(context);
        // The listener looks up the playing video in mList, so it follows a list installed by
        // setData.
        helper.getPlayerListManager().addVideoListListener(new PlayerVideoListListenerImpl() {
            @Override
            public void onPlayingVideoUpdate(String vid) {
                // Runs before any row is re-marked, so it sees which row held focus before the
                // update.
                focusIsOnTheList();
                int index = -1;
                boolean hasVid = false;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getVideoId().equals(vid)) {
                        hasVid = true;
                        index = i;
                        break;
                    }
                }
                // An id that is in no row changes nothing on screen; only currentVid moves below,
                // so later binds show no row as playing.
                if (hasVid) {
                    // Un-marks the row at the old currentIndex before refreshViewStatus moves
                    // currentIndex to the new row.
                    updatePlayingState(false);
                    refreshViewStatus(index);
                }
                // Set after the un-marking, so a blank id written by updatePlayingState(false) for
                // an off-screen row is replaced by the new id here.
                currentVid = vid;
            }
        });
    }

    /**
     * findViewByPosition returns null for rows that are not laid out, so only on-screen rows can
     * count. hasFocus is also true when a child inside the row has focus.
     */
    private void focusIsOnTheList() {
        priorityAccessFocus = false;
        for (int i = 0; i < getItemCount(); i++) {
            View childAt = mRecyclerView.getLayoutManager().findViewByPosition(i);
            if (childAt != null && childAt.hasFocus()) {
                priorityAccessFocus = true;
                break;
            }
        }
    }

    private void refreshViewStatus(int index) {
        currentIndex = index;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        // Scrolls only when the target is not completely visible. For example, if rows 0 to 2 are
        // fully visible, index 3 gives lastVisibleItem 2 < 3 and scrolls, while index 1 does not.
        // If no row is completely visible, both positions are RecyclerView.NO_POSITION (-1), so it
        // scrolls.
        if (firstVisibleItem > currentIndex || lastVisibleItem < currentIndex) {
            mRecyclerView.scrollToPosition(currentIndex);
            Logger.d("需要滚动到目标位置" + index);
        }
        // The delay gives the scroll time to lay out the target row, so that findViewByPosition in
        // updatePlayingState can find it.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updatePlayingState(true);
            }
        }, 200);
    }

    /**
     * Recolors the row at currentIndex directly while it is laid out. If that row is not laid out,
     * un-marking clears currentVid and queues a rebind, and marking does nothing; the next bind
     * draws it from currentVid.
     */
    void updatePlayingState(boolean playing) {
        View view = mRecyclerView.getLayoutManager().findViewByPosition(currentIndex);
        if (view != null) {
            TextView videoName = view.findViewById(R.id.video_title);
            TextView timeLineTitle = view.findViewById(R.id.time_line_title);
            View playingFlag = view.findViewById(R.id.play_flag);
            videoName.setTextColor(playing ? ResUtils.getColor(R.color.color_b35ac2ff) : ResUtils.getColor(R.color.color_b3c8c8c8));
            timeLineTitle.setTextColor(playing ? ResUtils.getColor(R.color.color_b35ac2ff) : ResUtils.getColor(R.color.color_b3c8c8c8));
            playingFlag.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
            if (playing) {
                if (priorityAccessFocus) {
                    view.requestFocus();
                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemFocusChange(view, false);
                    }
                }
            }
        } else {
            if (!playing) {
                currentVid = "";
                notifyItemChanged(currentIndex);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public TimeLineTopicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_time_line_topic, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.initData(mList.get(position), position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the row's place, not the item in it.
        return position;
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // Reads the Integer position that initData stored in the row's tag.
            int position = (int) view.getTag();
            mItemClickListener.onItemClick(view, position);
        }
    }

    protected void onFocusGained(View view, int position) {
        Logger.d("-----获取焦点-----" + position);
        view.setSelected(true);
    }

    protected void onFocusLost(View view) {
        Logger.d("------失去焦点---");
        view.setSelected(false);
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // Both branches reset the scale to 1, so rows are never left enlarged; only the selected
        // state differs.
        int position = (int) view.getTag();
        if (isFocus) {
            onFocusGained(view, position);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            onFocusLost(view);
            view.setScaleX(1);
            view.setScaleY(1);
        }
        if (mItemClickListener != null) {
            mItemClickListener.onItemFocusChange(view, isFocus);
        }
    }

    public boolean isFocusItem() {
        return true;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemFocusChange(View view, boolean isFocus);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LeFrescoImageView videoImg;
        public TextView videoName;
        public TextView timeLineTitle;
        public RelativeLayout playingFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(TimeLineTopicAdapter.this);
            itemView.setOnClickListener(TimeLineTopicAdapter.this);
            videoImg = itemView.findViewById(R.id.video_img);
            videoName = itemView.findViewById(R.id.video_title);
            timeLineTitle = itemView.findViewById(R.id.time_line_title);
            playingFlag = itemView.findViewById(R.id.play_flag);
        }

        public void initData(SeriesModel data, int position) {
            // The tag carries the position for onClick and onFocusChange. The playing mark comes
            // from currentVid, so a rebind shows the current state even for rows that were off
            // screen during the update.
            itemView.setTag(position);
            FrescoUtils.resetImageURI(data.getImg(), videoImg, true);
            videoName.setText(data.getName());
            timeLineTitle.setText(data.getSubName());
            boolean isPlaying = data.getVideoId().equals(currentVid);
            videoName.setTextColor(isPlaying ? ResUtils.getColor(R.color.color_b35ac2ff) : ResUtils.getColor(R.color.color_b3c8c8c8));
            timeLineTitle.setTextColor(isPlaying ? ResUtils.getColor(R.color.color_b35ac2ff) : ResUtils.getColor(R.color.color_b3c8c8c8));
            playingFlag.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        }

    }
}
