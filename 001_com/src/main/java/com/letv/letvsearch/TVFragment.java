/*
 * Shows the TV schedule for one channel, split over four tabs. The first two tabs filter fullList
 * into programs before noon and from noon on, and the last two do the same with secondList.
 * onCreateView reads the arguments and resources, shows a loading indicator and starts
 * TVScheduleLoadTask. toListModels and computeState turn the page beans into list models, each
 * tagged with one of three state labels. A single SearchMoveFocus box in rootLayout follows focus
 * across the play button, the tabs and the grid. The play button sends the first program of the
 * current tab to the SearchStateCallback.
 */
package com.letv.letvsearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.base.ImageProcessor;
import com.letv.core.utils.AsyncRunner;
import com.letv.core.utils.ImageUtils;
import com.letv.letvsearch.adapter.TVProgramAdapter;
import com.letv.letvsearch.callback.SearchStateCallback;
import com.letv.letvsearch.model.TVDetailListModel;
import com.letv.letvsearch.model.TVDetailPageBean;
import com.letv.letvsearch.utils.LoadingUtils;
import com.letv.letvsearch.view.SearchMoveFocus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TVFragment
  extends BaseFragment
  implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, ImageProcessor
{
  private final int typeOne = 1;
  private final int typeTwo = 2;
  TextView firstTab;
  /**
   * Subtracted from a view's x and y so the focus box starts slightly above and left of the view
   * it surrounds.
   */
  float focusOffset;
  /**
   * Added to a view's width and height so the focus box is larger than the view it surrounds.
   */
  private float focusPadding;
  GridView gridView;
  SearchMoveFocus focusMover;
  private RelativeLayout rootLayout;
  /**
   * End-of-day clock text from resources, used as the end time of the last program in
   * toListModels.
   */
  String endTime;
  private TextView playButton;
  private TextView titleView;
  private int normalColor;
  private int selectedColor;
  /**
   * Source for the first two tabs; secondList is the source for the third and fourth.
   */
  ArrayList<TVDetailListModel> fullList;
  ArrayList<TVDetailListModel> secondList;
  private ImageView posterView;
  private TVProgramAdapter adapter;
  private Context context;
  private String cnName;
  String enName;
  private String imageUrl;
  /**
   * State label for a program that is neither wholly over nor still to come; stateBefore and
   * stateAfter cover those two cases in computeState.
   */
  private String stateDefault;
  String stateAfter;
  private String stateBefore;
  Handler handler;
  TextView secondTab;
  private TextView thirdTab;
  private TextView fourthTab;
  SearchStateCallback listener;
  /**
   * True between onAttach and onDetach.
   */
  boolean attached;
  /**
   * Date prefix that buildPlayUrl puts in front of the start time; while it is empty, no play url
   * is built.
   */
  String startParam;
  /**
   * Last non-empty result of filterByTime; the play button reads its first entry.
   */
  ArrayList<TVDetailListModel> filteredList;
  boolean isMorning = true;
  private final AdapterView.OnItemSelectedListener itemSelectedListener = new TVItemSelectedListener(this);
  private final AdapterView.OnItemClickListener itemClickListener = new TVItemClickListener(this);

  // Appends the start date and the colon-free start time to the given url
  String buildPlayUrl(String baseUrl, String time)
  {
    // Returns null when any input is empty. Example: baseUrl "u", startParam "D" and time "20:30"
    // give "u&start=D2030".
    return (!TextUtils.isEmpty(baseUrl)) && (!TextUtils.isEmpty(startParam)) && (!TextUtils.isEmpty(time))
        ? baseUrl + "&start=" + startParam + time.replaceAll(":", "") : null;
  }

  // Formats the day after the given millisecond timestamp as yyyyMMdd
  static String nextDate(String millis)
  {
    String result;
    if (TextUtils.isEmpty(millis))
    {
      result = null;
    }
    else
    {
      // Long.valueOf throws NumberFormatException for non-numeric text. The Calendar uses the
      // default time zone, so the date follows the device's zone.
      Date date = new Date(Long.valueOf(millis).longValue());
      Calendar calendar = new GregorianCalendar();
      calendar.setTime(date);
      // Adding one day carries over month and year ends; for example, the last day of a month
      // becomes the first of the next.
      calendar.add(Calendar.DATE, 1);
      Date nextDay = calendar.getTime();
      result = new SimpleDateFormat("yyyyMMdd").format(nextDay);
    }
    return result;
  }

