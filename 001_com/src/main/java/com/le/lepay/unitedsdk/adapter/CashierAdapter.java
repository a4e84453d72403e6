/*
 * Binds a list of SKU items into focusable rows for a RecyclerView driven by D-pad keys. It styles
 * each row for its focused or unfocused state and reports focus, clicks and a down key on the last
 * row to an ItemEventListener. The row layout is chosen when a holder is created, from the
 * upgrade, active and show-all flags, so setLayoutFlags must run before holders are created to
 * affect them. setItems and setItemsAndShowAll replace the list, forget the remembered focused row
 * and rebind every row. Prices are drawn as spans with an optional promotion prefix and a 32-unit
 * amount.
 */
package com.le.lepay.unitedsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.le.lepay.unitedsdk.R;
import com.le.lepay.unitedsdk.api.ApiClient;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.util.ViewUtil2;

import java.util.List;

/**
 * Uses a single view type; every holder is an ItemViewHolder, which onBindViewHolder relies on
 * when it casts.
 */
public class CashierAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CashierInfo.SpuDetail.SkuInfo> items;
    /**
     * Set only when a row gains focus while a listener is attached, and cleared whenever the item
     * list is replaced.
     */
    private View focusedView;
    private ItemEventListener itemListener;
    private boolean hasFocusedItem = false;
    /**
     * Scrolled directly by the key listener when the third row receives an up or down key press.
     */
    private final RecyclerView recyclerView;
    private boolean upgradeLayout = false;
    private boolean activeLayout = false;
    private boolean segmentedLayout = false;
    private int itemOffset = 0;
    private boolean showAllItems = false;

    public CashierAdapter(Context context, List<CashierInfo.SpuDetail.SkuInfo> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    /**
     * A segmented SKU gets its own background at any position; otherwise the last row gets the
     * bottom variant. Also called on focus loss to undo the focused background.
     */
    private void applyItemBackground(View bgView, CashierInfo.SpuDetail.SkuInfo skuInfo, int position) {
        if (skuInfo.getIsSegmentation()) {
            bgView.setBackgroundResource(R.drawable.tencent_item_bg);
        } else if (isLastItem(position)) {
            bgView.setBackgroundResource(R.drawable.item_normal_bottom);
        } else {
            bgView.setBackgroundResource(R.drawable.item_normal);
        }
    }

    /**
     * False for a null or empty list, so no position counts as last there.
     */
    private boolean isLastItem(int position) {
        return this.items != null && this.items.size() > 0 && position == this.items.size() - 1;
    }

    /**
     * The upgrade layout wins only while show-all is off; for example, upgrade=true, showAll=true
     * and active=false give the plain item layout.
     */
    private int getItemLayoutRes() {
        return upgradeLayout && !showAllItems ? R.layout.unify_spv_item_upgrade
             : activeLayout ? R.layout.unify_active_spv_item
             : R.layout.unify_spv_item;
    }

    /**
     * With segmentedLayout false, more than four rows make the third row scroll the list manually;
     * with it true, more than three rows.
     */
    private boolean isScrollable() {
        return (segmentedLayout && getItemCount() > 3)
            || (!segmentedLayout && getItemCount() > 4);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder always returns an ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    // =========================
    // ViewHolder Binding
    // =========================

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The layout is resolved here, so a flag change affects only holders created afterwards,
        // and recycled holders keep the layout they were inflated with.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Does nothing before any row has gained focus with a listener attached, and after the list is
     * replaced.
     */
    public void restoreFocus()
    {
        if (focusedView != null) {
            focusedView.requestFocus();
        }
    }

    public void setItemListener(ItemEventListener listener) {
        this.itemListener = listener;
    }

    public void bindItem(final ItemViewHolder holder, final int position) {
        // The listeners created below capture this position, skuId and skuInfo, so each rebind
        // installs fresh listeners for the row's current item.
        final CashierInfo.SpuDetail.SkuInfo skuInfo = items.get(position);
        final int skuId = skuInfo.getSkuId();
        holder.imageView.setTag(Integer.valueOf(position));
        holder.nameView.setText(skuInfo.getShowName());
        if (!TextUtils.isEmpty(skuInfo.getDescription())) {
            holder.descView.setText(skuInfo.getDescription());
        }

        // Plain text is set first, then replaced by the spanned version in the unfocused colours.
        holder.priceView.setText(String.format("%s元", skuInfo.getPrice()));
        applyPriceSpans(holder.priceView, String.format("%s元", skuInfo.getPrice()), skuInfo.getFirstPromotionType(), false);

        // The literal text "null" is handled like an empty value, which hides the original-price
        // view.
        if (!TextUtils.isEmpty(skuInfo.getPriceInfo()) && !skuInfo.getPriceInfo().equals("null")) {
            holder.originalPriceView.setText(String.format("价格：%s元", skuInfo.getPriceInfo()));
        } else {
            holder.originalPriceView.setVisibility(View.GONE);
        }
        holder.bottomLine.setVisibility( isLastItem(position) ? View.INVISIBLE : View.VISIBLE);
        // The second image URL goes to imageView and the first to cornerView; for an empty URL
        // each helper clears the bitmap but leaves visibility unchanged.
        loadOptionalCornerImage(skuInfo.obtainUnifyImgUrl2(), holder.imageView);
        applyItemBackground(holder.bgLayout, skuInfo, position);
        loadOptionalImage(skuInfo.obtainUnifyImgUrl1(), holder.cornerView);
        // Focus drives all visual state: gaining it applies the focused background, colours, scale
        // and arrow, and losing it restores the position-based background and hides the
        // description, original price and arrow.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("RecyclerAdapter", "onFocusChange hasFocus:" + hasFocus + ",position:" + position);
                if (hasFocus) {
                    hasFocusedItem = true;
                    if (itemListener != null) {
                        focusedView = holder.itemView;
                        // A skuId of 0 still gets the focused styling but is not reported to the
                        // listener.
                        if (skuId != 0) {
                            itemListener.onItemFocused(v, position);
                        }
                    }
                    holder.bgLayout.setBackgroundResource(R.drawable.item_focused);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FF493300));
                    if (!TextUtils.isEmpty(skuInfo.getDescription())) {
                        holder.descView.setVisibility(View.VISIBLE);
                    }
                    holder.descView.setTextColor(context.getResources().getColor(R.color.color_FF493300));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.color_6C4B00));
                    if (!TextUtils.isEmpty(skuInfo.getPriceInfo()) && !skuInfo.getPriceInfo().equals("null")) {
                        holder.originalPriceView.setVisibility(View.VISIBLE);
                        // Strikes through the original price.
                        holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    holder.directionView.setVisibility(View.VISIBLE);
                    holder.bottomLine.setVisibility(View.INVISIBLE);
                    // The 1.02 factor rises to 1.04 under the same condition that picks the
                    // upgrade item layout.
                    float scale = 1.02f;
                    if (upgradeLayout && !showAllItems) {
                        scale = 1.04f;
                    }
                    ViewUtil2.setScale(holder.itemView, scale, scale);
                    // setZ exists only from API 21; the raised Z draws the enlarged row above its
                    // neighbours.
                    if (Build.VERSION.SDK_INT >= 21) {
                        holder.itemView.setZ(1.0f);
                    }
                } else {
                    applyItemBackground(holder.bgLayout, skuInfo, position);
                    holder.bottomLine.setVisibility( isLastItem(position) ? View.INVISIBLE : View.VISIBLE);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.color_E9BF84));
                    holder.priceView.setTextColor(context.getResources().getColor(R.color.color_E9BF84));
                    holder.descView.setVisibility(View.GONE);
                    holder.originalPriceView.setVisibility(View.GONE);
                    holder.directionView.setVisibility(View.INVISIBLE);
                    ViewUtil2.resetScale(holder.itemView);
                    if (Build.VERSION.SDK_INT >= 21) {
                        holder.itemView.setZ(0.0f);
                    }
                }
                holder.nameView.setSelected(hasFocus);
                holder.descView.setSelected(hasFocus);
                // Rebuilt on every focus change so the amount's colour follows the focus state.
                applyPriceSpans(holder.priceView, String.format("%s元", skuInfo.getPrice()), skuInfo.getFirstPromotionType(), hasFocus);
            }
        });
        // The first row requests focus each time it is bound, including after a list replacement.
        if (position == 0) {
            holder.itemView.requestFocus();
        }
        LOG.logD("name: " + skuInfo.getShowName());
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On the last row, a down-key press goes to the listener and the matching release
                // is consumed; other keys pass through.
                boolean processed = false;
                if (isLastItem(position)) {
                    Log.d("onLastItemDownKey", "keyCode:" + keyCode + ",position:" + position);
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            processed = itemListener != null && itemListener.onItemKeyDown(v, keyCode, event);
                        } else {
                            processed = true;
                        }
                    }
                } else {
                    // Only position 2 scrolls manually, by 1.2 times the row height, for example
                    // 120px for a 100px row; it still returns false, so normal focus movement
                    // follows.
                    if (isScrollable() && event.getAction() == KeyEvent.ACTION_DOWN && position == 2) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            recyclerView.scrollBy(0, (v.getHeight() * 12) / 10);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            recyclerView.scrollBy(0, (-v.getHeight() * 12) / 10);
                        }
                    }
                    return processed;
                }
                return processed;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("RecyclerAdapter", "onClick position:" + position);
                if (itemListener != null) {
                    itemListener.onItemClicked(v, position);
                }
            }
        });
    }

    public void setItems(List<CashierInfo.SpuDetail.SkuInfo> items) {
        // Replacing the list drops focusedView, which may belong to a row of the old list, and
        // resets show-all so the upgrade layout can apply again to new holders.
        this.items = items;
        this.showAllItems = false;
        this.focusedView = null;
        notifyDataSetChanged();
    }

    public void setItemsAndShowAll(List<CashierInfo.SpuDetail.SkuInfo> items, boolean showAll) {
        this.items = items;
        this.showAllItems = showAll;
        this.focusedView = null;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; call this before setting items so the holders created next
     * inflate the chosen layout.
     */
    public void setLayoutFlags(boolean upgrade, boolean active) {
        this.upgradeLayout = upgrade;
        this.activeLayout = active;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the count is the list size.
        if (items == null) {
            return 0;
        }
        return items.size() == 1 ? 1 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout bgLayout;
        public View bottomLine;
        public ImageView cornerView;
        public View directionView;
        public ImageView imageView;
        public TextView nameView;
        public TextView descView;
        public TextView originalPriceView;
        public TextView priceView;

        public ItemViewHolder(View view) {
            super(view);
            // These IDs must exist in every layout getItemLayoutRes can pick, because the binding
            // code uses every one of these views without null checks.
            this.bgLayout = (RelativeLayout) view.findViewById(R.id.lepay_tv_bg);
            this.imageView = (ImageView) view.findViewById(R.id.lepay_tv_image);
            this.cornerView = (ImageView) view.findViewById(R.id.lepay_tv_corner);
            this.nameView = (TextView) view.findViewById(R.id.lepay_tv_name);
            this.descView = (TextView) view.findViewById(R.id.lepay_tv_desc);
            this.priceView = (TextView) view.findViewById(R.id.lepay_tv_price);
            this.directionView = view.findViewById(R.id.lepay_tv_direction);
            this.bottomLine = view.findViewById(R.id.unify_item_bottom_line);
            this.originalPriceView = (TextView) view.findViewById(R.id.lepay_tv_price_orign);
        }
    }

    /**
     * Removes spaces anywhere in the URL, not only at the ends; an empty or "null" result skips
     * loading. A failed load clears the bitmap, and a response without a bitmap keeps the current
     * image.
     */
    public static void loadItemImage(String url, final ImageView imageView) {
        String trimmed = url.replace(" ", "");
        if (!TextUtils.isEmpty(trimmed) && !"null".equalsIgnoreCase(trimmed)) {
            ApiClient.getInstance(imageView.getContext(), null).loadImageWithListener(imageView, trimmed, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    imageView.setImageBitmap(null);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        imageView.setImageBitmap(response.getBitmap());
                    }
                }
            });
        }
    }

    /**
     * Trims only the ends before the check; an empty URL clears the bitmap without hiding the
     * view.
     */
    public static void loadOptionalImage(String url, ImageView imageView) {
        String trimmed = url.trim();
        if (!TextUtils.isEmpty(trimmed) && imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            loadItemImage(trimmed, imageView);
        } else if (imageView != null) {
            imageView.setImageBitmap(null);
        }
    }

    /**
     * Same steps as loadOptionalImage; bindItem passes the item's second image URL here.
     */
    public static void loadOptionalCornerImage(String url, ImageView cornerView) {
        String trimmed = url.trim();
        if (!TextUtils.isEmpty(trimmed) && cornerView != null) {
            cornerView.setVisibility(View.VISIBLE);
            loadItemImage(trimmed, cornerView);
        } else if (cornerView != null) {
            cornerView.setImageBitmap(null);
        }
    }



    /**
     * 把 promotionType（非空时）作为前缀拼在价格文字前，
     * 对前缀之后到末尾"元"字之前的区域设置颜色和 32sp 字号
     *
     *   selected: #6C4B00 与 #493300
     *   normal:   #E9BF84
     */
    public static void applyPriceSpans(TextView priceView, String fullPrice, String promotionType, boolean selected) {
        // For example, promotionType "Sale" with fullPrice "30元" gives "Sale30元", numStart 4 and
        // numEnd 6, so only "30" receives the colour and size spans.
        int numStart = 0;
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(promotionType)) {
            builder.append(promotionType);
            numStart = promotionType.length();
        }
        builder.append(fullPrice);
        // 不包含末尾的"元"字
        int numEnd = builder.length() - 1;

        Spannable ss = new SpannableString(builder.toString());
        ForegroundColorSpan grayNumSpan = null;
        ForegroundColorSpan numSpan;
        if (selected) {
            numSpan = new ForegroundColorSpan(Color.parseColor("#493300"));
            grayNumSpan = new ForegroundColorSpan(Color.parseColor("#6C4B00"));
        } else {
            numSpan = new ForegroundColorSpan(Color.parseColor("#E9BF84"));
        }

        // 金额大小：统一 32sp
        priceView.getContext().getResources().getDimension(R.dimen.dimen_32sp);
        // The true flag makes 32 a density-independent pixel size.
        AbsoluteSizeSpan numSizeSpan = new AbsoluteSizeSpan(32, true);
        if (selected) {
            ss.setSpan(grayNumSpan, numStart, numEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ss.setSpan(numSpan, numStart, numEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(numSizeSpan, numStart, numEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(ss);
    }
} // end CashierAdapter
