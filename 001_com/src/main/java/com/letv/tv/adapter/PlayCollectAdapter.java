package com.letv.tv.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.loader.ImageProcessor;
import com.letv.core.model.CollectInfo;
import com.letv.core.model.PlayCollectResponse;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.R;
import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;
import com.letv.tv2.plugin.widget.FocusMoveListener;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.GreatWall;

import java.util.ArrayList;
import java.util.List;

/**
 * The oldest play list page's collect wall (PlayListActivity, on a GreatWall): one row a collect
 * group with items, a gallery of its albums and videos; a click opens the album's detail page, or
 * plays the video when it names no album.
 */
public class PlayCollectAdapter extends BaseAdapter {

    private final Activity mContext;
    private final ImageProcessor mProcessor;
    private final FocusMoveListener mFocusListener;
    private final LayoutInflater mInflater;
    private final List<PlayCollectResponse> mGroups = new ArrayList<PlayCollectResponse>();
    private final Bitmap mDefaultBitmap;

    public PlayCollectAdapter(Activity context, ImageProcessor processor, List<PlayCollectResponse> groups,
            FocusMoveListener focusListener) {
        mContext = context;
        mProcessor = processor;
        mFocusListener = focusListener;
        mInflater = LayoutInflater.from(context);
        mDefaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.galleryflow_vertical);
        if (groups != null) {
            for (PlayCollectResponse group : groups) {
                if (group != null && group.getItems() != null && !group.getItems().isEmpty()) {
                    mGroups.add(group);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = mInflater.inflate(R.layout.collect_greatwall_item, parent, false);
        final List<CollectInfo> items = mGroups.get(position).getItems();
        GalleryFlow gallery = (GalleryFlow) row.findViewById(R.id.collect_gallery);
        // The row's Integer tag is the id the focus listener is told.
        gallery.setTag(Integer.valueOf(position));
        gallery.setAdapter(new CollectItemAdapter(items));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                open(items.get(index));
            }
        });
        gallery.setOnGalleryItemFocusListener(mFocusListener);
        if (parent instanceof GreatWall) {
            gallery.setGreatWall((GreatWall) parent);
        }
        return row;
    }

    private void open(CollectInfo info) {
        if (info.getPid() != null && info.getPid() > 0) {
            PageSwitchUtils.goToDetailPage(String.valueOf(info.getPid()), mContext);
        } else if (info.getVid() != null) {
            ProgramSwitchPageUtil.playVideo(mContext, null, info.getTitle(), String.valueOf(info.getVid()), null,
                    info.getCid());
        }
    }

    /** One collected album or video: its poster (as the page's processor gives it) and name. */
    private final class CollectItemAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener {
        private final List<CollectInfo> items;

        CollectItemAdapter(List<CollectInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView != null ? convertView
                    : mInflater.inflate(R.layout.collect_gallery_item, parent, false);
            CollectInfo info = items.get(position);
            ((TextView) item.findViewById(R.id.collect_item_title)).setText(info.getTitle());
            String img = info.getImg_300x400() != null ? info.getImg_300x400() : info.getPic();
            ImageUtils.showImageForSingleView(img, (ImageView) item.findViewById(R.id.collect_item_img), mDefaultBitmap,
                    this, new int[0]);
            return item;
        }

        @Override
        public Bitmap onClipBitmap(Bitmap originalImage) {
            Bitmap processed = mProcessor == null ? null : mProcessor.getFocusBitmap(originalImage);
            return processed != null ? processed : originalImage;
        }
    }
}
