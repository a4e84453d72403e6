/*
 * Feeds a menu strip from MenuResponse entries and creates a new view on every getView call. A
 * type 0 entry becomes a ReflectTextView showing the entry's name with a blue shadow glow. A type
 * 1 entry becomes a NavigationMirrorView tagged with the entry's icon.
 */
package com.letv.tv.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.tv.R;
import com.letv.tv.model.MenuResponse;
import com.letv.tv2.plugin.widget.NavigationMirrorView;
import com.letv.tv2.plugin.widget.ReflectTextView;

import java.util.List;

public class MainMenuAdapter extends BaseAdapter {
    private Context mContext;
    private List<MenuResponse> mDatas;

    public MainMenuAdapter(Context context, List<MenuResponse> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the MenuResponse at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a fresh view. For any type other than 0 or
        // 1, view remains null.
        MenuResponse model = mDatas.get(pos);
        View view = null;
        switch (model.getType()) {
            case 0:
                ReflectTextView textView = new ReflectTextView(mContext);
                view = textView;
                textView.setText(model.getName());
                textView.setShadowLayer(5, 0, 0, Color.parseColor("#058ec8"));

                // 登录的特殊记录
                if (model.getId().intValue() == 273) {
                    // Gives that text view the account_login resource id as its view id, which
                    // sets it apart from the other menu entries.
                    textView.setId(R.drawable.account_login);
                }
                break;
            case 1:
                NavigationMirrorView mirrorView = new NavigationMirrorView(mContext);
                view = mirrorView;
                // The icon reaches the mirror view only through its tag.
                mirrorView.setTag(model.getIcon());
                break;
        }
        return view;
    }
}
