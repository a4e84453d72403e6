/*
 * Binds a list of SeriesModel items into RecyclerView rows showing an image and a name, and marks
 * as playing the row whose video id equals currentVid. A listener registered with the player list
 * manager handles each new playing video id. It records whether a row holds focus, un-marks the
 * old row, and scrolls the new row into view. Then, 200 ms later, it marks that row and either
 * focuses it or reports a focus loss to the item listener. With ismultiplePackets set, the row to
 * mark is found by searching for currentVid instead of using the shared currentIndex.
 * notifyDataSetChanged2 rebinds everything and scrolls to the playing row. mRecyclerView is set in
 * onAttachedToRecyclerView, so attachment must come before any update.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class VideoTopicAdapter extends RecyclerView.Adapter<VideoTopicAdapter.ViewHolder> implements View.OnClickListener, View.OnFocusChangeListener {
    private OnItemClickListener mItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Index of the last row found playing. It is static, so every instance of this adapter class
     * shares it, and it stays -1 until a match.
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
     * When true, updatePlayingState finds the row by searching for currentVid; when false, it uses
     * currentIndex.
     */
    private boolean ismultiplePackets;
    /**
     * True when a row held focus at the last playing update; the newly playing row then takes
     * focus instead of only being reported.
     */
    public boolean priorityAccessFocus;

    public void setIsmultiplePackets(boolean ismultiplePackets) {
        this.ismultiplePackets = ismultiplePackets;
    }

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

    public VideoTopicAdapter(List<SeriesModel> list, Context context, ILePlayerHelper helper) {
        mList = list;
        inflater = LayoutInflater.from(context);
        // The lookup searches the current list, including lists passed later through setData.
        helper.getPlayerListManager().addVideoListListener(new PlayerVideoListListenerImpl() {
            @Override
            public void onPlayingVideoUpdate(String vid) {
                // Runs before any row is re-marked, so it sees the focus as it was before the
                // update.
                focusIsOnTheList();
                int index = -1;
                boolean hasVid = false;
                // Bounded by getItemCount, so a null list gives no match instead of reaching
                // mList.
                for (int i = 0; i < getItemCount(); i++) {
                    if (mList.get(i).getVideoId().equals(vid)) {
                        hasVid = true;
                        index = i;
                        break;
                    }
                }
                if (hasVid) {
                    // currentVid still holds the previous id here. With ismultiplePackets, that id
                    // is how the old row is found. The delayed marking from refreshViewStatus runs
                    // after currentVid = vid below, so it finds the new row.
                    updatePlayingState(false);
                    refreshViewStatus(index);
                }
                currentVid = vid;
            }
        });
    }

    private void focusIsOnTheList() {
        priorityAccessFocus = false;
        // Only laid-out rows can count, since findViewByPosition returns null for the rest;
        // hasFocus includes focus on a child of the row.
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
        // Scrolls only when the target is not completely visible. For example, with rows 0 to 2
        // fully visible, index 3 gives lastVisibleItem 2 < 3, so it scrolls. When no row is
        // completely visible both positions are NO_POSITION (-1), so it scrolls as well.
        if (firstVisibleItem > currentIndex || lastVisibleItem < currentIndex) {
            mRecyclerView.scrollToPosition(currentIndex);
            Logger.d("需要滚动到目标位置" + index);
        }

        // The 200 ms delay lets the scroll lay out the target row before findViewByPosition looks
        // it up.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updatePlayingState(true);
            }
        },200);
    }

    /**
     * The position defaults to the shared currentIndex.
     */
    void updatePlayingState(boolean playing) {
        int position=currentIndex;
        if(ismultiplePackets){
            // with several packets the playing item is looked up by video id
            position=-1;
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).getVideoId().equals(currentVid)){
                    position=i;
                    break;
                }
            }
            // When currentVid is in no row nothing is recolored, and currentVid is left as it was
            // rather than cleared.
            if(position==-1){
                return;
            }
        }
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if(view!=null){
            TextView videoName = view.findViewById(R.id.video_topics_item_name);
            View playingFlag=view.findViewById(R.id.video_topics_playing_img);
            videoName.setTextColor(playing ? ResUtils.getColor(R.color.color_b35ac2ff) : ResUtils.getColor(R.color.color_b3c8c8c8));
            playingFlag.setVisibility(playing?View.VISIBLE:View.INVISIBLE);
            if(playing){
                // A row that held focus before the update hands focus to the playing row.
                // Otherwise the listener is told the playing row is not focused.
                if(priorityAccessFocus){
                    view.requestFocus();
                }else{
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemFocusChange(view, false);
                    }
                }
            }
        }else {
            // Un-marking a row that is not laid out clears currentVid and queues a rebind of that
            // position. Marking such a row is left to its next bind.
            if(!playing){
                currentVid="";
                notifyItemChanged(position);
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
    public VideoTopicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_video_topics, parent, false);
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
        // Both branches reset the scale to 1; only the selected state differs before the event is
        // forwarded.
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
        public View playingFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(VideoTopicAdapter.this);
            itemView.setOnClickListener(VideoTopicAdapter.this);
            videoImg = itemView.findViewById(R.id.video_topics_item_img);
            videoName = itemView.findViewById(R.id.video_topics_item_name);
            playingFlag = itemView.findViewById(R.id.video_topics_playing_img);
        }

        public void initData(SeriesModel data, int position) {
            // The tag carries the position for onClick and onFocusChange. The playing mark is
            // derived from currentVid at bind time.
            itemView.setTag(position);
            FrescoUtils.resetImageURI(data.getImg(), videoImg, true);
            videoName.setText(data.getName());
            boolean isPlaying=data.getVideoId().equals(currentVid);
            videoName.setTextColor(isPlaying ? ResUtils.getColor(R.color.color_b35ac2ff) : ResUtils.getColor(R.color.color_b3c8c8c8));
            playingFlag.setVisibility(isPlaying?View.VISIBLE:View.INVISIBLE);
        }

    }
    /**
     * This rebinds all rows, then 200 ms later smooth-scrolls to the row playing currentVid.
     * Like the constructor listener, it searches mList, which setData replaces. If no row
     * matches, it scrolls to position 0. An empty list also ends at index 0.
     */
    public void notifyDataSetChanged2() {
        notifyDataSetChanged();
        // The runnable reads mList and currentVid when it runs, 200 ms after the rebind was
        // requested, not when it is posted.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int index=0;
                for(int i=0;i<mList.size();i++){
                    if(mList.get(i).getVideoId().equals(currentVid)){
                        index=i;
                        break;
                    }
                }
                mRecyclerView.smoothScrollToPosition(index);
            }
        },200);
    }
}
