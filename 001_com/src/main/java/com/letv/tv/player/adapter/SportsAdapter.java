/*
 * Lists sports live programs with start time, matchup, stage and a date or status line, and
 * highlights the row at curPos. getView reuses rows through ViewHolder, and bindView resets every
 * text and color on each bind because recycled rows keep old colors. setSportsLivePrograms and
 * setCurPos only replace state and do not notify observers. getCount and getItem assume the list
 * is non-null.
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
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.player.R;

import java.util.ArrayList;

public class SportsAdapter extends BaseAdapter {
    private final Logger logger = new Logger(getClass().getSimpleName());
    private ArrayList<SportsLiveProgram> sportsLivePrograms;
    private final LayoutInflater mInflater;
    /**
     * -1 means no row is highlighted.
     */
    private int curPos = -1;
    protected Typeface mTypeface;

    public SportsAdapter(Context context, ArrayList<SportsLiveProgram> sportsLivePrograms,
            LayoutInflater mInflater, Typeface mTypeface) {

        this.sportsLivePrograms = sportsLivePrograms;
        this.mInflater = mInflater;
        this.mTypeface = mTypeface;
    }

    public void setSportsLivePrograms(ArrayList<SportsLiveProgram> sportsLivePrograms) {
        this.sportsLivePrograms = sportsLivePrograms;
    }

    @Override
    public int getCount() {
        return this.sportsLivePrograms.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sportsLivePrograms.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (sportsLivePrograms == null) {
            return 0;
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sports_list_item, null);
            holder.tvPlayTime = (TextView) convertView.findViewById(R.id.play_time);
            // Set once at inflation; the typeface stays on the view when the row is recycled.
            holder.tvPlayTime.setTypeface(mTypeface);
            holder.tvPlayDate = (TextView) convertView.findViewById(R.id.play_date);

            holder.tvPK = (TextView) convertView.findViewById(R.id.pk_textView);
            holder.tvMatchStage = (TextView) convertView.findViewById(R.id.matchStage_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position);
        return convertView;
    }

    private void bindView(ViewHolder holder, int position) {
        // On a missing list, an out-of-range position or a null program, the row keeps whatever a
        // previous bind left in it.
        if (null == sportsLivePrograms || position >= sportsLivePrograms.size()) {
            return;
        }
        SportsLiveProgram program = sportsLivePrograms.get(position);
        if (null == program) {
            return;
        }

        long playTime = program.getStartTime();
        String pk = program.getPk();
        String matchStage = program.getMatchStage();

        holder.tvPlayTime.setText(TimeUtils.getCurrentTime(playTime));
        holder.tvPK.setText(pk);
        holder.tvMatchStage.setText(matchStage);
        String playDate;
        // State 2 shows the state name; any other state shows the live name.
        if (program.getState() == 2) {
            playDate = program.getStateName();
        } else {
            playDate = program.getLiveName();
        }
        // highlight the current item's texts
        if (position == curPos) {

            holder.tvPlayTime.setTextColor(0xFF52CAFF);
            holder.tvPK.setTextColor(0xFF52CAFF);
            holder.tvMatchStage.setTextColor(0xFF52CAFF);

            // In the highlighted row states 2 and 4 show the state name in red. For example, a
            // state 4 program shows its live name in faded white until it becomes current, then
            // its state name in red.
            switch (program.getState()) {
                case 2:
                case 4:
                    playDate = program.getStateName();
                    holder.tvPlayDate.setTextColor(0xFFEA1E15);
                    break;

                default:
                    holder.tvPlayDate.setTextColor(0xFF52CAFF);
                    break;
            }

        } else {

            // Non-current rows use white at about 30% alpha for time and date, about 60% for stage
            // and fully opaque for the matchup.
            holder.tvPlayTime.setTextColor(0x4DFFFFFF);
            holder.tvMatchStage.setTextColor(0x99FFFFFF);
            holder.tvPK.setTextColor(0xFFFFFFFF);
            holder.tvPlayDate.setTextColor(0x4DFFFFFF);
        }
        // Set last because the highlighted branch may have replaced the text chosen above.
        holder.tvPlayDate.setText(playDate);
    }

    public int getCurPos() {
        return curPos;
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    public static class ViewHolder {
        public TextView tvPlayDate;
        public TextView tvPlayTime;
        public TextView tvPK;
        public TextView tvMatchStage;
    }
}
