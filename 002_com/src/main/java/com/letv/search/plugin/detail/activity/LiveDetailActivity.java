/*
 * Shows a paged grid of live sport or music programs passed in as JSON, marks each as finished,
 * playing or upcoming, and runs the matching action when a tile is clicked. onCreate reads the
 * type and JSON from the intent and fills one of the two program lists. It then runs
 * updateLiveStates on that list, and only afterwards uses findLiveIndex on the computed states to
 * pick the first selection. Clicks, keys and focus changes come back from the adapters to this
 * activity, which reads the row position and action code from view tags. liveResult holds
 * whichever result was parsed and feeds every report, and the voice callbacks are bound once
 * onVoiceReady runs.
 */
package com.letv.search.plugin.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger2;
import com.letv.core.time.TimeProvider;
import com.letv.core.util.StringUtils2;
import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.LiveDetailResultClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.detail.adapter.MusicProgramAdapter;
import com.letv.search.plugin.detail.adapter.SportProgramAdapter;
import com.letv.search.plugin.detail.view.SportPromptDialog;
import com.letv.search.plugin.http.model.search.BaseLiveProgram;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.MusicProgram;
import com.letv.search.plugin.http.model.search.SportProgram;
import com.letv.search.plugin.jump.LiveDetailJumper;
import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.plugin.report.live.LiveBookModel;
import com.letv.search.plugin.report.live.LiveHighLightsModel;
import com.letv.search.plugin.report.live.LivingPlayModel;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.voice.CustomCommandCallback;
import com.letv.search.plugin.voice.PromptScene;
import com.letv.search.plugin.voice.SceneCallback;
import com.letv.search.plugin.voice.SceneVoiceActivity;
import com.letv.search.plugin.voice.ScenePromptUtil;
import com.letv.search.report.reporter.SearchReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//直播列表
public class LiveDetailActivity extends SceneVoiceActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener,
        PageChangeListener
{

    final Logger2 liveDetailLogger = new Logger2("LiveDetailActivity");

    /**
     * Formatting and then parsing the current time with this pattern rounds it down to whole
     * seconds before it is compared with program start and end times.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Compares calendar days, so programs starting on the current day get todayText instead of a
     * dayFormat label.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");

    PageGridView gridView;

    private List<SportProgram> sportPrograms;
    private List<MusicProgram> musicPrograms;

    private SportProgramAdapter sportAdapter;
    private MusicProgramAdapter musicAdapter;

    private TextView liveNameView;
    private ControllableImageView liveLogoView;
    private ImageView logoView;

    private SportPromptDialog detailPopupView;

    /**
     * Points at the same object as sportResult or musicResult, whichever onCreate parsed, so the
     * reporting code can read it without checking liveType.
     */
    private BaseResult liveResult;

    private LiveSportResult sportResult;
    private LiveMusicResult musicResult;

    /**
     * 1 selects the sport list and adapter, 2 the music ones; it is read from the live_type extra,
     * with 1 as the default.
     */
    private int liveType;
    /**
     * Loaded in onCreate before updateLiveStates runs, because it is the play-date label for
     * programs that start on the current day.
     */
    private String todayText;

    // type 1: sport, otherwise music; live state 2: playing, 3: not begun
    private static int findLiveIndex(int type, List<?> list)
    {
        if (list != null && list.size() > 0)
        {
            // Walks the list in order and returns the first playing program; failing that, it
            // returns the program just before the first upcoming one. Example with states [1, 1,
            // 3, 3]: at i = 2 the program is upcoming, so 1 is returned. With [1, 1, 1] nothing
            // matches until the last index, so 2 is returned. An upcoming program at index 0 is
            // passed over because it has no predecessor.
            for (int i = 0; i < list.size(); i++)
            {
                int liveState;
                if (type == 1)
                {
                    liveState = ((SportProgram) list.get(i)).getLiveState();
                }
                else
                {
                    liveState = ((MusicProgram) list.get(i)).getLiveState();
                }

                if ((2 == liveState))
                {
                    return i;
                }

                if (3 == liveState && i > 0)
                {
                    return i - 1;
                }
                else if (i == list.size() - 1)
                {
                    return list.size() - 1;
                }
            }

            return 0;
        }
        else
        {
            // A null or empty list falls back to the first cell.
            return 0;
        }
    }

    /**
     * Sets each program's play-date label and live state in place from its begin and end
     * timestamps against now, so the adapters and findLiveIndex see the results.
     */
    private void updateLiveStates(List<? extends BaseLiveProgram> liveList, long now)
    {
        if (liveList != null && liveList.size() > 0)
        {
            try
            {
                // Formatting then parsing drops the milliseconds, so currentDate is now rounded
                // down to the second.
                Date currentDate = timeFormat.parse(timeFormat.format(new Date(now)));

                for (int i = 0, size = liveList.size(); i < size; i++)
                {
                    BaseLiveProgram program = liveList.get(i);

                    // Programs with either timestamp zero or negative keep whatever date and state
                    // they already had.
                    if (program.getBeginTimeStamp() > 0 && program.getEndTimeStamp() > 0)
                    {
                        Date begTime = new Date(program.getBeginTimeStamp());
                        Date endTime = new Date(program.getEndTimeStamp());

                        String currentDay = dateFormat.format(new Date(now));
                        String liveDay = dateFormat.format(begTime);

                        // Compares yyyy-MM-dd strings, so a program that starts later today still
                        // gets todayText.
                        boolean isToday = !StringUtils2.isEmpty(currentDay) && !StringUtils2.isEmpty(liveDay) && currentDay.equals(liveDay);

                        if (isToday)
                        {
                            program.setPlayDate(todayText);
                        }
                        else
                        {
                            program.setPlayDate(dayFormat.format(begTime));
                        }

                        // 2: playing, 3: not begun, 1: finished
                        if (begTime.before(currentDate) && endTime.after(currentDate))
                        {
                            // Example: begin 10:00, end 12:00 and now 11:00 gives 2; now 09:00
                            // gives 3; now 12:30 gives 1.
                            program.setLiveState(2);
                        }
                        else if (begTime.after(currentDate))
                        {
                            program.setLiveState(3);
                        }
                        else
                        {
                            program.setLiveState(1);
                        }
                    }
                }
            }
            catch (ParseException e)
            {
                // A ParseException can only come from building currentDate before the loop, so in
                // that case no program gets a date or a state.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a search report for booking (1), live play (2) or highlights (3). Any other action
     * code, or a missing server ext model, sends nothing. The position is sent 0-based as a
     * string.
     */
    private void reportLiveAction(int position, int action)
    {
        if (liveResult != null && liveResult.getServerExtModel() != null)
        {
            BaseSearchModel model = null;
            switch (action)
            {
                case 1:// 预约
                    model = new LiveBookModel(liveResult.getServerExtModel().getGid(), String.valueOf(position));
                    break;
                case 2:// 直播播放
                    model = new LivingPlayModel(liveResult.getServerExtModel().getGid(), String.valueOf(position));
                    break;
                case 3:// 精彩回顾
                    model = new LiveHighLightsModel(liveResult.getServerExtModel().getGid(), String.valueOf(position));
                    break;
            }

            if (model != null)
            {
                // The query here comes from SearchReporter, while the click report in onClick
                // takes it from BigDataReporter.
                model.setQuery(SearchReporter.getInstance().getQuery());
                model.setEid(liveResult.getServerExtModel().getEid());
                model.setExperiment_id(liveResult.getServerExtModel().getExperimentId());
                model.setIs_trigger(liveResult.getServerExtModel().getIsTrigger());

                SearchReporter.getInstance().report(model.combineParams());
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Views that lack either tag are ignored: the row index is stored under position_index and
        // the action code as the plain tag.
        if (view.getTag(R.id.position_index) != null && view.getTag() != null)
        {
            int position = (Integer) view.getTag(R.id.position_index);
            int clickType = (Integer) view.getTag();

            BaseLiveProgram program = null;
            // A liveType other than 1 or 2 leaves program null, so the click does nothing.
            switch (liveType)
            {
                case 1:
                    program = sportPrograms.get(position);
                    break;
                case 2:
                    program = musicPrograms.get(position);
                    break;
            }

            if (program != null)
            {
                String platForm = program.getPlatform();

                // show is true when the platform names Mobile without PC or TV; for example
                // "Mobile" gives true and "Mobile,TV" gives false. Such programs get no jump and
                // no report.
                boolean show = !StringUtils2.isEmpty(platForm) && platForm.contains("Mobile") && !platForm.contains("PC") && !platForm.contains("TV");

                if (!show)
                {
                    switch (clickType)
                    {
                        case 1:
                            LiveDetailJumper.jumpToNotice(program);
                            break;
                        case 2:
                            // The booking prompt text is read back from the row's sibling date,
                            // time and team views rather than from the program object.
                            View parent = (View) view.getParent();
                            String beginTime;
                            String name = program.getTitle();

                            if (parent != null)
                            {
                                TextView dateView = (TextView) parent.findViewById(R.id.sport_date);
                                TextView timeView = (TextView) parent.findViewById(R.id.sport_time);

                                TextView team1View = (TextView) parent.findViewById(R.id.sport_team1);
                                TextView team2View = (TextView) parent.findViewById(R.id.sport_team2);

                                CharSequence team1 = team1View.getText();
                                CharSequence team2 = team2View.getText();

                                // The team names replace the title only when both are non-empty,
                                // giving for example "A VS B".
                                if (team1 != null && team2 != null && !StringUtils2.isEmpty(team1.toString()) && !StringUtils2.isEmpty(team2.toString()))
                                {
                                    name = team1.toString() + " VS " + team2.toString();
                                }

                                StringBuilder builder = new StringBuilder();

                                if (dateView.getText() != null && !StringUtils2.isEmpty(dateView.getText().toString()))
                                {
                                    builder.append(dateView.getText().toString());
                                }

                                // The time is appended only when the feature flag allows it, so
                                // the prompt may show only the date.
                                if (timeView.getText() != null && !StringUtils2.isEmpty(timeView.getText().toString()) && FeatureManager.isShowLiveTime())
                                {
                                    builder.append(timeView.getText().toString());
                                }

                                beginTime = builder.toString();

                                // A prompt that is already open is not shown again; hideFocusView
                                // runs before show, and the start time and content are set after
                                // it.
                                if (detailPopupView != null && !detailPopupView.isShowing())
                                {
                                    hideFocusView();
                                    detailPopupView.show();
                                    detailPopupView.setStartTime(beginTime);
                                    detailPopupView.setPromptContent(name);
                                }
                            }

                            // The booking report is sent even when the prompt was not shown.
                            reportLiveAction(position, 1);
                            break;
                        case 4:
                            LiveDetailJumper.jumpToTvLive(program);
                            reportLiveAction(position, 2);
                            break;
                        case 5:
                            // Replay has no reportLiveAction code; it is still counted by the
                            // click report below.
                            LiveDetailJumper.jumpToReplay(program);
                            break;
                        case 6:
                            LiveDetailJumper.jumpToHighlights(program);
                            reportLiveAction(position, 3);
                            break;
                    }

                    // Sent for every click on a recognised program that is not mobile-only,
                    // including action codes no case handles. pos and pos_tab are 1-based, so row
                    // 0 reports "1".
                    if (liveResult != null && liveResult.getServerExtModel() != null)
                    {
                        LiveDetailResultClickModel model = new LiveDetailResultClickModel();
                        model.query = BigDataReporter.getInstance().getQuery();
                        model.dt = liveResult.getDataType() + "";
                        model.eid = liveResult.getServerExtModel().getEid();
                        model.gid = liveResult.getServerExtModel().getGid();
                        if (view instanceof TextView)
                        {
                            // Only text views supply content; other clickable views leave it
                            // unset.
                            model.content = ((TextView) view).getText().toString();
                        }

                        model.pos = (position + 1) + "";
                        model.pos_tab = (position + 1) + "";
                        model.pano_session_id = IDCreator.createPanoSessionId();
                        BigDataReporter.getInstance().reportLiveResultItemClick(model);

                    }

                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        bindFocusView();

        todayText = getResources().getString(R.string.sport_today);

        gridView = (PageGridView) findViewById(R.id.live_pageGridView);

        liveNameView = (TextView) findViewById(R.id.live_name);
        liveLogoView = (ControllableImageView) findViewById(R.id.live_logo);
        logoView = (ImageView) findViewById(R.id.logo);

        detailPopupView = new SportPromptDialog(this);
        // The dismiss listener is attached once here; onClick only ever shows this same dialog
        // instance.
        detailPopupView.setOnDismissListener(new LiveDismissListener(this));

        Intent intent = getIntent();

        if (intent != null)
        {
            liveType = intent.getIntExtra("live_type", 1);
            switch (liveType)
            {
                case 1:
                    try
                    {
                        // Any exception while parsing or reading the program list closes the
                        // activity and returns before any view is filled.
                        sportResult = JSON.parseObject(intent.getStringExtra("live_data"), LiveSportResult.class);
                        sportPrograms = sportResult.getSportProgramDto();
                        liveResult = sportResult;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        finish();
                        return;
                    }
                    break;
                case 2:
                    try
                    {
                        musicResult = JSON.parseObject(intent.getStringExtra("live_data"), LiveMusicResult.class);
                        musicPrograms = musicResult.getMusicProgramDto();
                        liveResult = musicResult;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        finish();
                        return;
                    }

            }
        }

        switch (liveType)
        {
            case 1:
                liveNameView.setText(sportResult.getName());
                break;
            case 2:
                liveNameView.setText(musicResult.getName());
                break;
        }

        String logoUrl = null;
        switch (liveType)
        {
            case 1:
                logoUrl = ((LiveSportResult) liveResult).getTagUrl();
                break;
            case 2:
                logoUrl = ((LiveMusicResult) liveResult).getTagUrl();
                break;
        }

        // With no tag image URL the image is set to GONE, so it takes no space in the layout.
        if (StringUtils2.isEmpty(logoUrl))
        {
            liveLogoView.setVisibility(View.GONE);
        }
        else
        {
            liveLogoView.displayUrl(logoUrl);
            liveLogoView.setVisibility(View.VISIBLE);
        }

        if (FeatureManager.isShowDetailPageLogo())
        {
            logoView.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE, unlike GONE, keeps the logo's space in the layout.
            logoView.setVisibility(View.INVISIBLE);
        }

        switch (liveType)
        {
            case 1:
                // States and dates must be computed before the adapter is built and before
                // findLiveIndex, which reads those states; now comes from TimeProvider.
                updateLiveStates(sportPrograms, TimeProvider.getCurrentTime());
                sportAdapter = new SportProgramAdapter(sportPrograms, this);
                // The items' key and focus events come back to onKey and onFocusChange in this
                // activity.
                sportAdapter.setKeyListener(this);
                sportAdapter.setFocusListener(this);
                gridView.setListAdapter(sportAdapter);
                gridView.setSelection(findLiveIndex(1, sportPrograms));
                break;
            case 2:
                updateLiveStates(musicPrograms, TimeProvider.getCurrentTime());
                musicAdapter = new MusicProgramAdapter(musicPrograms, this);
                musicAdapter.setKeyListener(this);
                musicAdapter.setFocusListener(this);
                gridView.setListAdapter(musicAdapter);
                gridView.setSelection(findLiveIndex(2, musicPrograms));
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // The scale effect applies only while the focus feature flag is off. A focused item grows
        // to 110% and is drawn on top, and invalidating the parent redraws its siblings in the new
        // order. Losing focus resets the scale to 100%.
        if (!FeatureManager.isShowFocus())
        {
            if (hasFocus)
            {
                view.setScaleX(1.1f);
                view.setScaleY(1.1f);
                view.bringToFront();
                if (view.getParent() instanceof View)
                {
                    ((View) view.getParent()).invalidate();
                }
            }
            else
            {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Only key-down events are examined; returning false leaves the key to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Every view this listener is attached to must carry both tags.
            int position = (Integer) view.getTag(R.id.position_index);
            int type = (Integer) view.getTag(R.id.sport_item_type);
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Type 1 items consume RIGHT at the grid's last position, so focus cannot
                    // leave the grid to the right.
                    if (type == 1 && gridView.isLastPosition(position))
                    {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Type 2 items move the selection one row at a time. DOWN from row 3 selects
                    // row 4 when getChildCount() is above 4, and UP stops at row 0.
                    if (type == 2 && gridView.getChildCount() > position + 1)
                    {
                        gridView.setSelection(position + 1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (type == 2 && position > 0)
                    {
                        gridView.setSelection(position - 1);
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    @Override
    public final void onPageChanged(int currentIndex, int lastIndex)
    {

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Sent on every pause, while onResume sends the matching start report only when liveResult
        // has a server ext model.
        BigDataReporter.getInstance().reportActivityEnd("07000000");
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Every resume, not just the first, reports a detail show with a newly created session id.
        if (liveResult != null && liveResult.getServerExtModel() != null)
        {
            DetailShowModel model = new DetailShowModel();
            model.query = BigDataReporter.getInstance().getQuery();
            model.dt = liveResult.getDataType() + "";
            model.eid = liveResult.getServerExtModel().getEid();
            model.pano_session_id = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().repotLiveDetailShow(model);

            BigDataReporter.getInstance().reportActivityStart("07000000");
        }
    }

    @Override
	public void onBackPressed()
	{
        super.onBackPressed();
	}

    /**
     * Built during field initialisation with this activity; onVoiceReady hands them to the voice
     * scene.
     */
    private final CustomCommandCallback playVoiceCommand = new LivePrevListener(this);
    private final CustomCommandCallback navigateVoiceCommand = new LiveNextListener(this);
    private SceneCallback selectVoiceCallback = new LiveGridSelectListener(this);
    private final CustomCommandCallback closeVoiceCommand = new LiveDetailVoiceListener(this);

    @Override
    protected final void onVoiceReady()
    {
        // Without a voice controller, nothing is registered.
        if (voiceController != null)
        {
            showPageButtons(playVoiceCommand, navigateVoiceCommand);

            bindGridListener(selectVoiceCallback);

            showPageNumbers(closeVoiceCommand);

            // The prompt is applied and the scene updated only after all commands are bound.
            ScenePromptUtil.applyPrompt(voiceController, this, PromptScene.DETAIL_SCENE);
            voiceController.updateScene();
        }
    }
}