  /**
   * Turns each bean into a list model. The program's end is the next program's start time, or
   * endTime for the last one. withState false marks every model with stateAfter instead of
   * comparing against now. Null or empty input gives null, not an empty list.
   */
  ArrayList<TVDetailListModel> toListModels(ArrayList<TVDetailPageBean> beans, String now, boolean withState)
  {
    ArrayList<TVDetailListModel> models;
    if ((beans != null) && (beans.size() != 0))
    {
      models = new ArrayList<TVDetailListModel>();
      for (int i = 0; i < beans.size(); i++)
      {
        TVDetailPageBean bean = beans.get(i);
        TVDetailListModel model = new TVDetailListModel();
        model.mTVListStartTime = bean.getPlayTime();
        model.mTVListContent = bean.getTitle();
        model.mTVListUrl = bean.getLiveUrl();
        // The last program ends at the end of the day
        String nextStart = i == beans.size() - 1 ? endTime : beans.get(i + 1).getPlayTime();
        if (withState)
          model.mTVListState = computeState(bean.getPlayTime(), nextStart, now);
        else
          model.mTVListState = stateAfter;
        models.add(model);
      }
    }
    else
    {
      models = null;
    }
    return models;
  }

  /**
   * Formats millis as HH:mm in the default zone and compares it with 12:00. The check is strict,
   * so 12:00 counts as morning and 12:01 does not. Empty input leaves isMorning unchanged.
   */
  void updateMorningFlag(String millis)
  {
    Date noon = null;
    if (!TextUtils.isEmpty(millis))
    {
      String time = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(millis).longValue()));
      if (!TextUtils.isEmpty(time))
      {
        Date current = null;
        try
        {
          current = new SimpleDateFormat("HH:mm").parse(time);
          noon = new SimpleDateFormat("HH:mm").parse("12:00");
        }
        catch (ParseException exception)
        {
          exception.printStackTrace();
        }
        if (current.after(noon))
          isMorning = false;
        else
          isMorning = true;
      }
    }
  }

  /**
   * Each call creates a new box and adds it to rootLayout, so callers remove or reuse the existing
   * box first. Example: a 100x40 view at (200,300), with padding 20 and offset 10, gets a 120x60
   * box at (190,290).
   */
  private void showFocusBox(View view, int x, int y)
  {
    focusMover = new SearchMoveFocus(context, null);
    rootLayout.addView(focusMover);
    focusMover.setup(view.getWidth() + (int)focusPadding, view.getHeight() + (int)focusPadding, x - (int)focusOffset, y - (int)focusOffset);
  }

  /**
   * Keeps programs that start strictly before 12:00 for morning and at 12:00 or later otherwise.
   * The result is also stored in filteredList, which the play button reads.
   */
  private ArrayList<TVDetailListModel> filterByTime(ArrayList<TVDetailListModel> list, boolean morning)
  {
    ArrayList<TVDetailListModel> result = null;
    if ((list != null) && (list.size() != 0))
    {
      ArrayList<TVDetailListModel> matched = new ArrayList<TVDetailListModel>();
      Date noon = null;
      Date startDate = null;
      for (int i = 0; i < list.size(); i++)
      {
        TVDetailListModel model = list.get(i);
        try
        {
          // Both values parse as HH:mm on the same base day, so before() compares only the clock
          // time.
          startDate = new SimpleDateFormat("HH:mm").parse(model.mTVListStartTime);
          noon = new SimpleDateFormat("HH:mm").parse("12:00");
        }
        catch (ParseException exception)
        {
          exception.printStackTrace();
        }
        if (morning)
        {
          if (startDate.before(noon))
            matched.add(model);
        }
        else if (!startDate.before(noon))
          matched.add(model);
      }
      result = matched;
      // Only a non-empty input reaches here. Null or empty input returns null and leaves
      // filteredList as it was.
      filteredList = matched;
    }
    return result;
  }

  /**
   * Compares clock times only. Example with start 10:00 and end 11:00: at 11:30 both are before
   * now, giving stateBefore; at 09:00 the start is after now, giving stateAfter; at 10:30, or
   * exactly at 10:00, the result is stateDefault. Returns null when any input is empty.
   */
  private String computeState(String startTime, String endTimeText, String nowMillis)
  {
    String state = null;
    if ((!TextUtils.isEmpty(startTime)) && (!TextUtils.isEmpty(endTimeText)) && (!TextUtils.isEmpty(nowMillis)))
    {
      Date now = null;
      Date start = null;
      Date end = null;
      try
      {
        String nowText = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(nowMillis).longValue()));
        now = new SimpleDateFormat("HH:mm").parse(nowText);
        start = new SimpleDateFormat("HH:mm").parse(startTime);
        end = new SimpleDateFormat("HH:mm").parse(endTimeText);
      }
      catch (ParseException exception)
      {
        exception.printStackTrace();
      }
      if ((start.before(now)) && (end.before(now)))
        state = stateBefore;
      else if (start.after(now))
        state = stateAfter;
      else
        state = stateDefault;
    }
    return state;
  }

  @Override
  public final Bitmap scaleBitmap(Bitmap bitmap)
  {
    return null;
  }

  public final void setListener(SearchStateCallback callback)
  {
    listener = callback;
  }

  /**
   * Clears the field as well, so the next focus event draws a fresh box instead of moving a
   * detached one.
   */
  private void removeFocusBox()
  {
    if (focusMover != null)
    {
      rootLayout.removeView(focusMover);
      focusMover = null;
    }
  }

  /**
   * The adapter is created on the first call and attached to the grid; later calls only replace
   * its data. The list may be null when a tab has no programs.
   */
  private void updateAdapter(ArrayList<TVDetailListModel> list)
  {
    if (adapter == null)
    {
      adapter = new TVProgramAdapter(context, list);
      gridView.setAdapter(adapter);
    }
    else
    {
      adapter.setData(list);
    }
  }

  @Override
  public final boolean onBackKey(int keyCode)
  {
    // Keys other than back return false, so the caller handles them.
    boolean handled = true;
    // The first back press only hides a visible loading indicator, and a later press pops the
    // fragment.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (LoadingUtils.isLoadingShowing())
        LoadingUtils.dismissLoadingDialog();
      else
        ((Activity)context).getFragmentManager().popBackStack();
    }
    else
      handled = false;
    return handled;
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Kept for inflating, reading resources, building the focus box and reaching the fragment
    // manager.
    context = activity;
    attached = true;
  }

  @Override
  public void onClick(View view)
  {
    // Plays the first program of the tab's filtered list, not the program selected in the grid.
    // Does nothing without a listener or programs.
    if ((view == playButton) && (filteredList != null) && (filteredList.size() != 0))
      if (listener != null)
      {
        String url = filteredList.get(0).mTVListUrl;
        listener.play(url);
      }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated through the stored context without a parent; the container argument is not used.
    View view = LayoutInflater.from(context).inflate(SearchLayouts.fragmentTv, null);
    gridView = ((GridView)view.findViewById(SearchIds.tvGrid));
    rootLayout = ((RelativeLayout)view.findViewById(SearchIds.tvRoot));
    titleView = ((TextView)view.findViewById(SearchIds.tvTitle));
    posterView = ((ImageView)view.findViewById(SearchIds.tvPoster));
    firstTab = ((TextView)view.findViewById(SearchIds.tvTabFirst));
    secondTab = ((TextView)view.findViewById(SearchIds.tvTabSecond));
    thirdTab = ((TextView)view.findViewById(SearchIds.tvTabThird));
    fourthTab = ((TextView)view.findViewById(SearchIds.tvTabFourth));
    playButton = ((TextView)view.findViewById(SearchIds.tvPlay));
    // Focus ids that point back at the same view stop focus leaving in that direction; down goes
    // to the first tab.
    playButton.setNextFocusUpId(SearchIds.tvPlay);
    playButton.setNextFocusDownId(SearchIds.tvTabFirst);
    playButton.setNextFocusRightId(SearchIds.tvPlay);
    playButton.setOnFocusChangeListener(this);
    playButton.setOnClickListener(this);
    firstTab.setOnFocusChangeListener(this);
    firstTab.setOnKeyListener(this);
    firstTab.setNextFocusLeftId(SearchIds.tvTabFirst);
    secondTab.setOnFocusChangeListener(this);
    secondTab.setOnKeyListener(this);
    thirdTab.setOnFocusChangeListener(this);
    thirdTab.setOnKeyListener(this);
    fourthTab.setOnFocusChangeListener(this);
    fourthTab.setNextFocusRightId(SearchIds.tvTabFourth);
    fourthTab.setOnKeyListener(this);
    gridView.setOnFocusChangeListener(this);
    gridView.setOnItemSelectedListener(itemSelectedListener);
    gridView.setOnItemClickListener(itemClickListener);
    // Up from the grid returns to the first tab; left and right stay inside the grid.
    gridView.setNextFocusUpId(SearchIds.tvTabFirst);
    gridView.setNextFocusLeftId(SearchIds.tvGrid);
    gridView.setNextFocusRightId(SearchIds.tvGrid);
    handler = new TVHandler(this);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      enName = arguments.getString("tv_ename");
      cnName = arguments.getString("tv_cname");
      imageUrl = arguments.getString("tv_img_url");
    }
    // Read before the load task starts below; toListModels and computeState read endTime and the
    // three state labels.
    normalColor = getResources().getColor(SearchColors.tabNormal);
    selectedColor = getResources().getColor(SearchColors.tabSelected);
    focusPadding = getResources().getDimension(SearchDimens.focusBorderSize);
    focusOffset = getResources().getDimension(SearchDimens.focusBorderOffset);
    endTime = context.getResources().getString(SearchStrings.tvDayEndTime);
    stateDefault = context.getResources().getString(SearchStrings.tvStateNow);
    stateAfter = context.getResources().getString(SearchStrings.tvStateFuture);
    stateBefore = context.getResources().getString(SearchStrings.tvStatePast);
    if (!TextUtils.isEmpty(cnName))
      titleView.setText(cnName);
    if (!TextUtils.isEmpty(imageUrl))
      ImageUtils.showImageForSingleView(imageUrl, posterView, (Bitmap)null);
    // The indicator stays up until dismissed; onBackKey dismisses it before any pop.
    LoadingUtils.showLoadingDialog(rootLayout, (Activity)context);
    AsyncRunner.execute(new TVScheduleLoadTask(this));
    return view;
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    attached = false;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    // Only gaining focus, or the grid or play button losing it, changes the box. Tabs keep the box
    // when they lose focus so the next tab can slide it with moveTo.
    if (hasFocus)
    {
      if (view == playButton)
      {
        // Any earlier box is removed, so the play button always gets a box made to its own size.
        removeFocusBox();
        int[] playLocation = new int[2];
        view.getLocationOnScreen(playLocation);
        showFocusBox(view, playLocation[0], playLocation[1]);
      }
      else if ((view instanceof TextView))
      {
        int[] tabLocation = new int[2];
        view.getLocationOnScreen(tabLocation);
        if (focusMover == null)
          showFocusBox(view, tabLocation[0], tabLocation[1]);
        else
          focusMover.moveTo(tabLocation[0] - (int)focusOffset, tabLocation[1] - (int)focusOffset);
        // The last branch catches every TextView that is not one of the first three tabs, which
        // makes it the fourth tab's case.
        ArrayList<TVDetailListModel> programs = null;
        if (view == firstTab)
          programs = filterByTime(fullList, true);
        else if (view == secondTab)
          programs = filterByTime(fullList, false);
        else if (view == thirdTab)
          programs = filterByTime(secondList, true);
        else
          programs = filterByTime(secondList, false);
        updateAdapter(programs);
        TextView tab = (TextView)view;
        if (tab != null)
        {
          // All tabs are reset before the focused one is highlighted, so only one tab keeps the
          // selected color.
          firstTab.setTextColor(normalColor);
          secondTab.setTextColor(normalColor);
          thirdTab.setTextColor(normalColor);
          fourthTab.setTextColor(normalColor);
          tab.setTextColor(selectedColor);
        }
      }
      else if (view == gridView)
      {
        // The box is drawn around the grid's first visible child, which is not always the selected
        // item.
        removeFocusBox();
        if ((focusMover == null) && (gridView != null) && (gridView.getChildCount() != 0))
        {
          int[] childLocation = new int[2];
          View firstChild = gridView.getChildAt(0);
          firstChild.getLocationOnScreen(childLocation);
          showFocusBox(firstChild, childLocation[0], childLocation[1]);
        }
      }
    }
    else if ((view == gridView) || (view == playButton))
    {
      // Clearing the grid selection when focus leaves stops a stale item from staying highlighted.
      removeFocusBox();
      if (view == gridView)
        gridView.setSelection(-1);
    }
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Down from a tab moves into the grid only when it has child views, then selects item 0.
    // Returning false lets default key handling run as well.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && ((view == firstTab) || (view == secondTab) || (view == thirdTab) || (view == fourthTab)) && (gridView != null) && (gridView.getChildCount() != 0))
    {
      gridView.requestFocus();
      gridView.setSelection(0);
    }
    return false;
  }

}
