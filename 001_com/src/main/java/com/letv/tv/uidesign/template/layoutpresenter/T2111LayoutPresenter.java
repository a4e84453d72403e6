/*
 * Builds a home row that pairs a short watch-history panel with three poster cards.
 * onCreateViewHolder inflates the layout. The ViewHolder looks up its views, wires one shared
 * click listener and focus styling, and registers for history and login events. onBindViewHolder
 * registers that listener again and calls updateUI, and onUnbindViewHolder removes it.
 * updateHistory shows an empty panel to logged-out users, or asks LeHistoryHelper for up to three
 * entries and fills the slots from the callback. updateUI fills the cards from the bound
 * ItemDataRow; the third card can show a promotion whose click data arrives later from
 * StargazerManager.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListener;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.jump.LePageJump;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PosterCard;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.module.history.LeHistoryCallback;
import com.letv.core.module.history.LeHistoryShowModel;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.StargazerCallbackImpl;
import com.letv.core.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.LeHistoryHelper;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.card.CommonHoriCardView;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.row.ItemDataRow;
import com.letv.tv.uidesign.widget.LeFocusBoldTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * title : 历史+推荐
 */
public class T2111LayoutPresenter extends Presenter {
    private String TAG = "T2111LayoutPresenter";
    /**
     * The inflated layout must contain every view id the ViewHolder looks up, or the casts and
     * listener setup fail with a null view.
     */
    private int mLayoutResourceId;

    public T2111LayoutPresenter(int layoutResourceId) {
        this.mLayoutResourceId = layoutResourceId;
    }

    /**
     * Uses the default layout for this row; the other constructor lets a caller supply another
     * layout with the same ids.
     */
    public T2111LayoutPresenter() {
        this(R.layout.presenter_2111_layout);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so the parent adds the view itself once the holder is returned.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResourceId, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        // The item must be an ItemDataRow, since updateUI reads its result without checking the
        // type.
        HomeDataProvider.get().getHomeEventDispatch().addObserver(((ViewHolder) viewHolder).homeEventListener);
        ((ViewHolder) viewHolder).updateUI((ItemDataRow) item);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        super.onUnbindViewHolder(viewHolder);
        // Removing the listener on unbind stops a recycled or detached holder from refreshing
        // history for a row that is no longer shown.
        HomeDataProvider.get().getHomeEventDispatch().deleteObserver(((ViewHolder) viewHolder).homeEventListener);
    }

    /**
     * An inner class, so it can use the outer TAG for its log lines.
     */
    public class ViewHolder extends Presenter.ViewHolder {

