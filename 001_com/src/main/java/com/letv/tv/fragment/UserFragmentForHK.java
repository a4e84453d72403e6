/*
 * Builds and drives the account page: the user card, a promotion banner, the last play record and
 * a row of shortcut cards that each open another screen. onCreateView reads the login status and
 * registers the fragment as an observer of login and play-history changes. It then starts the
 * history load and the page request, binds the views and listeners, and finally calls
 * updateLoginState to lay out the cards for the current status. Later changes arrive through
 * update(), which reloads the history or re-reads the login status and redraws. The static helpers
 * take the fragment as an argument and write its package-private fields directly. The observers
 * are removed in onDestroy, and the Activity reference is dropped in onDetach.
 */
package com.letv.tv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.activity.PageFocusListener;
import com.letv.core.activity.PageFocusable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.le.lepay.unitedsdk.util.KeyListeners;
import com.letv.core.jump.HistoryJumpParams;
import com.letv.core.log.Logger;
import com.letv.core.utils.AsyncRunner;
import com.letv.core.utils.ImageLoader;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.AboutUsActivity;
import com.letv.tv.activity.AccountCenterActivity;
import com.letv.tv.activity.EventlistActivity;
import com.letv.tv.activity.FeedbackActivity;
import com.letv.tv.activity.LetvMallForHKActivity;
import com.letv.tv.activity.MessageActivity;
import com.letv.tv.activity.VelocityActivity;
import com.letv.core.utils.AppConfigUtils;
import com.letv.tv.history.PlayHistoryActivity;
import com.letv.tv.playhistory.PlayHistoryObservable;
import com.letv.tv.playhistory.PlayHistoryShowUtils;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.utils.PayOtherUtil;
import com.letv.tv.http.model.UserPageModel;
import com.letv.tv.http.parameter.UserPageParameter;
import com.letv.tv.http.request.UserPageRequest;
import com.letv.tv.model.EventlistModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv2.plugin.widget.MarqueeTextView;
import com.letv.tv.view.PageSlideHorizontalScrollView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Listens for clicks on its cards, exposes page focus to its container, and observes both the
 * login layer and PlayHistoryObservable through the single update() callback.
 */
public class UserFragmentForHK extends MainBaseFragment implements View.OnClickListener, PageFocusable, Observer {

    final Logger logger = new Logger("UserFragmentForHK");
    /**
     * Values of UserPageModel.getPos() that bindProgramModel switches on; a model whose pos
     * matches none of the four is ignored.
     */
    private final String titlePos = "title";
    private final String emptyPos = "";
    private final String focusPos = "focus";
    private final String firstPos = "1";

    private RelativeLayout activationLayout;
    private RelativeLayout payLayout;
    private RelativeLayout loginLayout;
    /**
     * Login level as returned by LoginUtils.getLoginStatus(): updateLoginState treats -1 and 0 as
     * logged out, 1 as logged in without VIP, and 2 as VIP.
     */
    int loginStatus;
    String userName;
    TextView activationTitle;
    TextView activationContent;
    ImageView payEventImg;
    /**
     * Target of the banner, taken from the "focus" model in bindProgramModel and opened by
     * openEventList only when it is non-empty.
     */
    String eventUrl;
    /**
     * When true, a login change reported to update() opens the event list; it is reset on view
     * creation, on resume, when a login is started from the account card and when the list is
     * opened.
     */
    private boolean pendingEventClick;

    private PageSlideHorizontalScrollView pageScrollView;
    private PlayHistoryObservable playHistoryObservable;

