/*
 * Base for the variety selection adapters: it keeps the video list that callers fill through
 * getVideos, the shared click and key listeners, and a Context that subclasses use for string
 * formatting. Subclasses inflate their own layout in getView and bind rows through a ViewHolder
 * whose setData reads the item at a position. formatAorderDate gives them a common period label.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class DetailSelectSetVarietyBaseAdapter extends BaseAdapter {

    protected View.OnKeyListener childOnKeyListener;
    protected View.OnClickListener childOnClickListener;

    protected final List<DetailVideoInfo> videos = new ArrayList<>();
    protected final Context context;

    protected final LayoutInflater inflater;

    public DetailSelectSetVarietyBaseAdapter(Context cxt) {
        super();
        this.context = cxt;
        this.inflater = LayoutInflater.from(cxt);
    }

    public void setChildOnKeyListener(View.OnKeyListener l) {
        childOnKeyListener = l;
    }

    public void setChildOnClickListener(View.OnClickListener l) {
        childOnClickListener = l;
    }

    public List<DetailVideoInfo> getVideos() {
        return videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public DetailVideoInfo getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public abstract View getView(int i, View convertView, ViewGroup viewGroup);

    protected abstract class ViewHolder {

        public abstract void setData(int i);

    }

    /**
     * 8位的aorder显示为日期格式：yyyy-MM-dd
     */
    protected String formatAorderDate(DetailVideoInfo video){
        String aorderStr = video.getAorder();
        // Only an aorder of exactly 8 characters is split 4-2-2 with dashes, so "12345678" becomes
        // "1234-56-78". Any other length, and null, are returned unchanged, and the characters are
        // not checked to be digits.
        if(aorderStr!=null && aorderStr.length()==8){
            StringBuffer sb = new StringBuffer();
            sb.append(aorderStr.substring(0, 4))
                    .append("-")
                    .append(aorderStr.substring(4, 6))
                    .append("-")
                    .append(aorderStr.substring(6));
            return sb.toString();
        }
        return aorderStr;
    }


}
