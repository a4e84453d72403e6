/*
 * Feeds a paged grid of recommended albums, one HomepageBlockViewHolder cell per
 * UserLikeAlbumModel. Callers fill the list returned by getList directly. All cells share three
 * listener instances, and each listener finds its cell's holder through the view tag. Focus runs
 * the holder's own focus handling first and then the large focus animation. A right key press on
 * the grid's right edge is swallowed.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.HomepageBlockViewHolder;
import com.letv.tv.http.model.UserLikeAlbumModel;
import com.letv.tv.model.VideoType;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.ArrayList;
import java.util.List;

public class GuessYouLikeAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<UserLikeAlbumModel> mUserLikes = new ArrayList<UserLikeAlbumModel>();
    private final PageGridView mPageGridView;
	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	/**
	 * Finds the holder through the view tag and asks the PageGridView whether that position is on
	 * its right edge. If it is, the key is consumed so focus cannot move right; every other key
	 * falls through to default handling.
	 */
	private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				ViewHolder holder = (ViewHolder) v.getTag();
				if (mPageGridView.isRightEdge(holder.position)) {
					return true;
				}
				break;
			}
			return false;
		}
	};
	/**
	 * The holder's own focus handling runs before the zoom-in or zoom-out animation on the same
	 * view.
	 */
	private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			ViewHolder holder = (ViewHolder) v.getTag();
			holder.onFocusChange(hasFocus);

			if (hasFocus) {
				LargeFocusUtil.playAnimationFocusIn(v);
			} else {
				LargeFocusUtil.playAnimationFocusOut(v);
			}
		}
	};
    
    public GuessYouLikeAdapter(Context context, PageGridView pageGridView) {
        this.mContext = context;
        this.mPageGridView = pageGridView;
        mInflater = LayoutInflater.from(this.mContext);
    }
    
    /**
     * Returns the backing list itself, so changes made through it alter what getCount and getItem
     * report.
     */
    public List<UserLikeAlbumModel> getList(){
    	return mUserLikes;
    }

    @Override
    public int getCount() {
        return mUserLikes.size();
    }

    @Override
    public UserLikeAlbumModel getItem(int position) {
        return mUserLikes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_letv_homepage_block, parent, false);
            // The holder is stored as the view's tag, and the shared listeners rely on that tag to
            // reach it.
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.setData(position);
        return convertView;
    }

    private class ViewHolder extends HomepageBlockViewHolder {
    	
    	int position;

        public ViewHolder(View itemView) {
            super(itemView);
            // The same three listener objects are attached to every cell instead of new ones per
            // holder.
            itemView.setOnKeyListener(mOnKeyListener);
            itemView.setOnFocusChangeListener(mOnFocusChangeListener);
            itemView.setOnClickListener(mOnClickListener);
        }

        public void setData(int position) {
            final UserLikeAlbumModel model = getItem(position);
            this.position = position;
            // The video type is looked up by name; when no type matches, the cell falls back to
            // type 2.
            final VideoType videoType = VideoType.getVideoTypeByName(model.getVideoType());
            int type = 2;
            if(videoType != null){
                type = videoType.getType();
            }
            // The four-argument setData of HomepageBlockViewHolder receives the title, subtitle,
            // 400×300 picture and resolved type.
            setData(
            		model.getName(), 
            		model.getSubTitle(), 
            		model.getPic_400X300(),
            		type);
        }
    }
}
