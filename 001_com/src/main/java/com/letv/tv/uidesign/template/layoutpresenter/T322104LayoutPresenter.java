/*
 * Binds a T2104ListRow as one large image plus a recycler list of the row's other items.
 * onBindViewHolder loads the big poster's tvPic into the image, then binds a new NormalItemAdapter
 * over the row's adapter to the holder's recycler view. NormalItemAdapter gives each bound item a
 * click listener that opens the item's jump target. Items of any other type are ignored.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.jump.LePageJump;
import com.letv.core.log.Logger;
import com.letv.core.model.PosterCard;
import com.letv.core.model.PosterCard_Package;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.adapter.AbstractDataAdapter;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.row.T2104ListRow;
import com.letv.tv.uidesign.widget.ItemTemplateAdapter;
import com.letv.tv.uidesign.widget.XRecyclerView;

public class T322104LayoutPresenter extends Presenter {
    /**
     * Holds the row position of the most recent bind; one value is shared by every holder of this
     * presenter.
     */
    int position;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_32_2104_layout, parent, false);
        return new PresenterHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item, int rowPosition) {
        position = rowPosition;
        PresenterHolder tempHolder = (PresenterHolder) holder;
        if (item instanceof T2104ListRow) {
            T2104ListRow data = (T2104ListRow) item;

            PosterCard posterCard = data.bigPosterCard;
            // No load is made for an empty tvPic, so a reused holder keeps the previous row's
            // image.
            if(!TextUtils.isEmpty(posterCard.tvPic)) {
                FrescoUtils.resetImageURI(posterCard.tvPic, tempHolder.bigImage,true);
            }

            // A new adapter is created on each bind and wraps this row's own data adapter.
            ItemTemplateAdapter adapterItem = new NormalItemAdapter(data.getAdapter());
            adapterItem.bindRecyclerView(tempHolder.recyclerView);
            // The content descriptions tag both views with the row's item type.
            tempHolder.recyclerView.setContentDescription("GridView type :" + data.getItemType());
            tempHolder.view.setContentDescription("rootView type :" + data.getItemType());
        }
    }

    static class PresenterHolder extends Presenter.ViewHolder {
        LeFrescoImageView bigImage;
        XRecyclerView recyclerView;

        public PresenterHolder(View view) {
            super(view);
            bigImage = (LeFrescoImageView) view.findViewById(R.id.iv_main);
            recyclerView = (XRecyclerView) view.findViewById(R.id.rv_others);
            recyclerView.setFocusUseDefault(true);
        }
    }

    class NormalItemAdapter extends ItemTemplateAdapter {

        public NormalItemAdapter(AbstractDataAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void onViewBound(ItemTemplateAdapter.ViewHolder holder, int position) {
            super.onViewBound(holder, position);
            //这里给每个item 点击事件开放
            holder.getViewHolder().view.setOnClickListener(v -> {
                Logger.i("onBindViewHolder","onBind-onclick--:");
                // Each item must be a PosterCard_Package.DataListDTO. The cast happens only at
                // click time, and the item's jump field is the target.
                PosterCard_Package.DataListDTO dataList= (PosterCard_Package.DataListDTO)holder.mItem;

                T322104LayoutPresenter.this.getReportInfo();

                LePageJump.doInnerPageJump(v.getContext(),dataList.jump,"");
            });
        }
    }
}
