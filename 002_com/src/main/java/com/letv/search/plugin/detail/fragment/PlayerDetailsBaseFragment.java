/*
 * Base for the player detail fragments. A caller hands it a prebuilt content view and the profile
 * and videos models, and subclasses supply item width and first-item focus. Clicking a view tagged
 * with a StarVideoInfoModel turns that model into a VideoJumpModel and passes it to
 * HostJumpManager.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.letv.core.activity.BaseFragment;
import com.letv.search.core.jump.model.VideoJumpModel;
import com.letv.search.plugin.jump2.HostJumpManager;
import com.letv.search.plugin.detail.model.PlayerProfileModel;
import com.letv.search.plugin.detail.model.PlayerVideosModel;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;
import com.letv.search.plugin.util2.KeyJoiner;

public abstract class PlayerDetailsBaseFragment
  extends BaseFragment
  implements View.OnClickListener
{
  protected PlayerProfileModel profileModel;
  protected PlayerVideosModel videosModel;
  protected View contentView;
  
  /**
   * Must be called before the fragment is created, because onCreate removes a fragment that has no
   * content view.
   */
  public final void setContentView(View contentView)
  {
    this.contentView = contentView;
  }
  
  public final void setModels(PlayerProfileModel profileModel, PlayerVideosModel videosModel)
  {
    this.profileModel = profileModel;
    this.videosModel = videosModel;
  }
  
  public abstract int getItemWidth(Context context);
  
  protected final boolean hasContentView()
  {
    return this.contentView != null;
  }
  
  public final View getContentView()
  {
    return this.contentView;
  }
  
  public abstract void focusFirstItem();
  
  @Override
  public void onClick(View v)
  {
    Object tag = v.getTag();
    // Views with any other tag, or with no tag, are ignored.
    if ((tag instanceof StarVideoInfoModel))
    {
      StarVideoInfoModel starVideoInfoModel = (StarVideoInfoModel)tag;
      if (starVideoInfoModel != null)
      {
        try
        {
          VideoJumpModel videoJumpModel = new VideoJumpModel();
          videoJumpModel.setVideoId(starVideoInfoModel.getVid());
          videoJumpModel.setVideoName(starVideoInfoModel.getName());
          videoJumpModel.setPushFlags(KeyJoiner.joinKeys(starVideoInfoModel.getPushFlag()));
          try
          {
            // A non-numeric category is printed, and the jump still goes ahead without a category
            // ID.
            videoJumpModel.setCategoryId(Integer.valueOf(starVideoInfoModel.getCategory()));
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          // Any failure while building or starting the jump is printed rather than thrown.
          HostJumpManager.getInstance().jumpByModel(videoJumpModel);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!hasContentView()) {
      // A fragment added without content removes itself during its own onCreate.
      getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
}
