/*
 * Builds the cards of the charts overview page, one per ChartsModel. Each card shows a title on a
 * background chosen by position, two corner triangles in the chart's colour, a logo, and up to
 * four ranking images. Every getView call inflates and binds a new card, because convertView is
 * never reused. Focus toggles the card's cascade layout, border and triangles and drives one
 * shared highlight helper. A click opens ChartsDetailActivity for a result, through the fragment
 * when the fragment constructor was used and through the activity otherwise. updateNewChartsText
 * later writes a returned count into the type-1 charts and redraws.
 */
package com.letv.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.log.Logger;
import com.letv.core.model.ChartsModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LetvKeyEventUtils;
import com.letv.tv.R;
import com.letv.tv.activity.ChartsDetailActivity;
import com.letv.tv.uidesign.view.CascadeLayout;
import com.letv.tv.uidesign.view.PageGridView;
import com.letv.tv.uidesign.view.TriangleShapView;
import com.letv.tv.uidesign.widget.FocusProcessor;

import java.util.ArrayList;
import java.util.List;

public class ChartsPageGridAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ChartsModel> mData = new ArrayList<ChartsModel>();
    /**
     * Delay before the corner triangles reappear after focus leaves a card. The field is static,
     * so the reset to 100 or 300 ms that initListener makes on each bind applies to every
     * instance.
     */
    private static long ANIMATION_DELAY = 300;
    private Activity mActivity;
    private final PageGridView mPageGridView;
    private final FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    public ChartsPageGridAdapter(Activity context, PageGridView pageGridView) {
        mContext = context;
        mActivity = context;
        mPageGridView = pageGridView;
        // One highlight helper is shared by all cards of this adapter, so every focus effect goes
        // through the same object.
        mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(5, false);
    }

    static class CommViewHolder {
        CascadeLayout layout;
        RelativeLayout titleLayout;
        TextView title;
        LeFrescoImageView cardLogo;
        LeFrescoImageView firstImage;
        LeFrescoImageView secondImage;
        LeFrescoImageView thirdImage;
        LeFrescoImageView forthImage;
        TriangleShapView rightTriangle;
        TriangleShapView leftTriangle;
        TextView focusBorder;
        View charts4;
    }


    public void setData(List<ChartsModel> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // Null and empty lists both count as zero cards; getItem and getView index the list
        // directly.
        return mData == null || mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so the grid receives a freshly inflated card for every position
        // it asks for.
        return getCommView(position, parent);
    }

    private View getCommView(int position, ViewGroup parent) {
        CommViewHolder holder = new CommViewHolder();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_charts_page_grid, parent, false);
        holder.layout = (CascadeLayout) view.findViewById(R.id.charts_layout);
        holder.charts4 = view.findViewById(R.id.charts_4);
        holder.title = (TextView) view.findViewById(R.id.charts_title);
        holder.titleLayout = (RelativeLayout) view.findViewById(R.id.charts_title_rly);
        holder.cardLogo = (LeFrescoImageView) view.findViewById(R.id.charts_card_logo);

        holder.firstImage = (LeFrescoImageView) view.findViewById(R.id.charts_item_first_img);
        holder.secondImage = (LeFrescoImageView) view.findViewById(R.id.charts_item_second_img);
        holder.thirdImage = (LeFrescoImageView) view.findViewById(R.id.charts_item_third_img);
        holder.forthImage = (LeFrescoImageView) view.findViewById(R.id.charts_item_forth_img);

        holder.rightTriangle = (TriangleShapView) view
                .findViewById(R.id.charts_item_right_triangle);
        holder.leftTriangle = (TriangleShapView) view.findViewById(R.id.charts_item_left_triangle);
        holder.focusBorder = (TextView) view.findViewById(R.id.focus_border);

        ChartsModel commModel = mData.get(position);
        initCommViewData(view, position, holder, commModel);
        return view;
    }

    private void initCommViewData(View view, int position, CommViewHolder holder,
                                  ChartsModel commModel) {
        initFocusLogic(view, position);
        // The focus and click listeners capture this holder and model, so each card's handlers act
        // on the data it was built with.
        initListener(view, holder, commModel);
        view.setTag(holder);
        holder.title.setText(commModel.getTitle());
        int cornerColor;
        try {
            // Any exception from parsing, such as an invalid colour string, falls back to
            // color_5acaff for both triangles.
            cornerColor = Color.parseColor(commModel.getChartsCornerColor());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            cornerColor = mContext.getResources().getColor(R.color.color_5acaff);
        }
        int titleBgResource;
        // Positions 0, 1 and 2 each get their own gradient; position 3 and every later card share
        // the fourth. For example, position 7 uses the same title background as position 3.
        if (position == 0) {
            titleBgResource = R.drawable.shape_gradient_s_083b41_e_17585f;
        } else if (position == 1) {
            titleBgResource = R.drawable.shape_gradient_s_42134a_e_61132e;
        } else if (position == 2) {
            titleBgResource = R.drawable.shape_gradient_s_152654_e_0b3574;
        } else {
            titleBgResource = R.drawable.shape_gradient_s_623e07_c_623f06_e_ae771e;
        }
        holder.titleLayout.setBackgroundResource(titleBgResource);

        holder.rightTriangle.setColor(cornerColor);
        holder.rightTriangle.setDirection(TriangleShapView.right);
        // invalidate asks each triangle to redraw with the colour and direction just set.
        holder.rightTriangle.invalidate();
        holder.leftTriangle.setColor(cornerColor);
        holder.leftTriangle.setDirection(TriangleShapView.left);
        holder.leftTriangle.invalidate();
        FrescoUtils.resetImageURI(commModel.getChartsImg(), holder.cardLogo, true);
        // getImgListDataByIndex yields null for a missing list, a short list or a null entry, so a
        // card with fewer than three images passes null for the missing slots.
        List<String> rankListImgs = commModel.getRankListImgs();
        FrescoUtils.resetImageURI(getImgListDataByIndex(rankListImgs, 0), holder.firstImage, true);
        FrescoUtils.resetImageURI(getImgListDataByIndex(rankListImgs, 1), holder.secondImage, true);
        FrescoUtils.resetImageURI(getImgListDataByIndex(rankListImgs, 2), holder.thirdImage, true);
        // The whole fourth slot is hidden when there is no fourth image. There is no matching
        // VISIBLE call, which holds because each card is freshly inflated.
        if (getImgListDataByIndex(rankListImgs, 3) == null) {
            holder.charts4.setVisibility(View.GONE);
        } else {
            FrescoUtils
                    .resetImageURI(getImgListDataByIndex(rankListImgs, 3), holder.forthImage, true);
        }
    }

    private void initFocusLogic(View view, int position) {
        // Only cards that PageGridView reports as on the right edge get stopKeyRightListener for
        // key events; all other cards keep the default key handling.
        if (view != null && mPageGridView.isRightEdge(position)) {
            view.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
        }
    }

    private void initListener(View view, final CommViewHolder holder, final ChartsModel model) {
        // Low-cost devices get a 100 ms triangle delay and all others 300 ms. This runs on every
        // bind and rewrites the static field.
        if (DevicesUtils.isLowCostDevice()) {
            ANIMATION_DELAY = 100;
        } else {
            ANIMATION_DELAY = 300;
        }
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                holder.layout.toggleState();
                Logger.i("ChartsPageGridAdapter", "viewHolder.chartsLayout:hasFocus=" + hasFocus);
                if (hasFocus) {
                    // On gaining focus the triangles hide at once and the border shows. On losing
                    // focus the background clears immediately, but the triangles return only after
                    // ANIMATION_DELAY, posted on the main handler.
                    holder.rightTriangle.setVisibility(View.INVISIBLE);
                    holder.leftTriangle.setVisibility(View.INVISIBLE);
                    holder.layout.setBackgroundResource(R.color.color_32383d);
                    holder.focusBorder.setVisibility(View.VISIBLE);
                } else {
                    holder.layout.setBackgroundResource(android.R.color.transparent);
                    HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.rightTriangle.setVisibility(View.VISIBLE);
                            holder.leftTriangle.setVisibility(View.VISIBLE);
                        }
                    }, ANIMATION_DELAY);
                    holder.focusBorder.setVisibility(View.INVISIBLE);
                }
                mViewFocusHighlight.onItemFocused(v, hasFocus);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToChartsDetail(model);
            }
        });
    }

    private String getImgListDataByIndex(List<String> list, int index) {
        // Returns null when the list is null, too short for the index, or holds null at that
        // index. For example, a two-image list gives null for indexes 2 and 3.
        return (list != null && list.size() > index && list.get(index) != null) ?
                list.get(index) : null;
    }

    private void goToChartsDetail(ChartsModel temp) {
        Intent intent = new Intent();
        intent.putExtra("charts_id", temp.getChartsId());
        // The previous-page id for reporting is a fixed value here, rather than one set by the
        // host as in the album package adapter.
        intent.putExtra("report_pre_page_id_key", "1001001");
        intent.putExtra("charts_type", temp.getChartsType());
        intent.setClass(mContext, ChartsDetailActivity.class);
        // With request code 1, the result goes to the fragment's onActivityResult when this
        // adapter was built with a fragment, and to the activity's otherwise.
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, 1);
        } else {
            mActivity.startActivityForResult(intent, 1);
        }
    }

    /** A tab's host (the older main page's charts tab): the detail page's result comes back to the fragment. */
    private android.app.Fragment mFragment;

    public ChartsPageGridAdapter(android.app.Fragment fragment, PageGridView pageGridView) {
        // Delegates with the fragment's activity. The fragment must already be attached, or
        // getActivity returns null and both context fields become null.
        this(fragment.getActivity(), pageGridView);
        mFragment = fragment;
    }

    /** The count of new items the detail page of a chart of type 1 returns: kept as that chart's content amount. */
    public void updateNewChartsText(int amount) {
        // Every type-1 chart gets the same amount; for a null list only the redraw happens.
        if (mData != null) {
            for (ChartsModel model : mData) {
                if (model.getChartsType() == 1) {
                    model.setContentAmount(amount);
                }
            }
        }
        notifyDataSetChanged();
    }
}
