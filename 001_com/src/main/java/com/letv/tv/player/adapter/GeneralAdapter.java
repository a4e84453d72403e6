/*
 * Lists variety-channel programs (play time, date, category and name) and highlights the one row
 * at curPos. getView inflates general_list_item once per row view, caches its text views in a
 * ViewHolder tag, and rebinds on every call. bindView colours the highlighted row blue. For states
 * 2 and 4, it also replaces that row's date with the state name, shown in red.
 */
package com.letv.tv.player.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.player.R;

import java.util.ArrayList;

/**
 * 综艺频道列表adapter
 *
 *
 */
public class GeneralAdapter extends BaseAdapter {

    private final Logger logger = new Logger(getClass().getSimpleName());
    protected Typeface mTypeface;
    private ArrayList<GeneralLiveProgram> generalLivePrograms;
    private final LayoutInflater mInflater;

    public static class ViewHolder {
        public TextView tvPlayDate;
        public TextView tvPlayTime;
        public TextView tvLiveCategory;
        public TextView tvLiveName;
    }

    /**
     * -1 matches no index, so no row is highlighted until setCurPos is called. Changing it does
     * not redraw rows by itself.
     */
    private int curPos = -1;

    public GeneralAdapter(Context context, ArrayList<GeneralLiveProgram> generalLivePrograms, LayoutInflater inflater, Typeface typeface) {
        // The context parameter is not stored; the inflater and typeface come from the caller.
        this.generalLivePrograms = generalLivePrograms;
        mInflater = inflater;
        mTypeface = typeface;
    }

    /**
     * 更新数据
     *
     * @param generalLivePrograms
     */
    public void setGeneralLivePrograms(ArrayList<GeneralLiveProgram> generalLivePrograms) {
        // Only replaces the list reference. Rows change only after notifyDataSetChanged is called.
        this.generalLivePrograms = generalLivePrograms;
    }

    @Override
    public int getCount() {
        // Needs a non-null list, unlike getItemId, which returns 0 for a null list.
        return generalLivePrograms.size();
    }

    @Override
    public Object getItem(int i) {
        return generalLivePrograms.get(i);
    }

    /**
     * 重写此方法，以返回数组中实际选中的id，这里为数组的position
     *
     * @param i
     * @return long
     */
    @Override
    public long getItemId(int i) {
        return generalLivePrograms == null ? 0 : i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.general_list_item, null);
            TextView tvPlayTime = (TextView) convertView.findViewById(R.id.play_time);
            viewHolder.tvPlayTime = tvPlayTime;
            // Only the play time gets the caller's typeface.
            viewHolder.tvPlayTime.setTypeface(mTypeface);
            TextView tvPlayDate = (TextView) convertView.findViewById(R.id.play_date);
            viewHolder.tvPlayDate = tvPlayDate;
            TextView tvLiveName = (TextView) convertView.findViewById(R.id.live_name);
            viewHolder.tvLiveName = tvLiveName;
            TextView tvLiveCategory = (TextView) convertView.findViewById(R.id.liveCategoryName_textView);
            viewHolder.tvLiveCategory = tvLiveCategory;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder, i);
        return convertView;
    }

    private void bindView(ViewHolder viewHolder, int i) {
        // For an index past the end, or a null entry, nothing is set, so the row keeps its
        // previous text and colours.
        if (generalLivePrograms != null && i < generalLivePrograms.size()) {
            GeneralLiveProgram data = generalLivePrograms.get(i);
            if (data != null) {
                long playTime = data.getStartTime();
                String playDate = data.getLiveTime();
                String liveName = data.getLiveName();
                String liveCategory = data.getLiveCategoryName();

                viewHolder.tvPlayTime.setText(TimeUtils.getCurrentTime(playTime));
                viewHolder.tvLiveName.setText(liveName);
                viewHolder.tvLiveCategory.setText(liveCategory);

                // Highlighted row: time, name and category in opaque blue, and the date in blue,
                // except for states 2 and 4. For example, with curPos 3 and row 3 in state 4, the
                // row shows getStateName() in red in place of getLiveTime().
                if (i == curPos) {
                    viewHolder.tvPlayTime.setTextColor(0xff52caff);
                    viewHolder.tvLiveName.setTextColor(0xff52caff);
                    viewHolder.tvLiveCategory.setTextColor(0xff52caff);

                    switch (data.getState()) {
                        case 2:
                        case 4:
                            playDate = data.getStateName();
                            viewHolder.tvPlayDate.setTextColor(0xffea1e15);
                            break;
                        default:
                            viewHolder.tvPlayDate.setTextColor(0xff52caff);
                            break;
                    }
                } else {
                    // Other rows: time, date and category in white at alpha 0x4d (about 30%), and
                    // the name fully opaque white.
                    viewHolder.tvPlayTime.setTextColor(0x4dffffff);
                    viewHolder.tvPlayDate.setTextColor(0x4dffffff);
                    viewHolder.tvLiveCategory.setTextColor(0x4dffffff);
                    viewHolder.tvLiveName.setTextColor(0xffffffff);
                }
                // Set after the colour branch, so a state name chosen there replaces the live
                // time.
                viewHolder.tvPlayDate.setText(playDate);
            }
        }
    }

    public int getCurPos() {
        return curPos;
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }
}
