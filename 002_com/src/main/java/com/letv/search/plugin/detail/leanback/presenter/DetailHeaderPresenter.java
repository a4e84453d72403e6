/*
 * Fills the header row of a detail page from a DetailSection and drives a VIP purchase area beside
 * it. onCreateViewHolder inflates the layout and keeps the holder in a field. onBindViewHolder
 * then fills the title, info fields, poster and play-button text, wires the click and focus
 * listeners, and ends by calling initLepayData. initLepayData picks an image, a title or a time
 * text for the VIP area from the locally stored VIP result. Event-bus registration follows window
 * attach and detach, and while registered the presenter reacts to focus-enable, reload and
 * unregister events; the delayed message queued by scheduleHide is cleared on detach.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.detail.leanback.data.FlagHolder;
import com.letv.search.plugin.detail.leanback.data.LepayReloadEvent;
import com.letv.search.plugin.detail.leanback.data.LepayShownEvent;
import com.letv.search.plugin.detail.leanback.data.PositionHolder;
import com.letv.search.plugin.detail.leanback.data.UnregisterHeaderEvent;
import com.letv.search.plugin.detail.leanback.item.DetailSection;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.detail.leanback.model.VipResultBean;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.util.VipIdChecker;
import com.letv.search.plugin.util2.VipResultManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DetailHeaderPresenter extends Presenter {
    /**
     * Set on each onCreateViewHolder and read by initLepayData and the event handlers, so those
     * need a view holder to have been created first; with several holders it points at the latest
     * one.
     */
    private HeaderViewHolder headerHolder;
    final Logger2 logger = new Logger2("DetailHeaderPresenter");
    boolean lepayFirst;
    private int layoutId;
    /**
     * Delay in milliseconds for the message queued by scheduleHide.
     */
    static int hideDelay = 6000;
    boolean useSmallPoster = true;
    boolean isLepayVisible;
    boolean isLepayTimeShown;
    /**
     * Both flags are recomputed on every bind from the detail's superscript and checked by
     * initLepayData, so bind must set them before that call.
     */
    private boolean isCibn;
    private boolean isNanguaMovie;
    ControllableImageView stargazerImage;
    Button lepayButton;
    String stargazerTitle;
    private String stargazerImg;
    String stargazerHasImg;
    String homeTime;
    ButtonSwitchHandler handler;

    /**
     * Reads the locally stored VIP result and decides what the VIP area shows. It uses the
     * stargazer image when the has-image flag is "1" and an image URL is present, otherwise the
     * title text in white, otherwise it hides the button. A non-blank home time with isShowBFirst
     * then overrides the button with that time in its own color and starts the hide timer. The
     * container stays visible, and LepayShownEvent is posted, only when the image or the title was
     * shown; a home time alone leaves it gone.
     */
    private void initLepayData() {
        // For either of the two special superscript sources the VIP area is simply hidden.
        if (!isCibn && !isNanguaMovie) {
            logger.info("init LepayUI data ");
            ControllableImageView lepayImageView = headerHolder.vipBuyImage;
            Button lepayButton = headerHolder.vipBuyButton;
            logger.info("initData>>>");
            VipResultManager.getInstance();
            VipResultBean vipResultBean = VipResultManager.loadLocalVipResult();
            VipResultBean.Stargazer lepayStargazer = vipResultBean.getStargazer();
            VipResultBean.User lepayUser = vipResultBean.getUser();
            // Kept in fields so the presenter's listeners can read the current texts and views.
            stargazerImg = lepayStargazer.getImg();
            stargazerTitle = lepayStargazer.getTitle();
            stargazerHasImg = lepayStargazer.getHasImg();
            homeTime = lepayUser.getHomeTime();
            stargazerImage = lepayImageView;
            this.lepayButton = lepayButton;
            boolean isLepayTitleShown = false;
            if ("1".equals(stargazerHasImg)) {
                if (!StringUtils2.isBlank(stargazerImg)) {
                    isLepayTitleShown = true;
                    VipResultManager.getInstance();
                    lepayImageView.displayUrl(VipResultManager.loadLocalVipResult().getStargazer().getImg());
                    lepayImageView.setVisibility(0);
                } else {
                    lepayImageView.setVisibility(8);
                    if (!StringUtils2.isBlank(stargazerTitle)) {
                        isLepayTitleShown = true;
                        lepayButton.setText(stargazerTitle);
                        lepayButton.setTextColor(lepayButton.getResources().getColor(R.color.white));
                    } else {
                        lepayButton.setVisibility(8);
                    }
                }
            } else {
                lepayImageView.setVisibility(8);
                if (!StringUtils2.isBlank(stargazerTitle)) {
                    isLepayTitleShown = true;
                    lepayButton.setText(stargazerTitle);
                    lepayButton.setTextColor(lepayButton.getResources().getColor(R.color.white));
                    lepayButton.setVisibility(0);
                } else {
                    lepayButton.setVisibility(8);
                }
            }
            // Runs after the image/title choice, so the time text replaces whatever the button
            // showed before.
            if (!StringUtils2.isBlank(homeTime) && vipResultBean.isShowBFirst()) {
                lepayButton.setText(homeTime);
                lepayButton.setTextColor(lepayButton.getResources().getColor(R.color.color_d0a465));
                lepayImageView.setVisibility(8);
                lepayButton.setVisibility(0);
                scheduleHide();
                lepayFirst = false;
                isLepayTimeShown = true;
            } else {
                isLepayTimeShown = false;
                lepayFirst = false;
            }
            // Returning here skips the hide below; isLepayTitleShown records whether anything
            // other than the time was set up.
            if (isLepayTitleShown) {
                headerHolder.lepayView.setVisibility(0);
                EventBus.getDefault().post(new LepayShownEvent());
                return;
            }
            headerHolder.lepayView.setVisibility(8);
        } else {
            headerHolder.lepayView.setVisibility(8);
        }
    }

    // Restarts the delayed message 200 on the handler.
    final void scheduleHide() {
        handler.removeMessages(200);
        handler.sendEmptyMessageDelayed(200, hideDelay);
    }

    public DetailHeaderPresenter() {
        this.layoutId = R.layout.presenter_header_without_bg;
        this.handler = new ButtonSwitchHandler(this);
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, clamping negatives to zero; for
     * example 3725 first gives minute 62 and second 5, then hour 1 and minute 2, so "01:02:05".
     * Hours are not wrapped, so 360000 yields "100:00:00", because %02d is only a minimum width.
     */
    public static String formatTime(long time) {
        if (time < 0) {
            time = 0;
        }
        long secondsTotal = time;
        long minute = 0;
        if (secondsTotal >= 60) {
            minute = secondsTotal / 60;
            secondsTotal %= 60;
        }
        long hour = 0;
        if (minute >= 60) {
            hour = minute / 60;
            minute %= 60;
        }
        return String.format("%1$02d:%2$02d:%3$02d", new Object[]{Long.valueOf(hour), Long.valueOf(minute), Long.valueOf(secondsTotal)});
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates the layout chosen in the constructor without attaching it, since the row
        // container adds the view itself.
        this.headerHolder = new HeaderViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // Only logs the registration state; registering happens on window attach.
        this.logger.info("EventBus.getDefault().register" + EventBus.getDefault().isRegistered(this));
        return this.headerHolder;
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // A null item leaves the holder untouched.
        if (item != null) {
            HeaderViewHolder myViewHolder = (HeaderViewHolder) holder;
            DetailSection section = (DetailSection) item;
            DetailBeanAllInOne.DetailBean detail = section.getDetail();
            // true while no earlier info field is shown, so no separator icon is needed yet
            boolean isEmpty;
            // Both superscript checks compare against fixed labels and feed the VIP area decision
            // made by initLepayData at the end of this bind.
            if ("CIBN".equals(detail.getSuperscriptUrl())) {
                isCibn = true;
            } else {
                isCibn = false;
            }
            if ("南瓜电影".equals(detail.getSuperscriptUrl())) {
                isNanguaMovie = true;
            } else {
                isNanguaMovie = false;
            }
            // Appending "" turns a null value into the text "null" instead of throwing.
            myViewHolder.videoName.setText(detail.getName() + "");
            myViewHolder.superScriptRemote.setText(detail.getSuperscriptUrl() + "");
            myViewHolder.videoTitle.setText(detail.getSubName() + "");
            String rating = detail.getRating();
            // Each later info field shows its separator icon only when some earlier field is
            // shown; for example with no rating but a year and a category, the year appears
            // without an icon and the category with channelIcon.
            isEmpty = StringUtils2.isEmpty(rating);
            if (!isEmpty) {
                myViewHolder.douIcon.setVisibility(View.VISIBLE);
                myViewHolder.score.setVisibility(View.VISIBLE);
                myViewHolder.score.setText("豆瓣" + rating);
            }
            String releaseYear = detail.getReleaseYear();
            if (!StringUtils2.isEmpty(releaseYear)) {
                if (!isEmpty) {
                    myViewHolder.yearIcon.setVisibility(View.VISIBLE);
                } else {
                    isEmpty = false;
                }
                myViewHolder.year.setVisibility(View.VISIBLE);
                myViewHolder.year.setText(detail.getReleaseYear() + "");
            }
            String category = detail.getCategory();
            if (!StringUtils2.isEmpty(category)) {
                if (!isEmpty) {
                    myViewHolder.channelIcon.setVisibility(View.VISIBLE);
                } else {
                    isEmpty = false;
                }
                myViewHolder.channel.setVisibility(View.VISIBLE);
                myViewHolder.channel.setText(category);
            }
            String subCategory = detail.getSubCategory();
            if (!StringUtils2.isEmpty(subCategory)) {
                if (!isEmpty) {
                    myViewHolder.categoryIcon.setVisibility(View.VISIBLE);
                } else {
                    isEmpty = false;
                }
                myViewHolder.category.setVisibility(View.VISIBLE);
                myViewHolder.category.setText(detail.getSubCategory() + "");
            }
            String area = detail.getArea();
            // Area is the last field in the chain, so it does not clear isEmpty.
            if (!StringUtils2.isEmpty(area)) {
                if (!isEmpty) {
                    myViewHolder.areaIcon.setVisibility(View.VISIBLE);
                }
                myViewHolder.area.setVisibility(View.VISIBLE);
                myViewHolder.area.setText(detail.getArea() + "");
            }
            // An empty staff text keeps its space but drops the whole actor row.
            if (StringUtils2.isEmpty(detail.getStaffInfo())) {
                myViewHolder.staffInfo.setVisibility(View.INVISIBLE);
                myViewHolder.actorLayout.setVisibility(View.GONE);
            } else {
                myViewHolder.staffInfo.setText(detail.getStaffInfo() + "");
            }
            if (TextUtils.isEmpty(detail.getDescription())) {
                myViewHolder.brief.setVisibility(View.GONE);
            } else {
                myViewHolder.brief.setVisibility(View.VISIBLE);
                myViewHolder.brief.setText("简介:" + detail.getDescription());
                // When a description is shown, a PositionHolder carrying 8 is posted for other
                // subscribers.
                EventBus.getDefault().post(new PositionHolder(8));
            }
            // Chooses the play button text: VIP video types with a play record depend on category
            // id and recorded episode, one fixed video type gets a trailer label, and every other
            // case gets plain play.
            if (VipIdChecker.isVipId(detail.getVideoType())) {
                if (detail.getPlayRecordDto() != null) {
                    // Category 1 gets a resume label when a recorded duration exists, otherwise
                    // plain play.
                    if (detail.getCategoryId() == 1) {
                        if (detail.getPlayRecordDto().getPlayRecordDuration() > 0) {
                            myViewHolder.episodesButton.setText("继续播放");
                        } else {
                            myViewHolder.episodesButton.setText("播放");
                        }
                    } else if (detail.getPlayRecordDto().getPlayRecordEpisode() > 0) {
                        if (detail.getCategoryId() == 2 || detail.getCategoryId() == 5) {
                            // Replaces every "1" in the button's current text, which comes from
                            // the layout or an earlier bind, with the recorded episode; "播放第1集"
                            // with episode 12 becomes "播放第12集".
                            myViewHolder.episodesButton.setText(((myViewHolder.episodesButton.getText() + "").replace("1", "" + detail.getPlayRecordDto().getPlayRecordEpisode())));
                        } else {
                            String year = detail.getPlayRecordDto().getPlayRecordEpisode() + "";
                            // Reads the VIP area visibility before initLepayData runs for this
                            // bind, so the value reflects the previous bind or the layout default.
                            if (useSmallPoster && !isCibn && myViewHolder.lepayView.getVisibility() == View.VISIBLE) {
                                if (StringUtils2.isEmpty(detail.getReleaseDate())) {
                                    myViewHolder.episodesButton.setText("播放");
                                } else {
                                    // Every dash is removed from the release date to form the
                                    // issue label, and in this layout the introduce button is
                                    // hidden.
                                    String year2 = (detail.getReleaseDate() + "").replace("-", "");
                                    myViewHolder.episodesButton.setText("播放第" + year2 + "期");
                                    myViewHolder.introduceButton.setVisibility(View.GONE);
                                }
                            } else {
                                myViewHolder.episodesButton.setText("播放第1期".replace("1", year));
                            }
                        }
                    } else if (detail.getCategoryId() == 2 || detail.getCategoryId() == 5) {
                        logger.info("数字剧集 使用默认文案  播放第1集");
                        myViewHolder.episodesButton.setText("播放第1集");
                    } else {
                        // isEmpty is reused here for the release date, after the info fields no
                        // longer need it.
                        isEmpty = StringUtils2.isEmpty(detail.getReleaseDate());
                        CharSequence year3;
                        if (!isEmpty) {
                            year3 = (detail.getReleaseDate() + "").replace("-", "");
                            logger.info("isEmpty " + useSmallPoster + " isCIBN " + isCibn + " myViewHolder.btnLepay.getVisibility() " + myViewHolder.lepayView.getVisibility() + " year.length() > 4 " + year3.length());
                            if (useSmallPoster && !isCibn && myViewHolder.lepayView.getVisibility() == View.VISIBLE) {
                                myViewHolder.episodesButton.setText("播放第" + year3 + "期");
                                myViewHolder.introduceButton.setVisibility(View.GONE);
                            } else {
                                myViewHolder.episodesButton.setText("播放第" + year3 + "期");
                            }
                        } else {
                            myViewHolder.episodesButton.setText("播放");
                        }
                    }
                } else {
                    myViewHolder.episodesButton.setText("播放");
                }
            } else if ("180002".equals(detail.getVideoType())) {
                myViewHolder.episodesButton.setText("预告片");
            } else {
                myViewHolder.episodesButton.setText("播放");
            }
            // The play button takes focus on each bind.
            myViewHolder.episodesButton.requestFocus();
            if (useSmallPoster) {
                if (!StringUtils2.isEmpty(detail.getPosterSmall())) {
                    myViewHolder.leftSmallVideoIcon.displayUrl("" + detail.getPosterSmall());
                }
                String gameIconUrl = FeatureManager.getDetailResultGameUrl();
                // Only a non-empty game icon URL from the feature config is loaded.
                if (!(gameIconUrl == null || TextUtils.isEmpty(gameIconUrl))) {
                    myViewHolder.gameIcon.displayUrl(gameIconUrl);
                }
            } else {
                myViewHolder.headerBigBg.displayUrl("" + detail.getPoster());
            }
            // The actor row stays only for category ids 1, 2, 5 and 11.
            if (detail.getCategoryId() != 1 && detail.getCategoryId() != 2 && detail.getCategoryId() != 5 && detail.getCategoryId() != 11) {
                myViewHolder.actorLayout.setVisibility(View.GONE);
            }
            if (useSmallPoster) {
                myViewHolder.introduceButton.setVisibility(View.GONE);
            }
            // Listeners are replaced on each bind so that they capture the current detail.
            myViewHolder.episodesButton.setOnClickListener(new DetailClickListener(this, detail));
            myViewHolder.changeSourceButton.setOnClickListener(new PlayClickListener(this, detail));
            myViewHolder.brief.setOnClickListener(new OptionClickListener(this, detail));
            myViewHolder.lepayView.setOnClickListener(new VipClickListener(this));
            myViewHolder.episodesButton.setOnFocusChangeListener(new PlayRecordFocusListener(this, detail, myViewHolder));
            myViewHolder.lepayView.setOnFocusChangeListener(new FocusBackgroundListener(this));
            // Runs last, after isCibn and isNanguaMovie are set for this detail.
            initLepayData();
        }
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        this.logger.info("EventBus.getDefault().onViewAttachedToWindow register>>>");
        // The check keeps repeated attaches from registering twice, which the event bus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        this.logger.info("EventBus.getDefault().unregister>>>");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing all pending messages stops the delayed message from scheduleHide reaching the
        // handler after the view leaves the window.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void keyEventJump(FlagHolder flag) {
        headerHolder.episodesButton.setFocusable(flag.getEnabled());
        headerHolder.episodesButton.setFocusableInTouchMode(flag.getEnabled());
        headerHolder.changeSourceButton.setFocusable(flag.getEnabled());
        headerHolder.changeSourceButton.setFocusableInTouchMode(flag.getEnabled());
        headerHolder.introduceButton.setFocusable(flag.getEnabled());
        headerHolder.introduceButton.setFocusableInTouchMode(flag.getEnabled());
        headerHolder.lepayView.setFocusable(flag.getEnabled());
        headerHolder.lepayView.setFocusableInTouchMode(flag.getEnabled());
        headerHolder.vipBuyButton.setFocusable(flag.getEnabled());
        headerHolder.vipBuyButton.setFocusableInTouchMode(flag.getEnabled());
        headerHolder.brief.setFocusable(flag.getEnabled());
        headerHolder.brief.setFocusableInTouchMode(flag.getEnabled());
        int episodesFlag = headerHolder.episodesButton.getNextFocusDownId();
        int introduceFlag = headerHolder.introduceButton.getNextFocusDownId();
        if (episodesFlag != -1) {
            headerHolder.lepayView.setNextFocusDownId(episodesFlag);
            headerHolder.changeSourceButton.setNextFocusDownId(episodesFlag);
        } else if (introduceFlag != -1) {
            headerHolder.lepayView.setNextFocusDownId(introduceFlag);
            headerHolder.changeSourceButton.setNextFocusDownId(introduceFlag);
        }
    }

    @Subscribe
    public final void vipResultEvent(UnregisterHeaderEvent unregisterEvent) {
        logger.info("UnRegistDetailHeadEvent>>>");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void vipResultEvent(LepayReloadEvent reloadEvent) {
        logger.info("second load Lepay");
        VipResultManager.getInstance();
        VipResultManager.clearState();
        if (!(headerHolder.vipBuyImage == null || headerHolder.vipBuyButton == null)) {
            initLepayData();
        }
    }
}
