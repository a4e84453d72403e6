/*
 * Builds and binds the rows of the "my" page's main list, each row showing an icon, a title and a
 * live status line. initData picks one of three row sets: a full set with an extra invite row
 * first, a full set without it, or a shorter set on devices DevicesUtils reports as other devices.
 * getView maps each position to a row kind by adding one when the invite row is absent, then hands
 * the row to letvAdaption or thirdAdaption, which fill the status text. That text comes from state
 * set by the owner (last play record, last collection), static fields on MyLetvActivity, saved
 * player settings, package info and a message content provider.
 */
package com.letv.tv.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvGlobalData;
import com.letv.tv.PackageSetting;
import com.letv.tv.R;
import com.letv.tv.activity.MyLetvActivity;
import com.letv.tv.activity.PlayerSettingActivity;
import com.letv.core.model.CollectInfo;
import com.letv.tv.model.MessageModel;
import com.letv.tv.model.MyletvInfo;
import com.letv.tv.model.PlayerSettings;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.utils.LoginUtils;

import java.util.ArrayList;

/**
 * 我的页面中主列表适配器
 * 
 */
public class MyLetvListAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener, PackageSetting {

    /** 邀请 **/
    private static final int INVOKE = 0;
    /** 我的账户 **/
    private static final int MY_ACCOUNT = 1;
    /** 购买套餐 **/
    private static final int GET_PRICE = 2;
    /** 播放记录 **/
    private static final int HISTORY = 3;
    /** 收藏和追剧 **/
    private static final int COLLECT = 4;
    /** 下载管理 **/
    private static final int DOWNLOAD = 5;
    /** 播放设置 **/
    private static final int SETTING = 6;
    /** 测速页面 **/
    private static final int VELOCIMETRY = 7;
    /** 第三方测速 **/
    private static final int VELOCIMETRY_FOR_THIRD = 6;
    /** 我的消息 **/
    private static final int MESSAGE = 8;
    /** 关于我们 **/
    private static final int ABOUT = 9;
    /** 第三方关于我们 **/
    private static final int ABOUT_FOR_THIRD = 7;
    /** 第三方播放设置 **/
    private static final int SETTING_FOR_THIRD = 5;
    /** 收藏 */
    private static final int COLLECT_STATUS = 1;
    /** 追剧 */
    private static final int FOWLLOW_STATUS = 2;
    /** 上下文对象 */
    private final Context mContext;
    /** ListView */
    private final ListView mListView;
    /** 布局管理 */
    private final LayoutInflater mLayoutInflater;
    /** 列表数据 */
    private ArrayList<MyletvInfo> myletvInfoList;
    /**
     * letv标题列表
     */
    private final int functionStrings[] = {R.string.my_letv_my_account, R.string.my_letv_buy_package, R.string.my_letv_play_record,
            R.string.my_letv_play_list, R.string.my_letv_download_record, R.string.my_letv_play_setting, R.string.my_letv_velocimetry_title,
            R.string.my_letv_my_message, R.string.my_letv_about_us};
    /**
     * Parallel to functionStrings: entry i of each array describes the same row, so both must keep
     * the same length and order.
     */
    private final int functionIcons[] = {R.drawable.my_letv_my_account_icon, R.drawable.my_letv_buy_package_icon, R.drawable.my_letv_play_record_icon,
    		R.drawable.my_letv_collect, R.drawable.my_letv_download_record_icon, R.drawable.my_letv_play_setting_icon, R.drawable.myletv_velocimetry,R.drawable.my_message,
            R.drawable.my_letv_about_us_icon};
    /**
     * 第三方标题列表
     */
    private final int functionStrings_for_third[] = {R.string.my_letv_my_account, R.string.my_letv_buy_package, R.string.my_letv_play_record,
            R.string.my_letv_play_list, R.string.my_letv_play_setting, R.string.my_letv_velocimetry_title, R.string.my_letv_about_us};
    /**
     * Parallel to functionStrings_for_third; the seven entries match the seven row kinds that
     * thirdAdaption handles.
     */
    private final int functionIcons_for_third[] = {R.drawable.my_letv_my_account_icon, R.drawable.my_letv_buy_package_icon,
            R.drawable.my_letv_play_record_icon, R.drawable.my_letv_collect, R.drawable.my_letv_play_setting_icon, R.drawable.myletv_velocimetry,
            R.drawable.my_letv_about_us_icon};
    /** 用户最近一次播放记录 */
    private UserPlayLog lastPlayHistory;
    /** 用户是否登录 */
    private boolean mIsLogin = false;
    /** 用户是否选中播放记录 */
    private boolean isPlayHistorySelected;
    /** 用户最后一次收藏 */
    private CollectInfo lastCollectInfo;

