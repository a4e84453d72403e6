/*
 * Shows three installment options as focusable cards and, on a click, passes the chosen one to the
 * parent container. After the activity is created, initUI wraps each included card in a
 * ViewHolder. It fills both the unselected and the selected half of each card from the trade
 * info's HbModel list and the skin colour map, then wires focus, click and key listeners. The
 * focus listeners write mChoice, the 1-based index of the last focused card, and onClick reads it
 * to pick HbModel mChoice-1. The click is sent together with the Paymodes from setPaymodes to the
 * ContainerFragment cached in initImageCache.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.model.HbModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.view.BackgroundView;

import java.util.List;
import java.util.Map;

public class HuabeiFragment extends BaseFragment implements View.OnClickListener {

    public static final String EXTRA_HBMODEL = "EXTRA_HBMODEL";
    private View include_one;
    private View include_two;
    private View include_three;
    /**
     * Filled by casting getParentFragment(), so the fragment must be nested in a ContainerFragment
     * or the cast throws; it stays null until initImageCache runs, and onClick dereferences it.
     */
    private ContainerFragment parentFragment;
    private Paymodes paymodes;
    /**
     * 1-based card index (1..3), or -1 before any card has had focus; losing focus never resets
     * it, so it keeps the last focused card.
     */
    private int mChoice = -1;
    /**
     * Read only in initUI, where it decides whether focus is put back on the card remembered in
     * mChoice.
     */
    private boolean focusable;
    private TextView tv_tip;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is found by name through ResourceUtil instead of a generated R constant.
        return inflater.inflate(ResourceUtil.getLayoutResource(getActivity(), "lepay_pay_huabei"), container, false);
    }

    /**
     * Both values are only stored; call this before onActivityCreated so that initUI sees
     * focusable, and before a click so that onClick forwards non-null paymodes.
     */
    public void setPaymodes(Paymodes paymodes, boolean focusable) {
        this.paymodes = paymodes;
        this.focusable = focusable;
    }

    /**
     * Besides the base work, it caches the parent container that onClick later calls.
     */
    @Override
    protected void initImageCache() {
        super.initImageCache();
        parentFragment = (ContainerFragment) getParentFragment();
    }


    /**
     * Binds the three cards once the view exists; needs getActivity() for every ResourceUtil
     * lookup.
     */
    private void initUI() {
        include_one = findView(ResourceUtil.getIdResource(getActivity(), "in_one"));
        include_two = findView(ResourceUtil.getIdResource(getActivity(), "in_two"));
        include_three = findView(ResourceUtil.getIdResource(getActivity(), "in_three"));
        tv_tip = (TextView) findView(ResourceUtil.getIdResource(getActivity(), "tv_tip"));
        // Each holder searches only inside its own include root, so the child ids repeated in all
        // three includes resolve to three separate view sets.
        final ViewHolder holder0 = new ViewHolder(include_one);
        final ViewHolder holder1 = new ViewHolder(include_two);
        final ViewHolder holder2 = new ViewHolder(include_three);

        // With no trade info or no Hb list, nothing below runs: the cards get no text and no
        // listeners, and clicks do nothing.
        if (tradeInfo != null) {
            List<HbModel> hbModels = tradeInfo.getHb();
            if (hbModels != null) {
                // Texts and colours are bound only when there are exactly three models, one per
                // card; with any other count the listeners below are still attached and the cards
                // keep their layout defaults.
                if (hbModels.size() == 3) {
                    initBackView(holder0, hbModels.get(0));
                    initBackView(holder1, hbModels.get(1));
                    initBackView(holder2, hbModels.get(2));
                    // A missing key or a value Color.parseColor cannot read makes this throw; the
                    // same holds for every skin lookup in initBackView.
                    tv_tip.setTextColor(Color.parseColor(getSkinMap().get("tipsTextColor")));
                }
                // Gaining focus marks card 1 as the choice and swaps the selected half in; losing
                // focus swaps back but leaves mChoice alone.
                holder0.rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            mChoice = 1;
                            holder0.selectedLayout.setVisibility(View.VISIBLE);
                            holder0.unselectedLayout.setVisibility(View.GONE);
                        } else {
                            holder0.selectedLayout.setVisibility(View.GONE);
                            holder0.unselectedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Same as card 1, recording choice 2.
                holder1.rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            mChoice = 2;
                            holder1.selectedLayout.setVisibility(View.VISIBLE);
                            holder1.unselectedLayout.setVisibility(View.GONE);
                        } else {
                            holder1.selectedLayout.setVisibility(View.GONE);
                            holder1.unselectedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Same as card 1, recording choice 3.
                holder2.rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            mChoice = 3;
                            holder2.selectedLayout.setVisibility(View.VISIBLE);
                            holder2.unselectedLayout.setVisibility(View.GONE);
                        } else {
                            holder2.selectedLayout.setVisibility(View.GONE);
                            holder2.unselectedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // All three cards share one handler that acts on mChoice, not on the clicked view,
                // so a click counts for whichever card last gained focus.
                holder0.rootView.setOnClickListener(this);
                holder1.rootView.setOnClickListener(this);
                holder2.rootView.setOnClickListener(this);
                // On a fresh instance mChoice is -1, so this only fires if this fragment object
                // already recorded a choice before its view was rebuilt; for example, with mChoice
                // 2 and focusable true, card 2 requests focus and its listener shows the selected
                // half again.
                if (focusable && mChoice != -1) {
                    switch (mChoice) {
                        case 1:
                            holder0.rootView.requestFocus();
                            break;
                        case 2:
                            holder1.rootView.requestFocus();
                            break;
                        case 3:
                            holder2.rootView.requestFocus();
                            break;
                        // Unreachable while the focus listeners are the only writers, since they
                        // store only 1, 2 or 3.
                        default:
                            break;
                    }


                }

                // Consume DPAD_DOWN so focus cannot leave the options downwards
                holder0.rootView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the press is consumed; the matching ACTION_UP falls through and
                        // returns false.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    return true;
                                default:
                                    break;
                            }
                        }
                        // Every other key returns false, so up, left, right and centre keep their
                        // default handling, which includes clicking on centre.
                        return false;
                    }
                });

                // Same key rule as card 1.
                holder1.rootView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    return true;
                                default:
                                    break;
                            }
                        }
                        return false;
                    }
                });

                // Same key rule as card 1.
                holder2.rootView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    return true;
                                default:
                                    break;
                            }
                        }
                        return false;
                    }
                });

            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initUI runs here because the view from onCreateView exists and the activity is attached,
        // which findView and the ResourceUtil lookups both need.
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    /**
     * Writes the same model into both halves of one card, so a focus change only has to toggle
     * their visibility and the numbers never need reloading.
     */
    private void initBackView(ViewHolder holder, HbModel model) {
        // The count and text backgrounds of both halves are drawn as filled circles, while
        // chooseBackground below is an unfilled rectangle, an outline around the selected card.
        holder.countBackground.setShapeType(BackgroundView.ShapeType.SHAPE_CIRCLE);
        holder.countBackground.setFill(true);

        holder.textBackground.setShapeType(BackgroundView.ShapeType.SHAPE_CIRCLE);
        holder.textBackground.setFill(true);

        holder.countBackground1.setShapeType(BackgroundView.ShapeType.SHAPE_CIRCLE);
        holder.countBackground1.setFill(true);

        holder.textBackground1.setShapeType(BackgroundView.ShapeType.SHAPE_CIRCLE);
        holder.textBackground1.setFill(true);

        holder.chooseBackground.setShapeType(BackgroundView.ShapeType.SHAPE_RECTANGLE);
        holder.chooseBackground.setFill(false);

        //Texts for both states
        holder.countText.setText(model.getNum());
        // The selected half repeats each unselected text; the price count gets an "x" prefix, so a
        // num of 6 shows as "x6".
        holder.countText1.setText(model.getNum());
        holder.priceCountText.setText("x" + model.getNum());
        holder.priceCountText1.setText("x" + model.getNum());
        // Both halves show the account amount through StringUtil.getFormatNumber with an argument
        // of 2.
        holder.priceNumberText.setText(StringUtil.getFormatNumber(model.getAccount(), 2));
        holder.priceNumberText1.setText(StringUtil.getFormatNumber(model.getAccount(), 2));

        // The string resource is looked up by name and used as a format string, with the formatted
        // rate amount as its argument.
        int rate_price = ResourceUtil.getStringResource(getActivity(), "huabei_rate_price");
        holder.priceAverageText.setText(getString(rate_price, StringUtil.getFormatNumber(model.getRateAccount(), 2)));
        holder.priceAverageText1.setText(getString(rate_price, StringUtil.getFormatNumber(model.getRateAccount(), 2)));

        // Same pattern for the total, filled with the formatted sum.
        int total_price = ResourceUtil.getStringResource(getActivity(), "huabei_total_price");
        holder.priceTotalText.setText(getString(total_price, StringUtil.getFormatNumber(model.getSum(), 2)));
        holder.priceTotalText1.setText(getString(total_price, StringUtil.getFormatNumber(model.getSum(), 2)));

        // Every key read below must be in the skin map with a colour string that Color.parseColor
        // accepts, such as "#RRGGBB" or "#AARRGGBB".
        Map<String, String> skinMap = getSkinMap();

        // Unselected half: card background, total block, both circle fills and the average-price
        // strip.
        holder.unselectedLayout.setBackgroundColor(Color.parseColor(skinMap.get("fqDefault")));
        holder.totalLayout.setBackgroundColor(Color.parseColor(skinMap.get("fqDefaultLump")));
        holder.countBackground.setBg_color(Color.parseColor(skinMap.get("fqCircularBack")));
        holder.textBackground.setBg_color(Color.parseColor(skinMap.get("fqCircularBack2")));
        holder.averageBgView.setBackgroundColor(Color.parseColor(skinMap.get("fqPriceBack")));


        // The count and the account number share the fqDefaultNo colour; the average and total
        // texts use separate keys.
        holder.countText.setTextColor(Color.parseColor(skinMap.get("fqDefaultNo")));
        holder.priceNumberText.setTextColor(Color.parseColor(skinMap.get("fqDefaultNo")));
        holder.textText.setTextColor(Color.parseColor(skinMap.get("fqDefaultQI")));
        holder.priceAverageText.setTextColor(Color.parseColor(skinMap.get("fqPriceText")));
        holder.priceTotalText.setTextColor(Color.parseColor(skinMap.get("quickpayColor")));


        //Selected
        holder.selectedLayout.setBackgroundColor(Color.parseColor(skinMap.get("fqDefault")));
        // The pay label's background uses the same key as the selected text circle, so the two
        // always match.
        holder.payText.setBackgroundColor(Color.parseColor(skinMap.get("fqSelectdLump")));
        holder.countBackground1.setBg_color(Color.parseColor(skinMap.get("fqCircularBack")));
        holder.textBackground1.setBg_color(Color.parseColor(skinMap.get("fqSelectdLump")));
        holder.averageBgView1.setBackgroundColor(Color.parseColor(skinMap.get("fqPriceBack")));

        // In the selected half the count and the account number share priceNoColor instead of
        // fqDefaultNo.
        holder.countText1.setTextColor(Color.parseColor(skinMap.get("priceNoColor")));
        holder.priceNumberText1.setTextColor(Color.parseColor(skinMap.get("priceNoColor")));
        holder.textText1.setTextColor(Color.parseColor(skinMap.get("fqSelectQI")));
        holder.payText.setTextColor(Color.parseColor(skinMap.get("buttonSelectText")));

        // Outline colour of the selection frame, drawn only in the selected half.
        holder.chooseBackground.setBg_color(Color.parseColor(skinMap.get("fqSelected")));
        holder.priceAverageText1.setTextColor(Color.parseColor(skinMap.get("fqPriceText")));

        // Both images are made visible only when the rate amount equals exactly zero; for example
        // 0 or 0.00 shows them, while 12.5 leaves them as the layout defines them.
        double rate = Double.valueOf(model.getRateAccount());
        if (rate == 0) {
            holder.imgView.setVisibility(View.VISIBLE);
            holder.imgView1.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        if (mChoice >= 1 && mChoice <= 3 && tradeInfo != null && tradeInfo.getHb() != null
                && mChoice <= tradeInfo.getHb().size()) {
            parentFragment.showHuabeiQrFragment(paymodes, tradeInfo.getHb().get(mChoice - 1));
        }
    }


    /**
     * Holds the child views of one card: fields without a suffix belong to the unselected half and
     * fields ending in 1 to the selected half. It is an inner class so the constructor can call
     * getActivity().
     */
    private class ViewHolder {

        View rootView;
        RelativeLayout unselectedLayout;
        BackgroundView countBackground;
        BackgroundView textBackground;
        TextView countText;
        TextView textText;
        TextView priceTipText;
        TextView priceSymbolText;
        TextView priceNumberText;
        TextView priceCountText;
        TextView priceAverageText;
        View averageBgView;
        RelativeLayout totalLayout;
        TextView priceTotalText;
        ImageView imgView;

        RelativeLayout selectedLayout;
        BackgroundView countBackground1;
        BackgroundView textBackground1;
        TextView countText1;
        TextView textText1;
        TextView priceTipText1;
        TextView priceSymbolText1;
        TextView priceNumberText1;
        TextView priceCountText1;
        TextView priceAverageText1;
        View averageBgView1;
        TextView priceTotalText1;
        BackgroundView chooseBackground;
        TextView payText;
        ImageView imgView1;


        /**
         * Each id is resolved by name and searched only below rootView; findViewById returns null
         * for an id that is not in this card.
         */
        public ViewHolder(View rootView) {

            this.rootView = rootView;

            this.unselectedLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "rl_unselected"));
            this.countBackground = (BackgroundView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_count"));
            this.textBackground = (BackgroundView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_text"));
            this.countText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_count"));
            this.textText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_text"));
            this.priceTipText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_tip"));
            this.priceSymbolText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_symbol"));
            this.priceNumberText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_number"));
            this.priceCountText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_count"));
            this.priceAverageText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_average"));
            this.averageBgView = rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "view_bg_average"));
            this.totalLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "rl_total"));
            this.priceTotalText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_total"));
            this.imgView = (ImageView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "iv_img"));

            this.selectedLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "ll_selected"));
            this.countBackground1 = (BackgroundView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_count1"));
            this.textBackground1 = (BackgroundView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_text1"));
            this.countText1 = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_count1"));
            this.textText1 = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_text1"));
            this.priceTipText1 = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_tip1"));
            this.priceSymbolText1 = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_symbol1"));
            this.priceNumberText1 = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_number1"));
            this.priceCountText1 = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_count1"));
            this.priceAverageText1 = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_average1"));
            this.averageBgView1 = rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "view_bg_average1"));
            this.priceTotalText1 = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_price_total1"));
            this.chooseBackground = (BackgroundView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_choose"));
            this.payText = (TextView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_pay"));
            this.imgView1 = (ImageView) rootView.findViewById(ResourceUtil.getIdResource(getActivity(), "iv_img1"));
        }
    }
}
