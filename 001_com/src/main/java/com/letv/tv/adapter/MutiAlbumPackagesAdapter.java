/*
 * Supplies the rows of a list of topic album packages. Each row shows a package name, a formatted
 * count of its data-list entries, and a prompt that is visible only when that count is zero. Child
 * views are looked up once per inflated row and kept in an AlbumPackageViewHolder stored as the
 * row's tag, and the holder also records the row's position. On every bind the row height is set
 * to the activity's static item_init_height.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.model.TopicDataPackage;
import com.letv.tv.R;
import com.letv.tv.activity.MutiAlbumPackagesActivity;
import com.letv.tv.adapter.holder.AlbumPackageViewHolder;

import java.util.List;

public class MutiAlbumPackagesAdapter extends BaseAdapter{
    private final Context mContext;
    private final List<TopicDataPackage> mAlbumPackageLists;

    public MutiAlbumPackagesAdapter(Context mContext, List<TopicDataPackage> albumPackageList) {
        super();
        this.mContext = mContext;
        this.mAlbumPackageLists = albumPackageList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never indexes into it.
        return mAlbumPackageLists == null ? 0 : mAlbumPackageLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed: these return null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AlbumPackageViewHolder holder;
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_muti_album_packages,null);
            holder = new AlbumPackageViewHolder();
            holder.albumType = (TextView)view.findViewById(R.id.album_type);
            holder.albumAll = (ViewGroup)view.findViewById(R.id.album_all);
            holder.paddingTopView = view.findViewById(R.id.paddingTopView);
            holder.paddingBottmView = view.findViewById(R.id.paddingBottomView);
            holder.totalNumAndSelectPos = (TextView)view.findViewById(R.id.album_num_and_select_pos);
            holder.promptView = (TextView)view.findViewById(R.id.no_album_prompt);
            view.setTag(holder);

        }else{
            holder = (AlbumPackageViewHolder)view.getTag();
        }

        // For a null entry the name, count and prompt are left as the reused row already had them,
        // while position and height are still updated below.
        if(mAlbumPackageLists.get(position)!=null){
            //标题
            holder.albumType.setText(mAlbumPackageLists.get(position).getName());

            // A null data list counts as zero entries. For example, 3 entries give a count string
            // built from 3 and a hidden prompt, and 0 entries show the prompt.
            int totalNum = 0;
            if(mAlbumPackageLists.get(position).getDataList()!=null) {
                totalNum = mAlbumPackageLists.get(position).getDataList().size();
            }

            String totalAlbumNum = String.format(mContext.getResources().getString(R.string.total_album_count),totalNum);

            //数量
            if (totalNum == 0) {
                holder.promptView.setVisibility(View.VISIBLE);
            } else {
                holder.promptView.setVisibility(View.INVISIBLE);
            }
            holder.totalNumAndSelectPos.setText(totalAlbumNum);
        }

        // The holder's position is stored on every bind, including null entries, so it always
        // matches the row's current index.
        holder.position = position;

        //设置行item高度
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MutiAlbumPackagesActivity.item_init_height);
        view.setLayoutParams(params);

        return view;
    }

}
