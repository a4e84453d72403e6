package com.letv.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.model.CodeInfo;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

import java.util.List;

/**
 * 直播 码率选择
 */
public class LiveStreamCodeActivity extends BaseActivity implements FocusRectListener
{
  Activity hostActivity2;

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.hostActivity2 = activity;

  }

  private View rootView;
  private LayoutInflater layoutInflater;
  private GreatWall greatWall;
  private StreamCodeAdapter2 adapter;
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
    // The arguments must hold "tvChannelInfo"; without them, the lookup or the title below throws.
    Bundle bundle = getArguments();
    channelInfo = (LiveTVChannelInfo) bundle.getSerializable("tvChannelInfo");
    currentStreamCode = (CodeInfo.HaveStream) bundle.getSerializable("currentstreamcode");
    greatWall = (GreatWall) rootView.findViewById(R.id.greatwall);
    View header = rootView.findViewById(R.id.stream_code_header);
    TextView title = (TextView) header.findViewById(R.id.my_letv_header_title);
    title.setText(channelInfo.getName() + " > 清晰度选择");
    adapter = new StreamCodeAdapter2(this);
    greatWall.setAdapter(adapter);
    greatWall.setFocusRectListener(this);
    return rootView;
  }

  /**
   * The list is refilled from the channel on every start, so a returning page shows the channel's
   * current streams.
   */
  @Override
  public void onStart()
  {
    super.onStart();
    streamCodes = channelInfo.getHaveStream();
    adapter.setData(streamCodes);
  }

  @Override
  public View getContentView()
  {
    return null;
  }

  /**
   * Moves the shared focus rectangle onto the newly focused item, only while a focus helper
   * exists.
   */
  @Override
  public void onFocusRect(View focusedView, int x, int y, int width, int height)
  {
    if (pluginHelper != null)
    {
      pluginHelper.moveFocus(x, y, width, height);
    }
  }

}
