/*
 * Builds a row of shortcut cards: VIP area, cinema area, VIP code exchange, help centre and a
 * follow card. One click listener dispatches on the view id to a page jump, a payment flow, an
 * activity or a dialog. Every click is reported with group 3 and the card's index, from 1 to 5.
 * Apart from the view holder, this class keeps no per-item state: binding calls an empty updateUI,
 * so the cards stay as they were set up in the constructor.
 */
package com.letv.tv.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.jump.LePageJump;
import com.letv.core.report.ReportTools;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.activity.CallCenterActivity;
import com.letv.tv.dialog.AKeyConcernDialog;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.card.MineFunctionCardView;
import com.letv.tv.uidesign.presenter.Presenter;

public class MineFunctionLayoutPresenter extends Presenter {

    protected final int layoutResId;

    public MineFunctionLayoutPresenter() {
        this(R.layout.presenter_mine_function_layout);
    }

    public MineFunctionLayoutPresenter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ViewHolder(layoutView, this);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // updateUI has no body, so binding changes nothing on screen.
        holder.updateUI();
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        super.onUnbindViewHolder(viewHolder);
    }

    public static class ViewHolder extends Presenter.ViewHolder {

        private final Context mContext;
        /**
         * This dialog is created lazily on the first click of the follow card and then reused for
         * later clicks.
         */
        private AKeyConcernDialog mKeyConcernDialog;
        private Presenter mPresenter;

        public ViewHolder(View view, Presenter presenter) {
            super(view);
            mPresenter = presenter;
            mContext = view.getContext();

            MineFunctionCardView cardViewVip = (MineFunctionCardView) view.findViewById(R.id.card_function_vip);
            MineFunctionCardView cardViewVipMovie = (MineFunctionCardView) view.findViewById(R.id.card_function_single_movie);
            MineFunctionCardView cardViewVipExchange = (MineFunctionCardView) view.findViewById(R.id.card_function_vip_exchange);
            MineFunctionCardView cardViewHelp = (MineFunctionCardView) view.findViewById(R.id.card_function_help);
            // The follow card is cast only to BaseCardView and gets no initInfo call, so its
            // content comes from the layout itself.
            BaseCardView cardViewAKey = (BaseCardView) view.findViewById(R.id.letv_wechat_card);
            cardViewVip.initInfo(ResUtils.getString(R.string.vip_special_area), ResUtils.getString(R.string.vip_owner), R.drawable.le_home_icon_vip);
            cardViewVipMovie.initInfo(ResUtils.getString(R.string.movie_exclusive), ResUtils.getString(R.string.cinema_4k), R.drawable.le_home_icon_4k);
            cardViewVipExchange.initInfo(ResUtils.getString(R.string.vip_exchange), ResUtils.getString(R.string.vip_welfare), R.drawable.le_home_icon_gift);
            cardViewHelp.initInfo(ResUtils.getString(R.string.help_center), ResUtils.getString(R.string.le_customer_service), R.drawable.le_home_help);

            View.OnClickListener clickListener = v -> {
                switch (v.getId()) {
                    case R.id.card_function_vip: // VIP专区
                        // Passes a fixed JSON page descriptor with an empty second argument. The
                        // cinema card below uses the same form with a different descriptor.
                        LePageJump.doInnerPageJump(mContext, "{\"type\":69,\"value\":{\"channelId\":\"3000\",\"selectItem\":\",,,,\",\"selectType\":2}}", "");
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 3, 1);
                        break;
                    case R.id.card_function_single_movie: // 影院专区
                        LePageJump.doInnerPageJump(mContext, "{\"type\":69,\"value\":{\"channelId\":\"658\",\"selectItem\":\"141007_0,,,,\",\"selectType\":2}}", "");
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 3, 2);
                        break;
                    case R.id.card_function_vip_exchange: // VIP兑换
                        // The cast requires the view's context to be an Activity; inflating with
                        // any other context would throw here.
                        LePayJumpUtils.payByCode((Activity) mContext);
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 3, 3);
                        break;
                    case R.id.card_function_help: // 帮助中心
                        Intent intent = new Intent(getContext(), CallCenterActivity.class);
                        mContext.startActivity(intent);
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 3, 4);
                        break;
                    case R.id.letv_wechat_card: // 微信关注
                        if (mKeyConcernDialog == null) {
                            mKeyConcernDialog = new AKeyConcernDialog(mContext);
                        }
                        // Checking isShowing means repeated clicks never call show() again on a
                        // dialog that is already open.
                        if (!mKeyConcernDialog.isShowing()) {
                            mKeyConcernDialog.show();
                        }
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 3, 5);
                        break;
                    default:
                        break;
                }
            };

            cardViewVip.setOnClickListener(clickListener);
            cardViewVipExchange.setOnClickListener(clickListener);
            cardViewVipMovie.setOnClickListener(clickListener);
            cardViewHelp.setOnClickListener(clickListener);
            cardViewAKey.setOnClickListener(clickListener);
            // Only the follow card gets this focus animation in this code; the other four cards
            // keep their own focus behaviour.
            cardViewAKey.setOnFocusChangeListener((v, hasFocus) -> LeFocusUtil.playAnimationFocusInOrOut(v, hasFocus));
        }

        public void updateUI() {
        }
    }
}