    /**
     * True only for a logged-out user on a non-other device whose stored invoke state is not "1".
     * getView calls this again, so its answer must still match what initData used when the list
     * was built.
     */
    public boolean shouldShowInvoke() {
        // Because of the device check, other devices never get the invite row, so their positions
        // always shift by one in getView.
        return (!mIsLogin && !DevicesUtils.isOtherDevice() && (!LoginUtils.getInvokeState(mContext).equals("1")));
    }

    /** position */
    private int lastPos;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param listView
     *            ListView对象
     */
    public MyLetvListAdapter(Context context, ListView listView, boolean isLogin) {
        mContext = context;
        mListView = listView;
        // Registers this adapter for selection events on the list it was built for.
        mListView.setOnItemSelectedListener(this);
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIsLogin = isLogin;
        // Builds the row list right away, so getCount is valid before the first layout.
        initData();
    }

    /** 初始化数据 */
    private void initData() {
        // Starts a fresh list on every call, so notifyData can rebuild it without leaving
        // duplicate rows behind.
        myletvInfoList = new ArrayList<MyletvInfo>();
        if (shouldShowInvoke()) {
            MyletvInfo myletvInfo = new MyletvInfo();
            // The invite row takes id 0, and the loop below gives the regular rows ids 1 to 9,
            // matching the constants from INVOKE to ABOUT.
            myletvInfo.setFunctionId(0);
            myletvInfo.setFunctionIco(R.drawable.my_letv_invoke);
            myletvInfo.setFunctionString(R.string.my_letv_invoke);
            myletvInfoList.add(myletvInfo);
            for (int i = 0; i < functionStrings.length; i++) {
                myletvInfo = new MyletvInfo();
                myletvInfo.setFunctionId(i + 1);
                myletvInfo.setFunctionIco(functionIcons[i]);

                myletvInfo.setFunctionString(functionStrings[i]);

                myletvInfoList.add(myletvInfo);
            }
        } else {
            // Without the invite row, ids start at 0, one less than the row kind; getView adds the
            // one back.
            if (!DevicesUtils.isOtherDevice()) {
                for (int i = 0; i < functionStrings.length; i++) {
                    MyletvInfo myletvInfo = new MyletvInfo();
                    myletvInfo.setFunctionId(i);
                    myletvInfo.setFunctionIco(functionIcons[i]);

                    myletvInfo.setFunctionString(functionStrings[i]);

                    myletvInfoList.add(myletvInfo);
                }
            } else {
                // Other devices get seven rows; with the offset, they map to kinds 1 to 7, which
                // thirdAdaption reads as account, price, history, collect, setting, speed test and
                // about.
                for (int i = 0; i < functionStrings_for_third.length; i++) {
                    MyletvInfo myletvInfo = new MyletvInfo();
                    myletvInfo.setFunctionId(i);
                    myletvInfo.setFunctionIco(functionIcons_for_third[i]);

                    myletvInfo.setFunctionString(functionStrings_for_third[i]);

                    myletvInfoList.add(myletvInfo);
                }
            }
        }
    }

    /**
     * Ten rows with the invite row, nine without it, seven on other devices.
     */
    public int getCount() {
        return myletvInfoList.size();
    }

