/*
 * Shows a list of cup matches and plays a chosen match's stream in an embedded video view.
 * onCreateView reads the title and mode arguments, shows a loading indicator and starts two
 * background loaders. mergeGroupMatches gathers group lists A to H from cupBean into details and
 * sorts them with WordCupMatchComparator. playVideo hides the focus box and brings up the video.
 * resetToList undoes this and returns focus to the list, and both back and onStop call it. A
 * detail dialog can show a title and text for a match.
 */
package com.letv.letvsearch;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.utils.AsyncRunner;
import com.letv.core.utils.StringUtils;
import com.letv.core.widget.ToastUtils;
import com.letv.letvsearch.adapter.WordCupAdapter;
import com.letv.letvsearch.callback.BackHandler;
import com.letv.letvsearch.callback.SearchDataCallback;
import com.letv.letvsearch.model.SportTeamBean;
import com.letv.letvsearch.model.WordCupBean;
import com.letv.letvsearch.model.WordCupDetailBean;
import com.letv.letvsearch.utils.LoadingUtils;
import com.letv.letvsearch.view.DetailDialog;
import com.letv.letvsearch.view.MyVideoView;
import com.letv.letvsearch.view.SearchMoveFocus;

import java.util.ArrayList;
import java.util.Collections;

public class WordCupFragment
  extends BaseFragment
{
  Context context;
  private final int typeOne = 1;
  private final int typeTwo = 2;
  private final int typeThree = 3;
  float focusOffset;
  float focusPadding;
  SearchDataCallback callback;
  String errorTip;
  DetailDialog detailDialog;
  ListView listView;
  Handler handler;
  String teamId;
  boolean attached;
  ArrayList<WordCupDetailBean> details;
  private TextView titleView;
  WordCupAdapter adapter;
  MyVideoView videoView;
  RelativeLayout rootLayout;
  /**
   * True only when the "isdetail" argument is "3"; otherwise teamId may carry the chosen team.
   */
  boolean isDetail;
  WordCupBean cupBean;
  SportTeamBean teamBean;
  String playTip;
  SearchMoveFocus focusMover;
  /**
   * Delay in milliseconds before postRefresh runs its task.
   */
  private final int refreshDelay = 200;
  private BackHandler backListener;

  private final View.OnFocusChangeListener focusListener = new WordCupFocusListener(this);
  private final AdapterView.OnItemSelectedListener itemSelectedListener = new WordCupItemSelectedListener(this);
  private final AdapterView.OnItemClickListener itemClickListener = new WordCupItemClickListener(this);

  /**
   * An empty url shows the error tip and changes nothing else. Otherwise the focus box is hidden
   * and the video view gets a new MediaController and takes focus, so key events go to the player.
   * focusMover must already exist.
   */
  void playVideo(String url)
  {
    if (!StringUtils.isEmpty(url))
    {
      ToastUtils.makeText(context, playTip, Toast.LENGTH_SHORT).show();
      focusMover.setVisibility(View.GONE);
      videoView.setVisibility(View.VISIBLE);
      videoView.setVideoURI(Uri.parse(url));
      videoView.setMediaController(new MediaController(getActivity()));
      videoView.start();
      videoView.requestFocus();
    }
    else
    {
      ToastUtils.makeText(context, errorTip, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Does nothing while the dialog is already showing; title and text are set right after show().
   */
  void showDetailDialog(String title, String message)
  {
    if ((detailDialog != null) && (!detailDialog.isShowing()))
    {
      detailDialog.show();
      detailDialog.setDetailTitle(title);
      detailDialog.setDetailContent(message);
    }
  }

  // Collects the matches of all groups into one list and sorts it
  void mergeGroupMatches()
  {
    // A null cupBean leaves details as it was; otherwise details is rebuilt and any null group is
    // skipped.
    if (cupBean != null)
    {
      details = new ArrayList<WordCupDetailBean>();
      if (cupBean.getA() != null)
        details.addAll(cupBean.getA());
      if (cupBean.getB() != null)
        details.addAll(cupBean.getB());
      if (cupBean.getC() != null)
        details.addAll(cupBean.getC());
      if (cupBean.getD() != null)
        details.addAll(cupBean.getD());
      if (cupBean.getE() != null)
        details.addAll(cupBean.getE());
      if (cupBean.getF() != null)
        details.addAll(cupBean.getF());
      if (cupBean.getG() != null)
        details.addAll(cupBean.getG());
      if (cupBean.getH() != null)
        details.addAll(cupBean.getH());
      sortDetails();
    }
  }

  final void sortDetails()
  {
    // Null or empty lists are left unsorted.
    if ((details != null) && (details.size() != 0))
      Collections.sort(details, new WordCupMatchComparator(this));
  }

  /**
   * Reverses playVideo. Reapplying the current selection puts focus back on the item that was
   * selected before playback.
   */
  void resetToList()
  {
    videoView.stopPlayback();
    videoView.setVisibility(View.GONE);
    focusMover.setVisibility(View.VISIBLE);
    listView.requestFocus();
    listView.setSelection(listView.getSelectedItemPosition());
  }

  // Index of the first match whose state is 2, or 0 if there is none
  int findCurrentMatchIndex()
  {
    if (details != null)
    {
      int size = details.size();
      for (int i = 0; i < size; i++)
      {
        // States are compared as text with "2". Example: states "1", "1", "2", "2" give index 2.
        if (details.get(i).getMatchState().equals(String.valueOf(2)))
          return i;
      }
    }
    return 0;
  }

  void postRefresh()
  {
    // new Handler() binds to the calling thread's Looper, so this must run on a thread that has
    // one, such as the main thread.
    Handler delayHandler = new Handler();
    WordCupRefreshTask refreshTask = new WordCupRefreshTask(this);
    delayHandler.postDelayed(refreshTask, refreshDelay);
  }

  private void startReloadTask()
  {
    AsyncRunner.execute(new WordCupReloadTask(this));
  }

  public final void setBackListener(BackHandler handler)
  {
    backListener = handler;
  }

  public final void setCallback(SearchDataCallback dataCallback)
  {
    callback = dataCallback;
  }

  @Override
  public final boolean onBackKey(int keyCode)
  {
    // Back first dismisses a visible loading indicator, then closes a playing video, and only then
    // asks backListener. It is reported handled even with no listener.
    boolean handled = true;
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (LoadingUtils.isLoadingShowing())
        LoadingUtils.dismissLoadingDialog();
      else if (videoView.isShown())
        resetToList();
      else if (backListener != null)
        backListener.onBack(this);
    }
    else
      handled = false;
    return handled;
  }

  @Override
  public void onAttach(Activity activity)
  {
    // The context is stored before super.onAttach.
    context = activity;
    attached = true;
    super.onAttach(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = LayoutInflater.from(context).inflate(SearchLayouts.fragmentWordCup, null);
    listView = ((ListView)view.findViewById(SearchIds.wordCupList));
    titleView = ((TextView)view.findViewById(SearchIds.wordCupTitle));
    rootLayout = ((RelativeLayout)view.findViewById(SearchIds.wordCupRoot));
    videoView = ((MyVideoView)view.findViewById(SearchIds.wordCupVideo));
    handler = new WordCupHandler(this);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      if (arguments.containsKey("wordCupName"))
      {
        String name = arguments.getString("wordCupName");
        if (!StringUtils.isEmpty(name))
          titleView.setText(name + getResources().getString(SearchStrings.wordCupTitleSuffix));
      }
      if (arguments.containsKey("isdetail"))
      {
        // Without an "isdetail" argument, isDetail stays false and teamId stays unset.
        if ("3".equals(arguments.getString("isdetail")))
        {
          isDetail = true;
        }
        else
        {
          isDetail = false;
          if (arguments.containsKey("teamId"))
            teamId = arguments.getString("teamId");
        }
      }
    }
    playTip = getResources().getString(SearchStrings.wordCupPlayTip);
    errorTip = getResources().getString(SearchStrings.wordCupPlayError);
    detailDialog = new DetailDialog(context, SearchStyles.detailDialog);
    focusPadding = getResources().getDimension(SearchDimens.focusBorderSize);
    focusOffset = getResources().getDimension(SearchDimens.focusBorderOffset);
    listView.setOnItemSelectedListener(itemSelectedListener);
    listView.setOnItemClickListener(itemClickListener);
    listView.setOnFocusChangeListener(focusListener);
    // Show and dismiss listeners are attached once here, before any call to showDetailDialog.
    detailDialog.setOnShowListener(new WordCupDialogShowListener(this));
    detailDialog.setOnDismissListener(new WordCupDialogDismissListener(this));
    LoadingUtils.showLoadingDialog(rootLayout, getActivity());
    // Both loaders start only after every view, resource string and listener above is in place.
    AsyncRunner.execute(new WordCupDataLoader(this));
    AsyncRunner.execute(new WordCupTeamDataLoader(this));
    return view;
  }

  @Override
  public void onDetach()
  {
    attached = false;
    super.onDetach();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // Playback stops whenever the fragment stops, so the list is showing again when the user
    // returns.
    if (videoView.isShown())
      resetToList();
  }

}