        private LinearLayout mHistoryLayout;
        /**
         * The three history arrays are parallel: index i in each refers to the same slot, filled
         * from list entry i.
         */
        private RelativeLayout[] mItemLayout = new RelativeLayout[3];
        private LeTextView[] mItemText = new LeTextView[3];
        private LeFocusBoldTextView[] mItemProcess = new LeFocusBoldTextView[3];
        private CommonHoriCardView[] mCardViews = new CommonHoriCardView[3];
        private FrameLayout mEmptyLayout;
        private TextView mEmptytext;
        private TextView mEmptyDes;
        private ImageView mImageTime;
        /**
         * Registered in the constructor and on each bind, and removed on unbind, so a bound holder
         * keeps reacting to history and login changes.
         */
        HomeEventListener homeEventListener = new HomeEventListenerImpl() {
            @Override
            public void notifyHistoryChanged() {
                // Each event reloads the history panel; card content is left as it is.
                super.notifyHistoryChanged();
                Logger.i(TAG, "notifyHistoryChanged");
                updateHistory();
            }

            @Override
            public void onLoginChanged() {
                super.onLoginChanged();
                Logger.i(TAG, "onLoginChanged");
                updateHistory();
            }
        };
        /**
         * The history request asks for three entries; the result decides whether the list or the
         * empty panel is shown.
         */
        private LeHistoryCallback mHistoryCallback = new LeHistoryCallback() {
            @Override
            public void onSucceed(@Nullable List<? extends LeHistoryShowModel> list) {
                Logger.i(TAG, "updateHistory onSucceed:" + (list != null ? list.size() : 0));
                // A null or empty list shows the same message as a failed request.
                if (list == null || list.size() == 0) {
                    showEmptyHistory(R.string.you_has_no_histroy);
                    return;
                }
                mEmptyLayout.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.VISIBLE);
                // Slots past the list size are hidden. With two entries, slots 0 and 1 show and
                // slot 2 is GONE; entries past the third are ignored.
                for (int i = 0; i < mItemLayout.length; i++) {
                    if (i < list.size()) {
                        mItemLayout[i].setVisibility(View.VISIBLE);
                        LeHistoryShowModel data = list.get(i);
                        // The model is stored as the tag so the click listener can read the jump
                        // target and video id from the clicked view.
                        mItemLayout[i].setTag(data);
                        mItemText[i].setText(data.albumName);
                        // The progress value is shown with a percent sign, so a value of 45
                        // displays as 45%.
                        mItemProcess[i].setText(String.format("%s%%", LeHistoryUtils.INSTANCE.getProgressPercent(data)));
                    } else {
                        mItemLayout[i].setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(@NotNull String errorCode, @NotNull String msg) {
                Logger.i(TAG, "updateHistory onFailed:" + errorCode);
                showEmptyHistory(R.string.you_has_no_histroy);
            }
        };
        private Presenter mPresenter;


        /**
         * Fields are assigned in this order so that every view used in the click and focus lambdas
         * exists before those listeners can fire.
         */
        public ViewHolder(View view, Presenter presenter) {
            super(view);
            mPresenter = presenter;
            mEmptyLayout = (FrameLayout) view.findViewById(R.id.layout_empty);
            mEmptytext = (TextView) view.findViewById(R.id.tv_empty);
            mEmptyDes = (TextView) view.findViewById(R.id.tv_empty_des);
            mImageTime = (ImageView) view.findViewById(R.id.img_time_bg);
            // One listener serves every clickable view and branches on view id. The third report
            // argument tells the controls apart: 1 to 3 for the history slots, 5 for the
            // all-history text, 6 for the empty panel, and 7 to 9 for the cards.
            View.OnClickListener mOnClickListener = view1 -> {
                int id = view1.getId();
                if (id == R.id.first_history) {
                    // The tag is the LeHistoryShowModel set by the history callback, so this
                    // branch relies on the list having been loaded.
                    LePageJump.doInnerPageJump(mContext, ((LeHistoryShowModel) view1.getTag()).jump, "");
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 1, String.valueOf(((LeHistoryShowModel) view1.getTag()).getVideoInfoId()));
                } else if (id == R.id.second_history) {
                    LePageJump.doInnerPageJump(mContext, ((LeHistoryShowModel) view1.getTag()).jump, "");
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 2, String.valueOf(((LeHistoryShowModel) view1.getTag()).getVideoInfoId()));
                } else if (id == R.id.third_history) {
                    LePageJump.doInnerPageJump(mContext, ((LeHistoryShowModel) view1.getTag()).jump, "");
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 3, String.valueOf(((LeHistoryShowModel) view1.getTag()).getVideoInfoId()));
                } else if (id == R.id.tv_all_history) {
                    LePageJump.doInnerPageJump(null, 34);
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 5);
                } else if (id == R.id.layout_empty) {
                    // A logged-in user with no history gets a toast, and a logged-out user is sent
                    // to login. The click is reported either way.
                    if (LoginUtils.getInstance().isLogin()) {
                        LetvToast.makeText(mContext, ResUtils.getString(R.string.you_has_not_history_to_watch_others), Toast.LENGTH_SHORT).show();
                    } else {
                        LoginUtils.getInstance().jumpUserLoginPage();
                    }
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 6);
                } else if (id == R.id.card1) {
                    LePageJump.doInnerPageJump(mContext, ((PosterCard) view1.getTag()).jump, "");
                    // Card tags are PosterCards set in updateUI, and their albumId goes straight
                    // into the report.
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 7, ((PosterCard) view1.getTag()).albumId);
                } else if (id == R.id.card2) {
                    LePageJump.doInnerPageJump(mContext, ((PosterCard) view1.getTag()).jump, "");
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 8, ((PosterCard) view1.getTag()).albumId);
                } else if (id == R.id.card3) {
                    // The third card's tag can be null (promotion shown but its data not received,
                    // or the request failed), a VipPromotionInfo, or a PosterCard.
                    Object data = view1.getTag();
                    if (data == null) {
                        Logger.i(TAG, "观星位数据为null");
                        // With no tag the click is only logged; no jump and no report happen.
                        return;
                    }
                    if (data instanceof VipPromotionInfo) {
                        LePayJumpUtils.promotionJump((VipPromotionInfo) view1.getTag(), "", "letv");
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 9);
                    } else {
                        LePageJump.doInnerPageJump(mContext, ((PosterCard) view1.getTag()).jump, "");
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 9, 9, ((PosterCard) view1.getTag()).albumId);
                    }
                } else {
                    Logger.i(TAG, "mOnClickListener");
                }
            };
            mEmptyLayout.setOnClickListener(mOnClickListener);
            // Focus swaps the background image and sets both texts to the focused or normal colour
            // and weight.
            mEmptyLayout.setOnFocusChangeListener((v, b) -> {
                mImageTime.setImageResource(b ? R.drawable.icon_history_bg_focused : R.drawable.icon_history_bg_noraml);
                mEmptytext.setTextColor(ResUtils.getColor(b ? com.letv.tv.uidesign.R.color.black_80 : com.letv.tv.uidesign.R.color.white_80));
                mEmptyDes.setTextColor(ResUtils.getColor(b ? com.letv.tv.uidesign.R.color.black_80 : R.color.white_80));
                mEmptytext.setTypeface(b ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                mEmptyDes.setTypeface(b ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            });
            mHistoryLayout = (LinearLayout) view.findViewById(R.id.layout_history);
            mItemLayout[0] = (RelativeLayout) view.findViewById(R.id.first_history);
            mItemText[0] = (LeTextView) view.findViewById(R.id.first_history_text);
            mItemProcess[0] = (LeFocusBoldTextView) view.findViewById(R.id.first_history_process);
            mItemLayout[1] = (RelativeLayout) view.findViewById(R.id.second_history);
            mItemText[1] = (LeTextView) view.findViewById(R.id.second_history_text);
            mItemProcess[1] = (LeFocusBoldTextView) view.findViewById(R.id.second_history_process);
            mItemLayout[2] = (RelativeLayout) view.findViewById(R.id.third_history);
            mItemText[2] = (LeTextView) view.findViewById(R.id.third_history_text);
            mItemProcess[2] = (LeFocusBoldTextView) view.findViewById(R.id.third_history_process);
            // Each slot shares the click listener and bolds its own title on focus. index captures
            // a per-iteration copy for the lambda.
            for (int i = 0; i < mItemLayout.length; i++) {
                mItemLayout[i].setOnClickListener(mOnClickListener);
                final int index = i;
                mItemLayout[i].setOnFocusChangeListener((v, b) -> {
                    mItemText[index].setTypeface(b ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                });
            }
            final TextView mAll = (TextView) view.findViewById(R.id.tv_all_history);
            mAll.setOnClickListener(mOnClickListener);
            mAll.setOnFocusChangeListener((view1, b) -> {
                mAll.setTypeface(b ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            });
            mCardViews[0] = (CommonHoriCardView) view.findViewById(R.id.card1);
            mCardViews[1] = (CommonHoriCardView) view.findViewById(R.id.card2);
            mCardViews[2] = (CommonHoriCardView) view.findViewById(R.id.card3);
            for (int i = 0; i < mCardViews.length; i++) {
                mCardViews[i].setOnClickListener(mOnClickListener);
            }
            // Registers as soon as the holder is built, so events before the first bind also reach
            // it.
            HomeDataProvider.get().getHomeEventDispatch().addObserver(homeEventListener);
        }

        private void updateUI(ItemDataRow item) {
            // History is refreshed on every bind, apart from the card content.
            updateHistory();
            TemplateContentResult result = item.result;
            List<PosterCard> mPosterCards = result.mPosterCards;
            Logger.i(TAG, "result.promotionDto != null  is  " + (result.promotionDto != null));
            for (int i = 0; i < mCardViews.length; i++) {
                // When the row carries promotion data, the third card shows it in place of the
                // third poster.
                if (i == 2 && result.promotionDto != null) {
                    PosterCard posterCard = new PosterCard();
                    posterCard.img = result.promotionDto.getImg();
                    posterCard.name = result.promotionDto.getTitle();
                    posterCard.subName = result.promotionDto.getSubTitle();
                    // The tag is cleared so an old poster or promotion is not used on click. It
                    // stays null until getVipPromotionInfo succeeds.
                    mCardViews[i].setTag(null);
                    // The display uses only the PosterCard built just above; the request's result
                    // only sets the click tag.
                    getVipPromotionInfo(result.promotionDto.getPosition());
                    mCardViews[i].updateUi(posterCard, i);
                } else {
                    // mPosterCards must hold at least three entries, or two when a promotion fills
                    // the third card, else get(i) throws.
                    mCardViews[i].setTag(mPosterCards.get(i));
                    mCardViews[i].updateUi(mPosterCards.get(i), i);
                }
            }
        }

        /**
         * Asks StargazerManager for promotion data at the given position id, passed through
         * getPosId.
         */
        private void getVipPromotionInfo(final String posId) {
            StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {
                @Override
                public String getPosId() {
                    return posId;
                }

                @Override
                public void onSuccess(VipPromotionInfo vplServerInfo) {
                    Logger.i(TAG, "onSuccess:" + vplServerInfo.toString());
                    // Only the tag changes, which makes the third card's click follow the
                    // promotion jump.
                    mCardViews[2].setTag(vplServerInfo);
                }

                @Override
                public void onError(String errorCode, String msg) {
                    // On error the tag stays null, so clicks on the third card are only logged.
                    Logger.i(TAG, "onError:" + errorCode + "," + msg);
                }
            });
        }

        private void updateHistory() {
            Logger.i(TAG, "updateHistory  LeLoginUtils.getInstance().isLogin() = " + LoginUtils.getInstance().isLogin());

            // Logged-out users never send a history request; the empty panel asks them to log in.
            if (!LoginUtils.getInstance().isLogin()) {
                showEmptyHistory(R.string.login_to_see_history);
                return;
            }
            // Asks for at most three entries, matching the three slots; the result goes to
            // mHistoryCallback.
            LeHistoryHelper.INSTANCE.getFrontHistory(3,mHistoryCallback);
        }

        /**
         * The heading text is fixed and only the description changes with the case (login prompt
         * or no history); the list layout is hidden.
         */
        private void showEmptyHistory(int id) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mHistoryLayout.setVisibility(View.GONE);
            mEmptytext.setText(R.string.has_no_history);
            mEmptyDes.setText(id);
        }

    }
}