    /**
     * Returns no item, so callers go by position and the row kinds rather than by the item.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses a recycled row through its ViewHolder tag, fills the status text for the row's kind,
     * and then sets icon and title from the list entry.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.my_letv_main_list_item, null);
            holder.myLetvImage = (ImageView) convertView.findViewById(R.id.my_letv_list_img);
            holder.myLetvName = (TextView) convertView.findViewById(R.id.my_letv_list_name);
            holder.myLetvContent = (TextView) convertView.findViewById(R.id.my_letv_list_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resets the ellipsize mode on each bind, because history can switch a recycled row to
        // END.
        holder.myLetvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        boolean isNeedSetImage = true;

        // Turns the list position into a row kind. For example, when the invite row is absent,
        // position 0 becomes MY_ACCOUNT (1) and position 8 becomes ABOUT (9). When it is shown,
        // position 0 is INVOKE. If the login or invoke state changes, notifyData must run first,
        // or the offset and the list disagree.
        int selectPosition;
        if (shouldShowInvoke()) {
            selectPosition = position;
        } else {
            selectPosition = position + 1;
        }

        Log.d("collect", "selectPosition ==" + selectPosition);

        // The two device families need separate switches, because the third-party constants reuse
        // the values 5 to 7 with other meanings.
        if (DevicesUtils.isOtherDevice()) {
            thirdAdaption(position, holder, selectPosition);

        } else {

            letvAdaption(position, holder, selectPosition);
        }

        Log.d("collect", "position==" + position);

        // Runs after the per-kind method, so the icon and title set here are the ones the row ends
        // with.
        if (isNeedSetImage) {
            holder.myLetvImage.setImageResource(myletvInfoList.get(position).getFunctionIco());
        }
        holder.myLetvName.setText(myletvInfoList.get(position).getFunctionString());

        return convertView;
    }

    /**
     * thirdAdaption
     * 
     * @param position
     * @param holder
     * @param selectPosition
     * @return void
     */
    private void thirdAdaption(int position, ViewHolder holder, int selectPosition) {
        // Covers kinds 0 to 7 with the _FOR_THIRD constants for 5 to 7. Any other kind clears the
        // status text, so a recycled row keeps no old content.
        switch (selectPosition) {
            case INVOKE:
                holder.myLetvContent.setText(mContext.getString(R.string.my_letv_invoke_title));
                break;
            case MY_ACCOUNT:
                // 我的账户
                myAccount(holder);
                break;
            case GET_PRICE:
                // 获取套餐，用于购买
                getPrice(holder);
                break;
            case HISTORY:
                // 播放记录
                history(holder);
                break;
            case COLLECT:
                // 收藏
                collect(holder);
                break;
            case SETTING_FOR_THIRD:
                // 播放设定
                setting(holder);
                break;
            case VELOCIMETRY_FOR_THIRD:
                // 测速
                velocimetry(position, holder);
                break;
            case ABOUT_FOR_THIRD:
                about(holder);
                break;
            default:
                holder.myLetvContent.setText("");
                break;
        }
    }

    /**
     * letvAdaption
     * 
     * @param position
     * @param holder
     * @param selectPosition
     * @return void
     */
    private void letvAdaption(int position, ViewHolder holder, int selectPosition) {
        // Covers kinds 0 to 9 for regular devices. Unknown kinds clear the status text.
        switch (selectPosition) {
            case INVOKE:
                holder.myLetvContent.setText(mContext.getString(R.string.my_letv_invoke_title));
                break;
            case MY_ACCOUNT:
                // 我的账户
                myAccount(holder);
                break;
            case GET_PRICE:
                // 获取套餐，用于购买
                getPrice(holder);
                break;
            case HISTORY:
                // 播放记录
                history(holder);
                break;
            case COLLECT:
                // 收藏
                collect(holder);
                break;
            case DOWNLOAD:
                // 下载管理
                holder.myLetvContent.setText(mContext.getString(R.string.my_letv_manager_download));
                break;
            case SETTING:
                // 播放设定
                setting(holder);
                break;
            case VELOCIMETRY:
                // 测速
                velocimetry(position, holder);
                break;
            case MESSAGE:
                // 消息
                message(position, holder);
                break;
            case ABOUT:
                // 关于我们
                about(holder);
                break;
            default:
                holder.myLetvContent.setText("");
                break;
        }
    }

