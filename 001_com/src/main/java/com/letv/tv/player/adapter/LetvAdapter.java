/*
 * Lists live channels with a zero-padded channel number, the channel name and the current program,
 * and highlights the row at curPos. getView builds letv_list_item rows once, caches their text
 * views in a ViewHolder tag, and rebinds on every call. bindView sizes the number by row, fills
 * the text, and colours the row by whether it is curPos. A blank program name is replaced with a
 * loading string read from resources in the constructor.
 */
package com.letv.tv.player.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.model.LetvLiveModel;
import com.letv.tv.player.R;

import java.util.ArrayList;

/**
 * 乐视频道列表adapter
 *
 *
 */
public class LetvAdapter extends BaseAdapter {

    Logger logger = new Logger(getClass().getName());
    /**
     * Held exactly as the caller passed it. getCount needs it to be non-null, and changes to its
     * contents appear only after notifyDataSetChanged.
     */
    private final ArrayList<LetvLiveModel> mLiveDataModels;
    private final Context mContext;
    private String mLoadingProgramStr;
    protected LayoutInflater mInflater;
    protected Typeface mTypeface;
    public static class ViewHolder {
        public TextView tvChannelNum;
        public TextView tvPlayingProgram;
        public TextView tvChannelName;
    }

    private int curPos = -1;

    public LetvAdapter(Context context, ArrayList<LetvLiveModel> liveDataModels, LayoutInflater inflater, Typeface typeface) {
        this.mContext = context;
        this.mLiveDataModels = liveDataModels;
        mInflater = inflater;
        mTypeface = typeface;
        if (mContext != null) {
            // Stays null when context is null; in that case a blank program is shown as empty
            // text.
            mLoadingProgramStr = mContext.getResources().getString(R.string.letv_loading_program);
        }
    }

    @Override
    public int getCount() {
        return mLiveDataModels.size();
    }

    @Override
    public Object getItem(int i) {
        return mLiveDataModels.get(i);
    }

    /**
     * 重写此方法，以返回数组中实际选中的id，这里为数组的position
     *
     * @param i
     * @return
     */
    @Override
    public long getItemId(int i) {
        return mLiveDataModels == null ? 0 : i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.letv_list_item, null);
            TextView tvChannelName = (TextView) convertView.findViewById(R.id.channel_name);
            viewHolder.tvChannelName = tvChannelName;
            TextView tvPlayingProgram = (TextView) convertView.findViewById(R.id.playing_program);
            viewHolder.tvPlayingProgram = tvPlayingProgram;
            TextView tvChannelNum = (TextView) convertView.findViewById(R.id.channel_num);
            viewHolder.tvChannelNum = tvChannelNum;
            // Only the channel number uses the caller's typeface.
            viewHolder.tvChannelNum.setTypeface(mTypeface);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder, i);
        return convertView;
    }

    private void bindView(ViewHolder viewHolder, int i) {
        // the first row uses a smaller channel number text
        if (mContext != null) {
            // The size is reset on every bind because row views are reused across positions.
            if (i == 0) {
                viewHolder.tvChannelNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_30sp));
            } else {
                viewHolder.tvChannelNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimen_40sp));
            }
        }
        if (mLiveDataModels != null && i < mLiveDataModels.size()) {
            LetvLiveModel data = mLiveDataModels.get(i);
            if (data != null) {
                String numStr = data.getNumericKeys();
                // A single-character key gets a leading zero: "7" becomes "07", while "12" and
                // longer keys stay as they are.
                if (numStr.length() == 1) {
                    numStr = "0" + numStr;
                }
                String channelName = data.getChannelName();
                String program = data.getCurProgramName();
                // An empty or whitespace-only program name is shown as the loading string instead.
                if (StringUtils.isBlank(program)) {
                    program = mLoadingProgramStr;
                }

                viewHolder.tvChannelNum.setText(numStr);
                viewHolder.tvChannelName.setText(channelName);
                viewHolder.tvPlayingProgram.setText(program);

            }
            // Colours are applied for any in-range index, even when the entry is null. Other rows
            // show the number at about 30% white (alpha 0x4d), the name fully white, and the
            // program at about 60% white (alpha 0x99).
            if (i == curPos) {
                viewHolder.tvChannelNum.setTextColor(0xff52caff);
                viewHolder.tvChannelName.setTextColor(0xff52caff);
                viewHolder.tvPlayingProgram.setTextColor(0xff52caff);
            } else {
                viewHolder.tvChannelNum.setTextColor(0x4dffffff);
                viewHolder.tvChannelName.setTextColor(0xffffffff);
                viewHolder.tvPlayingProgram.setTextColor(0x99ffffff);
            }
        }
    }


    public int getCurPos() {
        return curPos;
    }

    public void setCurPos(int curPos) {
        // Only stores the index; rows pick up the new highlight on their next bind.
        this.curPos = curPos;
    }

}
