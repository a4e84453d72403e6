/*
 * Gives BasePlayListAdapter two ways to be built. One takes an item policy and a play-list type
 * and passes no PageGridView. The other takes a PageGridView and passes null for both the policy
 * and the type.
 */
package com.letv.tv.adapter;

import android.content.Context;

import com.letv.core.view.PageGridView;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.activity.playactivity.controllers.playlist.PlayListType;
import com.letv.tv.http.model.PlayListInfo;

import java.util.List;

public class PlayListAdapter extends BasePlayListAdapter {
    public PlayListAdapter(Context context, List<PlayListInfo> data, IPlayListItemPolicy itemPolicy, PlayListType type) {
        super(context, data, null, itemPolicy, type);
    }

    public PlayListAdapter(Context context, List<PlayListInfo> data, PageGridView pageGridView) {
        super(context, data, pageGridView, null, null);
    }
}
