/*
 * Maps a numeric search type to a grid column count and to the matching result adapter, so both
 * methods must agree on the same type numbers. spanFor gives the columns, and createAdapter builds
 * the adapter for that type, spaces it and tags it with the type.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;

import com.letv.search.plugin.ux.view.callback.IndexListener;

public final class AdapterFactory {

    //根据搜索类型得到横线展示列数
    public static int spanFor(int searchType) {
        // Five is kept for types 1 and 4, types 2 and 3 get three, and type 0 and any unknown type
        // get two, so type 4 yields 5 columns.
        int spanCount = 5;
        switch (searchType) {
            case 0:
                spanCount = 2;
                break;
            case 1:
            case 4:
                break;
            case 2:
            case 3:
                spanCount = 3;
                break;
            default:
                spanCount = 2;
                break;
        }
        return spanCount;
    }

    //根据搜索类型得到适配器
    public static BaseResultAdapter createAdapter(Context context, IndexListener callback, int maxCount, int type) {
        // Stays null when the context is null or the type is outside 0 to 4, so callers must
        // handle a null adapter.
        BaseResultAdapter adapter = null;
        if (context != null) {
            switch (type) {
                case 0:
                    adapter = new SearchResultAdapter(context, callback, maxCount);
                    adapter.setSpacing(2);
                    break;
                case 1:
                    adapter = new MusicAdapter(context, callback, maxCount);
                    adapter.setSpacing(5);
                    break;
                case 2:
                case 3:
                    adapter = new AppListAdapter(context, callback, maxCount);
                    adapter.setSpacing(3);
                    break;
                case 4:
                    adapter = new LocalAppAdapter(context, callback, maxCount);
                    break;
                default:
                    break;

            }
            if (adapter != null) {
                // Stores the search type itself through setTotal, so getTotal later returns that
                // type.
                adapter.setTotal(type);
            }
        }
        return adapter;
    }
}