    /**
     * 播放设定
     * 
     * @param holder
     * @return void
     */
    private void setting(ViewHolder holder) {
        // Reads the saved player settings each time the row is bound, so changes show on the next
        // refresh.
        PlayerSettings model = PlayerSettingActivity.loadSettings();

        String quality = model.getDefaultStream();
        String quality_display;
        // A null stream code means no choice was saved, so the default label is shown; otherwise
        // StreamCode supplies the display name.
        if (quality == null) {
            quality_display = mContext.getString(R.string.playersetting_default);
        } else {
            StreamCode streamCode = StreamCode.parse(quality);
            quality_display = streamCode.getName();
        }

        String livestream = model.getLiveStream();
        String livestream_display;
        if (livestream == null) {
            livestream_display = mContext.getString(R.string.playersetting_default);
        } else {
            StreamCode streamCode = StreamCode.parse(livestream);
            livestream_display = streamCode.getName();
        }

        String autoplay = null;
        if (model.isAutoNextEnabled()) {
            autoplay = mContext.getString(R.string.playersetting_open);
        } else {
            autoplay = mContext.getString(R.string.playersetting_close);
        }
        String content;
        // The regular template takes three arguments (quality, live stream, autoplay). The
        // third-party template has no live-stream slot and takes only quality and autoplay.
        if (!DevicesUtils.isOtherDevice()) {
            content = String.format(mContext.getString(R.string.my_letv_playersetting), quality_display, livestream_display, autoplay);
        } else {
            content = String.format(mContext.getString(R.string.my_letv_playersetting_third), quality_display, autoplay);
        }

        holder.myLetvContent.setText(content);

    }

    /**
     * 我的账户
     * 
     * @param holder
     * @return void
     */
    private void myAccount(ViewHolder holder) {
        // Reads the login state from LoginUtils directly, not from mIsLogin, so this row follows
        // the current login even before notifyData runs.
        if (LoginUtils.isLogin(mContext)) {
            String tip = "";
            // Package type and valid date come from the static MyLetvActivity.userAccount. Each
            // part is added only when non-empty, and the type is prefixed with two spaces to set
            // it apart from the login name.
            if (MyLetvActivity.userAccount != null) {
                if (!StringUtils.equalsNull(MyLetvActivity.userAccount.getPackageType())) {
                    tip = "  " + MyLetvActivity.userAccount.getPackageType();
                }

                if (!StringUtils.equalsNull(MyLetvActivity.userAccount.getValidDate())) {
                    tip += mContext.getString(R.string.my_letv_available_date) + MyLetvActivity.userAccount.getValidDate();
                }
            }

            holder.myLetvContent.setText(LetvGlobalData.getLoginNameForShow(mContext) + tip);
        } else {
            holder.myLetvContent.setText(mContext.getString(R.string.my_letv_should_login));
        }

    }

