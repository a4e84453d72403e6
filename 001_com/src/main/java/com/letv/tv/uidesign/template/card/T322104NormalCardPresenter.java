/*
 * Shows the poster image of a PosterCard_Package.DataListDTO item. onCreateViewHolder wraps a new
 * T322104NormalCardView in a ViewHolder, and onBindViewHolder loads the item's tvPic into that
 * holder's poster view through FrescoUtils. The presenter keeps no Context of its own and takes
 * one from the parent ViewGroup.
 */
package com.letv.tv.uidesign.template.card;

import android.view.View;
import android.view.ViewGroup;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard_Package;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.card.T322104NormalCardView;
import com.letv.tv.uidesign.presenter.CardPresenter;
import com.letv.tv.uidesign.presenter.Presenter;

public class T322104NormalCardPresenter extends CardPresenter<T322104NormalCardView>{

    private T322104NormalCardPresenter() {
    }

    public static T322104NormalCardPresenter newInstance() {
        return new T322104NormalCardPresenter();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        T322104NormalCardView cardView = new T322104NormalCardView(viewGroup.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object object, int itemViewType) {
        // Both casts assume the holder came from onCreateViewHolder and the item is a DataListDTO.
        // A null item fails at the tvPic read.
        ViewHolder cardViewHolder = (ViewHolder) viewHolder;
        PosterCard_Package.DataListDTO model = (PosterCard_Package.DataListDTO) object;
        FrescoUtils.resetImageURI(model.tvPic
                , cardViewHolder.posterImage, true);

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        LeFrescoImageView posterImage;

        public ViewHolder(View view) {
            super(view);

            // Looked up once per holder, so each bind reuses this reference instead of searching
            // the view tree again.
            posterImage = (LeFrescoImageView) view.findViewById(R.id.le_home_card_poster_img);
        }
    }
}
