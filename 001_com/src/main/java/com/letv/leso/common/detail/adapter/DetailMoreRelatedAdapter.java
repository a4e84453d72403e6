/*
 * Shows related resources as poster tiles with a title, a subtitle line and a text mask. Callers
 * fill the adapter-owned list exposed through getSeries. getView inflates each tile once, keeps a
 * ViewHolder in the view's plain tag and fills it. It then attaches the caller's key and click
 * listeners and a shared focus listener. Each bind records the position under R.id.position_index
 * and binds the title as the tile's voice command. Focus plays the large focus animation and
 * switches the title's selected state.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.RelationModel.Resource;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.leso.common.voice.ViewVoiceBinder;

import java.util.ArrayList;
import java.util.List;

public class DetailMoreRelatedAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * This is a live list returned by getSeries. Callers change it in place and call
     * notifyDataSetChanged to redraw.
     */
    private final List<Resource> mSeries = new ArrayList<>();

    private OnKeyListener mChildOnKeyListener;
    private OnClickListener mChildOnClickListener;

    public DetailMoreRelatedAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setChildOnClickListener(OnClickListener onClickListener) {
        this.mChildOnClickListener = onClickListener;
    }

    public void setChildOnKeyListener(OnKeyListener onKeyListener) {
        this.mChildOnKeyListener = onKeyListener;
    }

    public List<Resource> getSeries() {
        return mSeries;
    }

    @Override
    public int getCount() {
        return mSeries.size();
    }

    @Override
    public Resource getItem(int position) {
        return mSeries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // The homepage block layout must contain tv_name, tv_description, iv_bg and
            // view_text_mask, because the holder looks all of them up.
            view = mInflater.inflate(R.layout.layout_homepage_block, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // setData returns the bound resource so that its title can be used for the voice binding
        // below without a second lookup.
        Resource itemData = holder.setData(position);

        view.setOnKeyListener(mChildOnKeyListener);
        view.setOnFocusChangeListener(mOnFocusChangeListener);
        view.setOnClickListener(mChildOnClickListener);

        // The position goes in a keyed tag, apart from the holder's plain tag, so the shared click
        // and key listeners can tell tiles apart.
        view.setTag(R.id.position_index, Integer.valueOf(position));

        ViewVoiceBinder.bindVoiceCommand(view, itemData.getTitle());
        return view;
    }

    private class ViewHolder {

        TextView titleText;
        TextView descriptionText;
        ImageView posterImage;
        View textMask;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_name);
            descriptionText = (TextView) view.findViewById(R.id.tv_description);
            posterImage = (ImageView) view.findViewById(R.id.iv_bg);
            textMask = view.findViewById(R.id.view_text_mask);
        }

        public Resource setData(int position) {
            Resource itemData = getItem(position);
            String name = itemData.getTitle();
            String subTitle = itemData.getSubTitle();
            titleText.setText(name);
            descriptionText.setText(subTitle);
            // The poster comes from getImg400x300 and is requested on every bind, so a recycled
            // tile gets the new resource's image request.
            ImageCacheUtils.showImageForSingleView(itemData.getImg400x300(), posterImage, null);
            // The mask is hidden only when both title and subtitle are null or empty, as
            // TextUtils.isEmpty defines it.
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(subTitle)) {
                textMask.setVisibility(View.INVISIBLE);
            } else {
                textMask.setVisibility(View.VISIBLE);
            }
            return itemData;
        }
    }

    private final OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Relies on the plain tag holding a ViewHolder, which getView sets before it attaches
            // this listener.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(view);
                holder.titleText.setSelected(true);
            } else {
                LargeFocusUtil.playAnimationFocusOut(view);
                holder.titleText.setSelected(false);
            }
        }
    };
}