    /**
     * 播放历史
     * 
     * @param holder
     * @return void
     */
    private void history(ViewHolder holder) {

        // While MyLetvActivity is still loading history, only a loading message is shown, and the
        // ellipsize mode below is not touched.
        if (MyLetvActivity.isLoadingHistory) {
            holder.myLetvContent.setText(mContext.getString(R.string.myletv_txt1));

        } else {
            if (lastPlayHistory == null) {
                holder.myLetvContent.setText(R.string.nohistory);
            } else {
                // An unparsable category id becomes 0 and falls into the plain video name branch.
                int type = ParseUtil.parseInt(lastPlayHistory.getCategoryId(), 0);

                StringBuilder videoName = new StringBuilder();
                // 拼接影片名称和集数或期数
                if (type == 4 || type == 5 || type == 6 || type == 78) {
                    // Categories 5 and 6 get the episode-number suffix, 78 gets the issue-number
                    // suffix, and 4 shows only the album name.
                    videoName.append(lastPlayHistory.getAlbumName());
                    if (type == 5 || type == 6) {
                        videoName.append(mContext.getString(R.string.my_letv_di));
                        videoName.append(lastPlayHistory.getSeriesNum());
                        // 集
                        videoName.append(mContext.getString(R.string.my_letv_ji));
                    } else if (type == 78) {
                        videoName.append(mContext.getString(R.string.my_letv_di));
                        // 期
                        videoName.append(lastPlayHistory.getSeriesNum());
                        videoName.append(mContext.getString(R.string.my_letv_qi));
                    }
                } else {
                    videoName.append(lastPlayHistory.getVideoName());
                }

                String vid = videoName.toString();
                String srcString = mContext.getString(R.string.my_letv_playhistory_progress);
                String srcString2 = mContext.getString(R.string.my_letv_playhistory_progress2);
                String playString = mContext.getString(R.string.my_letv_playhistory_belowzero);
                long playedTime = lastPlayHistory.getPlayTime();
                long duration = lastPlayHistory.getDuration();

                // 时长为-1时按时分秒显示播放时间
                if (duration == -1) {
                    // When duration is -1, the played time in milliseconds is split into hours,
                    // minutes and seconds. For example, 3725000 ms gives 3725 s, 62 min and 5 s,
                    // then 1 h and 2 min, shown as 1:02:05. A zero time shows the not-yet-played
                    // text instead.
                    int playSec = (int) (playedTime / 1000);
                    int playMin = playSec / 60;
                    int playHour = 0;
                    playSec = playSec % 60;
                    playHour = playMin / 60;
                    playMin = playMin % 60;
                    srcString2 = String.format(srcString2, vid, playHour, playMin, playSec);
                    playString = String.format(playString, vid);
                    if (playHour == 0 && playMin == 0 && playSec == 0) {
                        holder.myLetvContent.setText(playString);

                    } else {
                        holder.myLetvContent.setText(srcString2);
                    }
                } else {
                    playString = String.format(playString, vid);
                    // 考虑除数为0的情况
                    int percent = 0;
                    // Uses integer percent of played over duration. For example, 600000 of 2400000
                    // ms gives 25. A zero duration is kept at 0 to avoid dividing by zero.
                    if (duration == 0) {
                        percent = 0;

                    } else {
                        percent = (int) ((playedTime * 100) / duration);

                    }

                    // 进度100%
                    if (lastPlayHistory.getIsEnd() != null && lastPlayHistory.getIsEnd()) {
                        // A finished flag forces 100, and anything over 100 is capped, so the
                        // checks below see values from 0 to 100.
                        percent = 100;
                    }

                    if (percent > 100) {
                        percent = 100;
                    }

                    if (percent == 0) {
                        holder.myLetvContent.setText(playString);
                    } else {
                        int playMin = 0;// 分钟
                        // Whole minutes played. For example, 600000 ms gives 10, which fills the
                        // minutes-progress template. Under a minute, only a finished record shows
                        // the watched-over text; otherwise the not-yet-played text is shown.
                        playMin = (int) ((playedTime) / (60 * 1000));

                        if (playMin > 0) {
                            srcString = String.format(srcString, vid, playMin);
                            holder.myLetvContent.setText(srcString);
                        } else {
                            if (percent == 100) {
                                holder.myLetvContent.setText(mContext.getString(R.string.my_letv_lookover) + vid);

                            } else {
                                holder.myLetvContent.setText(playString);
                            }

                        }

                    }
                }
            }

            // A selected history row scrolls its text as a marquee; an unselected one is cut off
            // with an ellipsis at the end.
            if (isPlayHistorySelected) {
                holder.myLetvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                holder.myLetvContent.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /**
     * 购买套餐
     * 
     * @param holder
     * @return void
     */
    private void getPrice(ViewHolder holder) {
        // Shows the description of the first entry in MyLetvActivity.priceInfos. When the list is
        // null or empty, or the description is null, the status text is left as it was.
        if (MyLetvActivity.priceInfos != null && !MyLetvActivity.priceInfos.isEmpty()) {
            // 套餐描述
            String packageDiscription = MyLetvActivity.priceInfos.get(0).getDesc();
            if (packageDiscription != null) {
                holder.myLetvContent.setText(packageDiscription);
            }
        }
    }

    /**
     * 测速
     * 
     * @param position
     * @param holder
     * @return void
     */
    private void velocimetry(int position, ViewHolder holder) {
        // Uses position directly as the index into the regular-device arrays; getView replaces the
        // icon and title afterwards.
        holder.myLetvImage.setImageResource(functionIcons[position]);
        holder.myLetvName.setText(functionStrings[position]);
        holder.myLetvContent.setText(R.string.my_letv_velocimetry_content);
    }

    /**
     * 关于我们
     * 
     * @param holder
     * @return void
     */
    private void about(ViewHolder holder) {
        // Shows the app's own versionName from PackageManager. If the lookup throws, the trace is
        // printed and the text is left unchanged.
        String versionName = "";
        try {
            String pkName = mContext.getPackageName();
            versionName = mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
            holder.myLetvContent.setText(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示消息
    private void message(int position, ViewHolder holder) {
        holder.myLetvImage.setImageResource(functionIcons[position]);
        holder.myLetvName.setText(functionStrings[position]);
        // Queries the message provider each time the row is bound. With no message, a default
        // prompt is shown; otherwise the newest title is put into the message template.
        MessageModel msg = getCurrentMessageFromDB();
        if (msg == null) {
            holder.myLetvContent.setText(R.string.my_letv_myletv_content);
        } else {

            String message = mContext.getString(R.string.my_letv_my_message_title);
            String title = msg.getTitle();
            String mess = String.format(message, title);
            holder.myLetvContent.setText(mess);
        }

    }

    /**
     * 收藏和追剧
     * @param holder
     */
    private void collect(ViewHolder holder) {
        // While MyLetvActivity is still loading the play list, only a loading message is shown.
        if (MyLetvActivity.isLoadingPlayList) {
            holder.myLetvContent.setText(mContext.getString(R.string.myletv_playlist));
            Log.d("collect", "collect isLoadingPlayList");

            holder.myLetvImage.setImageResource(R.drawable.my_letv_collect);
        } else {
            if (lastCollectInfo == null) {
                holder.myLetvImage.setImageResource(R.drawable.my_letv_collect);
                holder.myLetvContent.setText(R.string.noplaylist);
            } else {
                // From type 1 is a collection and 2 is a followed series, which also appends the
                // video status. Any other value leaves the status text unchanged.
                switch (lastCollectInfo.getFromtype()) {
                    case 1:// 收藏
                        String tip = mContext.getString(R.string.my_letv_look_your_collection);// 看你的收藏
                        String collectString = tip + "<<" + lastCollectInfo.getTitle() + ">>" + mContext.getString(R.string.my_letv_ba);// "》吧"
                        holder.myLetvContent.setText(collectString);
                        break;
                    case 2:// 追剧
                        String lastCollect = mContext.getString(R.string.my_letv_your_lastcollect) + "<<" + lastCollectInfo.getTitle() + ">>"
                                + lastCollectInfo.getVideoStatus();
                        holder.myLetvContent.setText(lastCollect);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /** 刷新数据 */
    public void notifyData() {
        // Re-reads the login state before rebuilding, so shouldShowInvoke and the row set agree.
        // Then tells the list to rebind every row.
        mIsLogin = LoginUtils.isLogin(mContext);
        initData();
        notifyDataSetChanged();
    }

    /**
     * Caches the three child views of a row, so rebinding skips the findViewById calls.
     */
    public static class ViewHolder {
        public ImageView myLetvImage;
        public TextView myLetvName;
        public TextView myLetvContent;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    public void onNothingSelected(AdapterView<?> view) {
    }

    public UserPlayLog getLastPlayHistory() {
        return lastPlayHistory;
    }

    public void setLastPlayHistory(UserPlayLog lastPlayHistory) {
        // Only stores the value; the owner must call notifyDataSetChanged or notifyData for the
        // history row to redraw.
        this.lastPlayHistory = lastPlayHistory;
    }

    public CollectInfo getLastCollectInfo() {
        return lastCollectInfo;
    }

    public void setLastCollectInfo(CollectInfo lastCollectInfo) {
        this.lastCollectInfo = lastCollectInfo;
    }

    /**
     * 设置播放记录是否选中
     */
    public void setPlayHistoySelected(boolean isPlayHistorySelected) {
        // Read by history on the next bind to choose between marquee and end ellipsis.
        this.isPlayHistorySelected = isPlayHistorySelected;
    }

    /**
     * 从消息数据库中取最新的一条消息
     */
    private MessageModel getCurrentMessageFromDB() {
        // Returns the newest message, or null when the provider gives no cursor or no rows.
        MessageModel message = null;
        ContentResolver resolver = mContext.getContentResolver();
        // Sorts by time descending, so the first row read is the newest.
        Cursor cursor = resolver.query(Uri.parse("content://com.letv.tv.providers.messageprovider/message"), null, null, null, " time DESC");
        if (cursor != null) {
            ArrayList<MessageModel> messagesList = new ArrayList<MessageModel>();
            while (cursor.moveToNext()) {
                MessageModel model = new MessageModel();
                // Columns are read by index in this order: id, title, content, type, type name,
                // icon and time. The provider's column order must match.
                model.setId(cursor.getInt(0));
                model.setTitle(cursor.getString(1));
                model.setContent(cursor.getString(2));
                model.setType(cursor.getInt(3));
                model.setTypename(cursor.getString(4));
                model.setIcon(cursor.getString(5));
                model.setTime(cursor.getString(6));
                messagesList.add(model);
            }
            // Closes the cursor once every row has been read.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Every row is read, but only the first (newest) one is returned.
            if (messagesList.size() >= 1) {
                message = messagesList.get(0);
            }
        }
        return message;
    }
}
