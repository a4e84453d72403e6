/*
 * Shows a player's profile: text fields filled from PlayerProfileModel through formatted string
 * resources, a poster image, and up to six work tiles bound from PlayerVideosModel. Each tile's
 * tag holds its video, so the base class onClick can jump to it. onKey keeps D-pad focus inside
 * the tile grid by consuming moves off its edges. setContentView and setModels must be called
 * first; without a content view onCreateView returns null.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.view.StarWorkVideoView;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.util2.ThumbSizeUtils;

import java.util.HashMap;
import java.util.Iterator;

public class PlayerProfileFragment
  extends PlayerDetailsBaseFragment
  implements View.OnKeyListener
{
  private View rootView;
  /**
   * Tile view IDs in display order; the tile at index i shows the video at position i of the
   * videos list.
   */
  public int[] workIds = { R.id.star_profile_works_1, R.id.star_profile_works_2, R.id.star_profile_works_3, R.id.star_profile_works_4, R.id.star_profile_works_5, R.id.star_profile_works_6 };
  
  @Override
  public final int getItemWidth(Context context)
  {
    ScreenAdapter.getInstance();
    // The width is the dp_1200 dimension scaled by ScreenAdapter.
    return ScreenAdapter.scalePixel(context.getResources().getDimensionPixelSize(R.dimen.dp_1200));
  }
  
  @Override
  public final void focusFirstItem()
  {
    // Focuses the first tile only when there are videos and that tile is visible.
    if ((this.videosModel.getVideo_list() != null) && (this.videosModel.getVideo_list().size() > 0))
    {
      View firstTile = this.rootView.findViewById(this.workIds[0]);
      if ((firstTile == null) || (firstTile.getVisibility() != View.VISIBLE)) {
        return;
      }
      firstTile.requestFocus();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (!hasContentView()) {
      return null;
    }
    // Inflated with no parent, so no layout params from a container are applied.
    this.rootView = inflater.inflate(R.layout.fragment_player_profile, null);
    ScreenAdapter.getInstance();
    ControllableImageView controllableImageView = (ControllableImageView)this.rootView.findViewById(R.id.star_profile_poster);
    TextView englishnameView = (TextView)this.rootView.findViewById(R.id.star_profile_englishname);
    TextView teamView = (TextView)this.rootView.findViewById(R.id.star_profile_team);
    TextView countryView = (TextView)this.rootView.findViewById(R.id.star_profile_country);
    TextView positionView = (TextView)this.rootView.findViewById(R.id.star_profile_position);
    TextView numberView = (TextView)this.rootView.findViewById(R.id.star_profile_number);
    TextView groupView = (TextView)this.rootView.findViewById(R.id.star_profile_group);
    TextView heightView = (TextView)this.rootView.findViewById(R.id.star_profile_height);
    TextView weightView = (TextView)this.rootView.findViewById(R.id.star_profile_weight);
    TextView birthdayView = (TextView)this.rootView.findViewById(R.id.star_profile_birthday);
    englishnameView.setText(this.getActivity().getString(R.string.star_profile_englishname, new Object[] { this.profileModel.getEnName() }));
    birthdayView.setText(this.getActivity().getString(R.string.star_profile_birthday, new Object[] { this.profileModel.getBirthDate() }));
    // Only one team is shown: the value under the first key the HashMap iterates. With several
    // teams, that choice follows HashMap order, not insertion order. A null or empty map leaves
    // the team text as inflated.
    HashMap team = this.profileModel.getTeam();
    if (team != null)
    {
      Iterator teamKeys = team.keySet().iterator();
      if (teamKeys.hasNext()) {
        teamView.setText(this.getActivity().getString(R.string.belonging_team, new Object[] { team.get(teamKeys.next()) }));
      }
    }
    countryView.setText(this.getActivity().getString(R.string.belonging_country, new Object[] { this.profileModel.getNationality() }));
    positionView.setText(this.getActivity().getString(R.string.player_position, new Object[] { this.profileModel.getPosition() }));
    numberView.setText(this.getActivity().getString(R.string.player_number, new Object[] { this.profileModel.getPlayerNum() }));
    groupView.setText(this.getActivity().getString(R.string.belonging_group, new Object[] { this.profileModel.getGroups() }));
    heightView.setText(this.getActivity().getString(R.string.player_height, new Object[] { this.profileModel.getHeight() }));
    weightView.setText(this.getActivity().getString(R.string.player_weight, new Object[] { this.profileModel.getWeight() }));
    if (controllableImageView != null) {
      controllableImageView.displayUrl(ThumbSizeUtils.getFirstAvailableSize(this.profileModel.getImageUrl(), 1), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
    }
    // Binds min(6, list size) tiles; e.g. 4 videos fill works_1 to works_4 and leave works_5 and
    // works_6 as the layout inflated them. Only StarWorkVideoView tiles are bound.
    if ((this.videosModel != null) && (this.videosModel.getVideo_list() != null) && (this.videosModel.getVideo_list().size() > 0)) {
      for (int i = 0; i < 6; i++)
      {
        if (i >= this.videosModel.getVideo_list().size()) {
          break;
        }
        View tile = this.rootView.findViewById(this.workIds[i]);
        if ((tile instanceof StarWorkVideoView))
        {
          tile.setVisibility(View.VISIBLE);
          ((StarWorkVideoView)tile).bindVideo(this.videosModel.getVideo_list().get(i));
          // The base onClick reads this tag to build the jump.
          tile.setTag(this.videosModel.getVideo_list().get(i));
          // The first tile takes focus as soon as the view is built.
          if (i == 0) {
            tile.requestFocus();
          }
          tile.setOnClickListener(this);
          tile.setOnKeyListener(this);
        }
      }
    }
    return this.rootView;
  }
  
  /**
   * Treats works_1, works_3 and works_5 as the left column and works_5 and works_6 as the bottom
   * row. Returning true consumes Down on the bottom row and Left on the left column, so focus
   * stays in the grid. Right is consumed on works_1 when works_2 is GONE, and on works_2, works_4
   * or works_6 when there are at most six videos; with seven or more it passes on. Every other key
   * returns false for default handling.
   */
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    int viewId = view.getId();
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_DPAD_DOWN:
      if ((viewId != R.id.star_profile_works_5) && (viewId != R.id.star_profile_works_6)) {
        break;
      }
      return true;
    case KeyEvent.KEYCODE_DPAD_LEFT:
      if ((viewId != R.id.star_profile_works_1) && (viewId != R.id.star_profile_works_3) && (viewId != R.id.star_profile_works_5)) {
        break;
      }
      return true;
    case KeyEvent.KEYCODE_DPAD_RIGHT:
      if (((viewId == R.id.star_profile_works_1) && (this.rootView.findViewById(R.id.star_profile_works_2).getVisibility() == View.GONE)) || (((viewId == R.id.star_profile_works_2) || (viewId == R.id.star_profile_works_4) || (viewId == R.id.star_profile_works_6)) && (this.videosModel.getVideo_list().size() <= 6)))
      {
        return true;
      }
      break;
    default:
      break;
    }
    return false;
  }
}