    private RelativeLayout playrecordLayout;
    PlayHistoryModel playHistory;
    String playRecordTitle;
    TextView playrecordTime;
    TextView playrecordNoInfo;
    /**
     * Pixel cap for the last-record title width, set at the end of onCreateView.
     */
    int playrecordMaxWidth;
    MarqueeTextView lastestPlayrecord;
    private RelativeLayout playsettingLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout aboutusLayout;
    private TextView aboutusInfo;
    private RelativeLayout feedbackLayout;
    private RelativeLayout networkLayout;
    private TextView messageInfo;
    private RelativeLayout accountInfoLayout;
    FrameLayout userInfoFrame;
    private ImageView loginImg;
    MarqueeTextView loginName;
    private TextView loginTip;
    private ImageView headImg;
    MarqueeTextView vipUsername;
    private TextView validateTime;
    /**
     * Id of the last focused card; updateLoginState uses it to move focus off a card it is about
     * to hide.
     */
    int lastFocusId;
    /**
     * Filled with one entry per model whose pos is the empty string; entries are only appended
     * here.
     */
    ArrayList<EventlistModel> eventList = new ArrayList<EventlistModel>();
    /**
     * Host Activity from onAttach, used to build every Intent in onClick; it is null after
     * onDetach.
     */
    Activity activity;

    /**
     * Handler bound to this fragment; update() posts message 2 to it after each login change.
     */
    final Handler handler = new UserPageHandler(this);
 
    /**
     * Loads the avatar only for a logged-in user with a non-blank head URL; otherwise the view
     * keeps its current image.
     */
    private static void loadUserHead(final ImageView headImg) {
        if (headImg == null) {
            return;
        }

        if (LoginUtils.isLogin() && !StringUtils.isBlank(LoginUtils.getHeadImageUrl())) {
            ImageLoader.load(LoginUtils.getHeadImageUrl(), headImg, null, null);
        }
    }

