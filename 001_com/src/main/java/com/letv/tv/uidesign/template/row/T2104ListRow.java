/*
 * Row that holds an ArrayListDataAdapter and a separate PosterCard under a caller-chosen row type.
 * The constructor throws IllegalArgumentException for a null adapter before assigning any field.
 * The poster card is stored unchecked, so it may be null.
 */
package com.letv.tv.uidesign.template.row;

import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.row.Row;

public class T2104ListRow extends Row {

    private final ArrayListDataAdapter mAdapter;

    public final PosterCard bigPosterCard ;

    public final ArrayListDataAdapter getAdapter() {
        return mAdapter;
    }

    public T2104ListRow(ArrayListDataAdapter adapter, int type, PosterCard posterCard) {
        super(type);
        if(adapter == null){
            throw  new IllegalArgumentException("ArrayListAdapter cannot be null");
        }
        mAdapter = adapter;
        bigPosterCard = posterCard;
    }
}
