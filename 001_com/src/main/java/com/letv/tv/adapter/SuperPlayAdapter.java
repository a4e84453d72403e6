/*
 * Lists super-play rows, each with a title and the fixed set of image slots that
 * SuperPlayViewHolder provides. getView reuses or inflates a row, then loadInfomation fills the
 * title and binds each slot to the item at the same index in that row's data list. Clicking a slot
 * passes that item and a rank code to the SuperPlayAdapterHost, which performs the switch.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.SuperPlayViewHolder;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.http.model.SuperPlayItemModel;
import com.letv.tv.http.model.SuperPlayPageListModel;

import java.util.List;

public class SuperPlayAdapter extends BaseAdapter{

    private final Context mContext;
    private final List<SuperPlayPageListModel> mModellist;
    private final SuperPlayAdapterHost mHost;

    public interface SuperPlayAdapterHost {

        void switchToSuperPlayItem(SuperPlayItemModel model, String rankCode);
    }

    public SuperPlayAdapter(Context context, List<SuperPlayPageListModel> modellist, SuperPlayAdapterHost host) {
        mContext = context;
        mModellist = modellist;
        mHost = host;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested from getItem.
        return mModellist == null ? 0 : mModellist.size();
    }

    @Override
    public Object getItem(int position) {
        return mModellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with no parent, so layout params on the XML root are not applied to the
            // row.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_super_play_adapter, null);
            view.setTag(new SuperPlayViewHolder(view));
        }
        SuperPlayViewHolder viewHolder = (SuperPlayViewHolder) view.getTag();
        SuperPlayPageListModel model = (SuperPlayPageListModel)getItem(position);
        loadInfomation(viewHolder, model, position);
        return view;
    }

    private void loadInfomation(SuperPlayViewHolder viewHolder, SuperPlayPageListModel model, final int position) {
        final List<SuperPlayItemModel> videoModels = model.getDataList();
        viewHolder.title.setText(model.getTitle());
        int videoNum = videoModels == null ? 0 : videoModels.size();
        // Loops over the holder's slots, not the data: slots past the end of the data list get an
        // empty URL and a null model, and that null is what the host receives on click.
        for(int i = 0; i < viewHolder.viewList.size(); i++) {
            ImageView imageView = viewHolder.viewList.get(i);
            // With no host, nothing in the slots is bound, not even the images.
            if(mHost != null){
                // Row and slot are both one-based: position 0 with slot index 1 gives "1_2".
                final String rankCode = (position + 1) + "_" + (i + 1);
                final SuperPlayItemModel videoModel = i < videoNum ? videoModels.get(i) : null;
                FrescoUtils.loadImageUrl(videoModel == null ?  "" : videoModel.getImg(), (SimpleDraweeView) imageView);
                // Each bind replaces the previous listener, so a recycled slot reports the row it
                // now shows.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHost.switchToSuperPlayItem(videoModel, rankCode);
                    }
                });
            }
        }
    }
}
