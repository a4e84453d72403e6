/*
 * Lists a live channel's available streams so one can be picked. The channel and the current
 * stream come from the arguments in onCreateView, the adapter is filled in onStart, and focus
 * rectangles are passed to the shared focus helper. The adapter marks as selected the item whose
 * code equals the current stream's code. A click stores that stream in currentStreamCode and
 * navigates back.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.model.CodeInfo;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播 码率选择
 */
public class LiveStreamCodeActivity extends BaseActivity implements FocusRectListener
{
  /**
   * Set in onAttach; the adapter uses it to navigate back after a click.
   */
  Activity attachedActivity;

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.attachedActivity = activity;

  }

  private View rootView;
  private LayoutInflater layoutInflater;
  private GreatWall greatWall;
  private StreamCodeAdapter2 adapter;
  /**
   * Package-visible so the adapter can read and replace it; it starts as the argument value and
   * then holds the clicked stream.
   */
  CodeInfo.HaveStream currentStreamCode;
  private List<CodeInfo.HaveStream> streamCodes;
  private LiveTVChannelInfo channelInfo = null;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.layoutInflater = inflater;
    rootView = layoutInflater.inflate(R.layout.streamcode_live, null);
    Bundle bundle = getArguments();
    // The arguments must contain the channel under tvChannelInfo, because its name is read for the
    // title just below.
    channelInfo = (LiveTVChannelInfo) bundle.getSerializable("tvChannelInfo");
    currentStreamCode = (CodeInfo.HaveStream) bundle.getSerializable("currentstreamcode");
    greatWall = (GreatWall) rootView.findViewById(R.id.greatwall);
    View header = rootView.findViewById(R.id.stream_code_header);
    TextView title = (TextView) header.findViewById(R.id.my_letv_header_title);
    title.setText(channelInfo.getName() + " > 清晰度选择");
    adapter = new StreamCodeAdapter2(this);
    greatWall.setAdapter(adapter);
    greatWall.setFocusListener(this);
    return rootView;
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Reloaded on every start, so the list is rebuilt from the channel each time the page becomes
    // visible.
    streamCodes = channelInfo.getHaveStream();
    adapter.setData(streamCodes);
  }

  @Override
  public View getContentView()
  {
    // Returns null; the view is built in onCreateView instead.
    return null;
  }

  @Override
  public void onFocusRectChanged(View focusedView, int x, int y, int width, int height)
  {
    // Focus is moved only while the shared helper exists, since touch input releases it.
    if (pluginHelper != null)
    {
      pluginHelper.moveFocusBySelf(x, y, width, height);
    }
  }

  /** The channel's streams, the current one selected; a click makes it current and goes back. */
  static final class StreamCodeAdapter2 extends BaseAdapter implements View.OnClickListener
  {
    private final LiveStreamCodeActivity fragment;
    private final List<CodeInfo.HaveStream> streams = new ArrayList<CodeInfo.HaveStream>();

    StreamCodeAdapter2(LiveStreamCodeActivity fragment)
    {
      this.fragment = fragment;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until setData runs again; null clears the list.
     */
    void setData(List<CodeInfo.HaveStream> data)
    {
      streams.clear();
      if (data != null)
      {
        streams.addAll(data);
      }
      notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
      return streams.size();
    }

    @Override
    public Object getItem(int position)
    {
      return streams.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      CodeInfo.HaveStream stream = streams.get(position);
      // A new view is inflated for every position; convertView is not reused.
      TextView view = (TextView) fragment.layoutInflater.inflate(R.layout.setting_option_item, null);
      view.setText(stream.getName());
      CodeInfo.HaveStream current = fragment.currentStreamCode;
      // Marked selected only when the current stream and its code are non-null and the code equals
      // this stream's code.
      view.setSelected(current != null && current.getCode() != null && current.getCode().equals(stream.getCode()));
      view.setFocusable(true);
      view.setTag(stream);
      view.setOnClickListener(this);
      return view;
    }

    @Override
    public void onClick(View v)
    {
      // The stream is read back from the view's tag, which getView set, and becomes current before
      // navigating back.
      fragment.currentStreamCode = (CodeInfo.HaveStream) v.getTag();
      FragmentNavigator.navigateBack(fragment.attachedActivity);
    }
  }
}