    /**
     * Shows either the last watched title with its play time or the "no record" text, depending on
     * whether fragment.playHistory has been set before this call.
     */
    static void showLastPlayHistory(UserFragmentForHK fragment) {
        int width = 0;
        if (fragment.playHistory != null) {
            fragment.playRecordTitle = PlayHistoryShowUtils.getVideoName(fragment.playHistory, fragment.activity);
            fragment.lastestPlayrecord.setVisibility(View.VISIBLE);
            fragment.playrecordNoInfo.setVisibility(View.INVISIBLE);
            // An empty title leaves the previous text in place, but the title view is still made
            // visible.
            if (!StringUtils.isEmpty(fragment.playRecordTitle)) {
                fragment.lastestPlayrecord.setText(fragment.playRecordTitle);
            }
            // The width is adjusted only when a play time exists; without one, the time view keeps
            // its earlier visibility and the title keeps its earlier width.
            String playTime = PlayHistoryShowUtils.getPlaytimeText(fragment.playHistory, fragment.activity);
            if (!StringUtils.isEmpty(playTime)) {
                fragment.playrecordTime.setText(playTime);
                fragment.playrecordTime.setVisibility(View.VISIBLE);
                // title width is its text width, capped at the maximum record width
                TextPaint paint = fragment.lastestPlayrecord.getPaint();
                CharSequence text = fragment.lastestPlayrecord.getText();
                if (text != null) {
                    width = (int) paint.measureText(text.toString());
                }
                // For example, with density 1.5 the cap is 300 - 2 * 24 = 252 px, so a title
                // measuring 300 px is set to 252 px, and one measuring 180 px keeps 180 px.
                if (width > fragment.playrecordMaxWidth) {
                    width = fragment.playrecordMaxWidth;
                }
                fragment.logger.info("tvdev, user_lastest_playrecord.width:" + width + ", mPlayrecordMaxWidth:"
                        + fragment.playrecordMaxWidth);
                fragment.lastestPlayrecord.setWidth(width);
            }
        } else {
            // No history: hide both record views and show the localized placeholder in their
            // place.
            fragment.logger.info("tvdev,showNoPlayHistory");
            fragment.playrecordNoInfo.setText(fragment.getString(R.string.user_playrecord_norecord));
            fragment.playrecordTime.setVisibility(View.INVISIBLE);
            fragment.lastestPlayrecord.setVisibility(View.INVISIBLE);
            fragment.playrecordNoInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls a long name or title as a marquee only while its card has focus, so at most the
     * focused card animates.
     */
    static void onItemFocusChange(UserFragmentForHK fragment, int viewId, boolean hasFocus) {
        switch (viewId) {
        case R.id.layout_user_accountinfo:
            fragment.vipUsername.setMarqueeEnabled(hasFocus);
            fragment.vipUsername.setSelected(hasFocus);
            // On focus loss, the VIP name is rewritten with userName only when the status is 2,
            // the state in which that view is visible.
            if (!StringUtils.isEmpty(fragment.userName) && !hasFocus && fragment.loginStatus == 2) {
                fragment.vipUsername.setText(fragment.userName);
            }
            break;
        case R.id.layout_user_login:
            fragment.loginName.setMarqueeEnabled(hasFocus);
            fragment.loginName.setSelected(hasFocus);
            // The same reset for the login card, but only in status 1, where the login name shows
            // the user's name rather than the login prompt.
            if (!StringUtils.isEmpty(fragment.userName) && !hasFocus && fragment.loginStatus == 1) {
                fragment.loginName.setText(fragment.userName);
            }
            break;
        case R.id.layout_user_playrecord:
            fragment.lastestPlayrecord.setMarqueeEnabled(hasFocus);
            fragment.lastestPlayrecord.setSelected(hasFocus);
            break;
        default:
            break;
        }
    }

    /**
     * Applies one server model to the page according to its pos; a null pos matches none of the
     * constants, because equals(null) is false.
     */
    static void bindProgramModel(UserFragmentForHK fragment, UserPageModel model) {
        if (fragment.focusPos.equals(model.getPos())) {
            // The largest banner image is preferred: 929x466 first, then 615x225, then 400x300;
            // with all three empty, no image is loaded, but the URL is still stored.
            if (!StringUtils.isEmpty(model.getImg929x466())) {
                ImageLoader.load(model.getImg929x466(), fragment.payEventImg, null, null);
            } else if (!StringUtils.isEmpty(model.getImg615x225())) {
                ImageLoader.load(model.getImg615x225(), fragment.payEventImg, null, null);
            } else if (!StringUtils.isEmpty(model.getImg400x300())) {
                ImageLoader.load(model.getImg400x300(), fragment.payEventImg, null, null);
            }
            fragment.eventUrl = model.getUrl();
        } else if (fragment.titlePos.equals(model.getPos())) {
            fragment.logger.debug("tvdev,title:" + model.getTitle());
        } else if (fragment.emptyPos.equals(model.getPos())) {
            EventlistModel eventModel = new EventlistModel(model.getTitle(), model.getImg929x466(),
                    model.getImg400x300());
            fragment.eventList.add(eventModel);
        } else if (fragment.firstPos.equals(model.getPos())) {
            if (!StringUtils.isEmpty(model.getTitle())) {
                fragment.activationTitle.setText(model.getTitle());
            }
            if (!StringUtils.isEmpty(model.getSubTitle())) {
                fragment.activationContent.setText(model.getSubTitle());
            }
        }
    }

    /**
     * Swaps the pairs of cards that share a slot, so that exactly one of account info and login,
     * and one of pay and activation, is visible for each handled status.
     */
    private void updateLoginState() {
        switch (loginStatus) {
        // -1 falls through to 0, so an unknown or failed status is drawn like a logged-out user.
        case -1:

        case 0:
            accountInfoLayout.setVisibility(View.INVISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.INVISIBLE);
            activationLayout.setVisibility(View.VISIBLE);

            vipUsername.setVisibility(View.INVISIBLE);

            loginName.setVisibility(View.VISIBLE);
            loginImg.setImageResource(R.drawable.icon_user_login);
            loginName.setText(R.string.user_login);
            loginTip.setText(R.string.user_login_tip);

            // Focus is kept inside the user slot: if it was on either user card, it moves to the
            // one that stays visible.
            if (lastFocusId == R.id.layout_user_accountinfo || lastFocusId == R.id.layout_user_login) {
                loginLayout.requestFocus();
            }

            break;

        case 1:
            accountInfoLayout.setVisibility(View.INVISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.INVISIBLE);
            activationLayout.setVisibility(View.VISIBLE);

            vipUsername.setVisibility(View.INVISIBLE);
            loginName.setVisibility(View.VISIBLE);

            // Non-VIP users see their avatar and name on the login card instead of the login icon
            // and prompt.
            loadUserHead(loginImg);
            
            userName = LoginUtils.getUserName();
            if (!StringUtils.isEmpty(userName)) {
                loginName.setText(userName);
            }

            loginTip.setText(R.string.user_nonvip_tip);

            if (lastFocusId == R.id.layout_user_accountinfo || lastFocusId == R.id.layout_user_login) {
                loginLayout.requestFocus();
            }
            break;

        /*
         * vip
         */
        case 2:
            // A VIP user gets the account card with the validity date and the pay card in place of
            // the activation card.
            accountInfoLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.INVISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            activationLayout.setVisibility(View.INVISIBLE);

            vipUsername.setVisibility(View.VISIBLE);
            loginName.setVisibility(View.INVISIBLE);

            loadUserHead(headImg);
            
            userName = LoginUtils.getUserName();
            if (!StringUtils.isEmpty(userName)) {
                vipUsername.setText(userName);
            }
            // The validity string is a format resource filled with LoginUtils.getValidDate().
            String validateTimeStr = String.format(getString(R.string.user_validate_time),
                    LoginUtils.getValidDate());
            validateTime.setText(validateTimeStr);


            // Focus follows the swapped cards: from either user card to the account card, and from
            // the hidden activation card to the pay card in its slot.
            if (lastFocusId == R.id.layout_user_accountinfo || lastFocusId == R.id.layout_user_login) {
                accountInfoLayout.requestFocus();
            } else if (lastFocusId == R.id.layout_user_activation) {
                payLayout.requestFocus();
            }
            break;
        }
    }

    /**
     * Runs the history lookup off the UI thread through AsyncRunner.
     */
    private void loadLastPlayHistory() {
        logger.info("getLastPlayHistory");
        AsyncRunner.execute(new LastPlayHistoryTask(this));
    }

    public UserFragmentForHK() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for later Intents, because onClick can run when getActivity() is no longer
        // wanted.
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // Every screen opened here receives "799" as its previous page id, the same id that
        // reportPageView sends for this page.
        switch (v.getId()) {

        case R.id.user_payevent_img:
            openEventList();
            break;

        case R.id.layout_user_accountinfo:
        case R.id.layout_user_login:
            // A logged-out user is sent to login, tagged with this fragment's hashCode; update()
            // later compares that tag with getLoginRequester() to react only to logins started
            // here.
            if (!LoginUtils.isLogin()) {
                LoginUtils.startLogin(this.hashCode());
                pendingEventClick = false;
            } else {
                Intent intent = new Intent(activity, AccountCenterActivity.class);
                intent.putExtra("report_pre_page_id_key", "799");
                startActivity(intent);
            }
            break;

        case R.id.layout_user_activation:
        case R.id.layout_user_pay:

            // Both cards in the pay slot behave the same way: login first, then the mall for VIP
            // users or the pay flow for everyone else.
            if (!LoginUtils.isLogin()) {
                LoginUtils.startLogin(this.hashCode());
            } else {
                if (LoginUtils.isVIPLogin()) {
                    startActivity(new Intent(activity, LetvMallForHKActivity.class));
                } else {
                    PayOtherUtil.jumpPay(activity);
                }
            }
            break;
        case R.id.layout_user_playrecord:
            Intent intent = new Intent(activity, PlayHistoryActivity.class);
            // The history page's starting tab: the history here and the collect list for the
            // playlist item.
            intent.putExtra("jump_value", "{\"tabType\":" + HistoryJumpParams.TAB_TYPE_HISTORY + "}");
            intent.putExtra("report_pre_page_id_key", "799");
            startActivity(intent);
            break;

        case R.id.layout_user_playlist:
            Intent listIntent = new Intent(activity, PlayHistoryActivity.class);
            listIntent.putExtra("jump_value", "{\"tabType\":" + HistoryJumpParams.TAB_TYPE_COLLECT + "}");
            listIntent.putExtra("report_pre_page_id_key", "799");
            startActivity(listIntent);
            break;

        // The download manager is a separate app launched by package name; any exception thrown
        // while looking it up or starting it is only logged.
        case R.id.layout_user_download: {
            try {
                final PackageManager pm = activity.getPackageManager();
                final Intent lemallintent = new Intent();
                startActivity(pm.getLaunchIntentForPackage("com.letv.downloads"));
            } catch (Exception e) {
                logger.error(e.toString());
            }
        }
            break;
        case R.id.layout_user_message:
            final Intent intent2 = new Intent(activity, MessageActivity.class);
            intent2.putExtra("report_pre_page_id_key", "799");
            startActivity(intent2);
            break;
        case R.id.layout_user_aboutus:
            final Intent aboutusIntent = new Intent(activity, AboutUsActivity.class);
            aboutusIntent.putExtra("report_pre_page_id_key", "799");
            startActivity(aboutusIntent);
            break;

        case R.id.layout_user_network:
            final Intent netdetectIntent = new Intent(activity, VelocityActivity.class);
            netdetectIntent.putExtra("report_pre_page_id_key", "799");
            startActivity(netdetectIntent);
            break;

        case R.id.layout_user_feedback:
            final Intent feedbackIntent = new Intent(activity, FeedbackActivity.class);
            feedbackIntent.putExtra("report_pre_page_id_key", "799");
            startActivity(feedbackIntent);
            break;

        case R.id.layout_user_playsetting:
            // The player settings: the route the main version's Mine page sends.
            ARouter.getInstance().build("/app/setting").withString("report_pre_page_id_key", "799").navigation();
            break;

        default:
            break;
        }
    }

    /**
     * Clears the pending flag first, so the list opens once per request even if it is never
     * launched because eventUrl is empty.
     */
    private void openEventList() {
        pendingEventClick = false;
        if (!StringUtils.isEmpty(eventUrl)) {
            final Intent intentToH5 = new Intent(activity, EventlistActivity.class);
            logger.info("event url:" + eventUrl);
            intentToH5.putExtra("url", eventUrl);
            intentToH5.putExtra("report_pre_page_id_key", "799");
            startActivity(intentToH5);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageScrollView = (PageSlideHorizontalScrollView) inflater.inflate(
                R.layout.fragment_user_page_hk,
                container, false);

        // The status is read before the observers are registered, so updateLoginState at the end
        // draws the state current at creation.
        loginStatus = LoginUtils.getLoginStatus();

        LoginUtils.addLoginObserver(this); // 注册登录状态监听
        pendingEventClick = false;

        // The shared observable instance is kept in a field so that onDestroy can remove this
        // fragment from it.
        playHistoryObservable = PlayHistoryObservable.getInstance();
        playHistoryObservable.addObserver(this);

        // A logged-in user gets the last-history task, and a logged-out user gets the local
        // history task.
        if (LoginUtils.isLogin()) {
            loadLastPlayHistory();
        } else {
            AsyncRunner.execute(new LocalPlayHistoryTask(this));
        }
    
        // The page request reports back through PayEventCallback, which holds this fragment.
        UserPageRequest payeventTask = new UserPageRequest(activity, new PayEventCallback(this));
        payeventTask.execute(new UserPageParameter().combineParams());

        payEventImg = (ImageView) pageScrollView.findViewById(R.id.user_payevent_img);
        playrecordLayout = (RelativeLayout) pageScrollView
                .findViewById(R.id.layout_user_playrecord);
        playsettingLayout = (RelativeLayout) pageScrollView
                .findViewById(R.id.layout_user_playsetting);
        playsettingLayout.setBackgroundColor(getResources().getColor(R.color.color_fff27f22));
        messageLayout = (RelativeLayout) pageScrollView.findViewById(R.id.layout_user_message);
        aboutusLayout = (RelativeLayout) pageScrollView.findViewById(R.id.layout_user_aboutus);
        aboutusInfo = (TextView) pageScrollView.findViewById(R.id.user_aboutus_info);
        networkLayout = (RelativeLayout) pageScrollView.findViewById(R.id.layout_user_network);
        networkLayout.setBackgroundColor(getResources().getColor(R.color.color_ff925bba));
        feedbackLayout = (RelativeLayout) pageScrollView.findViewById(R.id.layout_user_feedback);
        accountInfoLayout = (RelativeLayout) pageScrollView
                .findViewById(R.id.layout_user_accountinfo);
        activationLayout = (RelativeLayout) pageScrollView.findViewById(R.id.layout_user_activation);
        payLayout = (RelativeLayout) pageScrollView.findViewById(R.id.layout_user_pay);
        loginLayout = (RelativeLayout) pageScrollView.findViewById(R.id.layout_user_login);
        userInfoFrame = (FrameLayout) pageScrollView.findViewById(R.id.framelayout_user_info);
        loginImg = (ImageView) pageScrollView.findViewById(R.id.user_login_img);
        loginName = (MarqueeTextView) pageScrollView.findViewById(R.id.user_login_name);
        // Marquees start off; onItemFocusChange turns them on only for the focused card.
        loginName.setSelected(false);
        loginName.setMarqueeEnabled(false);

        loginTip = (TextView) pageScrollView.findViewById(R.id.user_login_tip);
        headImg = (ImageView) pageScrollView.findViewById(R.id.user_head_img);
        vipUsername = (MarqueeTextView) pageScrollView.findViewById(R.id.vip_username);
        vipUsername.setSelected(false);
        vipUsername.setMarqueeEnabled(false);

        validateTime = (TextView) pageScrollView.findViewById(R.id.user_validate_time);
        activationTitle = (TextView) pageScrollView.findViewById(R.id.user_activation_title);
        activationContent = (TextView) pageScrollView.findViewById(R.id.user_activation_content);
        messageInfo = (TextView) pageScrollView.findViewById(R.id.user_message_info);
        lastestPlayrecord = (MarqueeTextView) pageScrollView
                .findViewById(R.id.user_lastest_playrecord);
        lastestPlayrecord.setSelected(false);
        lastestPlayrecord.setMarqueeEnabled(false);
        playrecordTime = (TextView) pageScrollView.findViewById(R.id.user_playrecord_time);
        playrecordNoInfo = (TextView) pageScrollView.findViewById(R.id.user_playrecord_noinfo);

        messageInfo.setTextColor(getResources().getColor(R.color.white));
        messageInfo.setAlpha(0.5f);
        messageInfo.setText(R.string.user_message_info);
        
        // The About card shows the app name followed by the installed version name.
        aboutusInfo.setText(AppConfigUtils.getAppName() + " " + SystemUtil.getVersionName(getActivity()));

        // One listener instance serves every card, and the view id it receives chooses the
        // handling in onItemFocusChange.
        final UserItemFocusListener focusLis = new UserItemFocusListener(this);
        payEventImg.setOnFocusChangeListener(focusLis);
        
        accountInfoLayout.setOnFocusChangeListener(focusLis);
        loginLayout.setOnFocusChangeListener(focusLis);
        activationLayout.setOnFocusChangeListener(focusLis);
        payLayout.setOnFocusChangeListener(focusLis);
        messageLayout.setOnFocusChangeListener(focusLis);
        feedbackLayout.setOnFocusChangeListener(focusLis);
        aboutusLayout.setOnFocusChangeListener(focusLis);
        networkLayout.setOnFocusChangeListener(focusLis);
        playsettingLayout.setOnFocusChangeListener(focusLis);
        playrecordLayout.setOnFocusChangeListener(focusLis);

        messageLayout.setOnKeyListener(KeyListeners.keyNone);
        aboutusLayout.setOnKeyListener(KeyListeners.keyNone);
        feedbackLayout.setOnKeyListener(KeyListeners.keyNone);

        payEventImg.setOnClickListener(this);
        playrecordLayout.setOnClickListener(this);
        playsettingLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        aboutusLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        networkLayout.setOnClickListener(this);
        accountInfoLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        activationLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);

        // Explicit focus routes for the remote's D-pad: the banner goes down to the play record
        // and up to the global navigation buttons, and the bottom-row cards go down to the Mine
        // tab.
        payEventImg.setNextFocusDownId(R.id.layout_user_playrecord);
        payEventImg.setNextFocusUpId(R.id.globalNaviBtns);
        activationLayout.setNextFocusDownId(R.id.tab_mine);
        payLayout.setNextFocusDownId(R.id.tab_mine);
        playrecordLayout.setNextFocusDownId(R.id.tab_mine);
        playsettingLayout.setNextFocusDownId(R.id.tab_mine);
        networkLayout.setNextFocusDownId(R.id.tab_mine);
        aboutusLayout.setNextFocusDownId(R.id.tab_mine);

        // Must run after every view above is bound, because it touches the user cards, pay cards
        // and name views.
        updateLoginState();

        // The cap is a 200dp card minus 16dp padding on each side, converted to pixels.
        playrecordMaxWidth = (int) getResources().getDimension(R.dimen.dimen_200dp)
                - (int) getResources().getDimension(R.dimen.dimen_16dp) * 2;
        return pageScrollView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy");
        // Both observer registrations made in onCreateView are undone here; the null check covers
        // a fragment that was destroyed before its view was created.
        LoginUtils.deleteLoginObserver(this);
        if (playHistoryObservable != null) {
            playHistoryObservable.deleteObserver(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no Activity after detach; onClick then has no context for
        // building Intents.
        activity = null;
    }

    @Override
    public void onResume() {
        logger.info("onResume");
        super.onResume();

        if (isHidden()) {
            return;
        }
        if (isHidden()) {
            return;
        }

        // The status is refreshed on every visible resume because login or payment may have
        // changed in another screen.
        loginStatus = LoginUtils.getLoginStatus();
        logger.info("onResume,loginStatus : " + loginStatus);
        pendingEventClick = false;

        updateLoginState();
    }

    @Override
    public void update(Observable o, Object data) {
        // A play-history change only reloads the last record; a login change re-reads the status,
        // redraws and may continue a pending action.
        if (o instanceof PlayHistoryObservable) {
            logger.info("playhistory:UserFragmentForHK update getLastPlayHistory");
            loadLastPlayHistory();
        } else if (o instanceof LeLoginUtils) {
            // The login layer sends no data: its last operation tells a new login (2).
            loginStatus = LoginUtils.getLoginStatus();
            // Runs before updateLoginState, so a pending banner click is honored right after
            // login.
            if (pendingEventClick) {
                openEventList();
            }

            updateLoginState();

            handler.sendEmptyMessage(2);
            // Only a new login (operation 2) that this fragment requested leads a non-VIP user
            // straight to the pay screen.
            if (LeLoginUtils.getLastLoginOpt() == 2
                    && LoginUtils.getLoginRequester() == this.hashCode()) {
                if (!LoginUtils.isVIPLogin()) {
                    // 未购买会员
                    PayOtherUtil.jumpPay(activity);
                }
            }
        }
    }

    @Override
    public final void setPageFocusListener(PageFocusListener focusListener) {
        // pageScrollView is assigned in onCreateView, so this must not be called before the view
        // exists.
        pageScrollView.setPageFocusListener(focusListener);
    }

    @Override
    public final void reportPageView() {
        //页面统计
        ReportTools.reportPv(PvDataModel.getBuilder().tid("m").ct(2).cur_url("799").build());
    }

    @Override
    protected void reportPv() {
        // Both reporting entry points send the same page-view event for page "799".
        reportPageView();
    }
}
