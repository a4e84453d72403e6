/*
 * Hosts the app's pages as fragments in the single container R.id.content_details and routes each
 * incoming intent to one of them. startFragment reads flags from the intent extras, trims the back
 * stack, and then picks a page from the JUMP_FRAGMENT code; a few codes start a separate activity
 * instead. Key events over a search-style fragment at the top of the back stack go to that
 * fragment. Other key events go to the container's fragment, through consumeKey on key down and
 * handleKey on key up. The static BaseActivity.pluginHelper focus helper is created on key input
 * and in lifecycle callbacks, and released on touch, pause and destroy. The userTouched flag keeps
 * it from being recreated after pointer input.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.task.TaskRunner;
import com.letv.history.ConfirmDeleteHistoryActivity;
import com.letv.history.HistoryAndListFrag;
import com.letv.letvsearch.SearchFragment;
import com.letv.letvsearch.SportDetailFragment;
import com.letv.letvsearch.SuperStarAlbumFragment;
import com.letv.letvsearch.TVFragment;
import com.letv.letvsearch.WordCupFragment;
import com.letv.letvsearch.callback.BackHandler;
import com.letv.letvsearch.callback.SearchDataCallback;
import com.letv.letvsearch.callback.SearchRecordCallback;
import com.letv.letvsearch.callback.SearchStateCallback;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.UtilsDao;
import com.letv.tv.component.cde.CdeUtil;
import com.letv.tv.dao.util.TimeUtil;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.ScrollFocus;
import com.letv.tv.service.UpdateProgramService;
import com.letv.tv.service.ServiceUtils;
import com.letv.tv.wheelsearch.Impl.LesoFragmentListenerImpl;

public class LetvFunctionActivity extends Activity
{
  private final Logger log = new Logger(getClass().getName());
  /**
   * Set false in onResume and true in onStop, so it reads true while this activity is stopped.
   */
  public static boolean inBackground = false;
  /**
   * Carries the numeric messages sent from onCreate, onKeyUp and syncServerTime, and runs the
   * tasks posted by startFragment and initPlayer.
   */
  final Handler handler = new FunctionHandler(this);
  /**
   * Top inset, in pixels, of the bottom-light layer in the background; it is assigned from a
   * dimension resource in onCreate.
   */
  private int topInset = 0;// 背景图
  /**
   * Set true by touch or generic motion and false by any dispatched key; while true, onCreate,
   * onResume and onNewIntent do not create the focus helper.
   */
  private boolean userTouched = false;
  /**
   * Holds the result of the last service check in startUpdateService.
   */
  boolean serviceRunning = false;

  /**
   * While true, dispatchKeyEvent swallows every key-down that reaches that check; key-up events
   * still pass through.
   */
  private boolean keyBlocked = false;

  /**
   * Returns null when the container is empty; whatever fragment is in the container is cast to
   * BaseActivity.
   */
  private BaseActivity getCurrentActivity()
  {
    return (BaseActivity) getFragmentManager().findFragmentById(R.id.content_details);
  }

  /**
   * Routes an intent to a page. With no extras and an empty back stack it defaults to code 0; with
   * no extras and a non-empty stack it does nothing. The back stack is trimmed before the page
   * code is chosen, so the stack counts checked later see the trimmed stack.
   */
  private void startFragment(Intent intent)
  {
    log.debug("startFragment:" + intent.getExtras());

    FragmentManager fragmentManager = getFragmentManager();
    Bundle bundle = intent.getExtras();
    if (bundle == null && fragmentManager.getBackStackEntryCount() == 0)
    {
      bundle = new Bundle();
      bundle.putInt("JUMP_FRAGMENT", 0);
    } else
    {
      if (bundle == null)
      {
        return;
      }
    }
    // This only shows a toast; routing continues below.
    boolean hastokenexception = bundle.getBoolean("hasTokenException");
    if (hastokenexception)
    {
      ToastUtils.makeText(this, getString(R.string.token_exception_error), Toast.LENGTH_LONG).show();
    }

    boolean isexternal = bundle.containsKey("isextrnal") ? bundle.getBoolean("isextrnal") : false;// 是否是外部启动
    boolean isfromplayer = bundle.containsKey("isfromplayer") ? bundle.getBoolean("isfromplayer") : false;// 是否从播放器过来的
    // The key's presence alone marks a push, whatever its stored value.
    boolean isfrompush = bundle.containsKey("isfrompush") ? true : false;// 是否从推动过来的
    boolean isfrommaylike = bundle.containsKey("isfrommaylike") ? bundle.getBoolean("isfrommaylike") : false; // 是否从猜你喜欢过来的
    boolean isback = false;
    if (bundle.containsKey("isbacktoletv"))
    {
      isback = bundle.getBoolean("isbacktoletv");
      log.debug("ISBACK=" + isback);
    }

    // Back to the app pops all entries except the bottom one; for example, 4 entries give 3 pops
    // and leave the first page.
    if (isback)
    {
      int count = fragmentManager.getBackStackEntryCount();
      for (int i = 0; i < count - 1; i++)
      {
        log.debug("popBackStackImmediate=" + isback);
        fragmentManager.popBackStackImmediate();
      }
    } else if (isexternal || isfrommaylike)
    {
      // External and guess-you-like launches clear the whole stack, so the new page becomes the
      // only entry.
      int count = fragmentManager.getBackStackEntryCount();
      for (int i = 0; i < count; i++)
      {
        log.debug("popBackStackImmediate=" + isback);
        fragmentManager.popBackStackImmediate();
      }
    }
    // A push or player launch into an empty stack overrides any code in the extras, with 0
    // (MainActivity) or 3 (TVDetailActivity). With a non-empty stack, the code from the extras is
    // kept.
    if (isfrompush == true)
    {
      if (fragmentManager.getBackStackEntryCount() == 0)
      {
        bundle.putInt("JUMP_FRAGMENT", 0);
      }
    } else
    {
      if (isfromplayer == true && fragmentManager.getBackStackEntryCount() == 0)
      {
        bundle.putInt("JUMP_FRAGMENT", 3);
      }
    }

    // Without a JUMP_FRAGMENT key, no page is shown.
    if (bundle.containsKey("JUMP_FRAGMENT"))
    {
      int jump = bundle.getInt("JUMP_FRAGMENT");
      BaseActivity baseFragment = null;
      // Codes not listed leave baseFragment null, so the switch at the end is skipped.
      switch (jump)
      {
        case 0:
        {
          baseFragment = new MainActivity();
          break;
        }

        case 1:
        {
          // The channel page is built as an activity: it is started, not switched in.
          startActivity(new Intent(this, ChannelActivity.class).putExtras(bundle));
          return;

        }

        case 3:
        {
          // A detail page already on top is popped first, so the new detail page replaces it
          // instead of stacking on it.
          if (getTopFragment() instanceof TVDetailActivity)
          {
            fragmentManager.popBackStackImmediate();
          }
          baseFragment = new TVDetailActivity();
          break;

        }

        case 5:
        {
          baseFragment = new UserLoginActivity();
          break;
        }

        case 6:
        {
          baseFragment = new PurchasesActivity();
          break;
        }

        case 7:
        {

          baseFragment = new HistoryAndListFrag();
          break;

        }
        case 8:
        {
          baseFragment = new MyLetvActivity();
          break;

        }

        case 99:
        {
          baseFragment = new RenewActivity((byte) 0);
          break;
        }
        case 15:
        {
          // The special topic page is the built activity SpecialTopicDetailActivity.
          startActivity(new Intent(this, SpecialTopicDetailActivity.class).putExtras(bundle));
          return;
        }
        case 16:
        {
          baseFragment = new PurchasesSuccessActivity();
          break;
        }
        case 14:
        {
          // Code 14 opens the same login page as code 5.
          baseFragment = new UserLoginActivity();

          break;
        }

        case 2:
        {
          // Search builds its own bundle entries and does its own switch, then returns early and
          // skips the shared switch below.
          handler.post(new ShowSearchTask(this));
          SearchFragment tvFragment = new SearchFragment();
          // One listener object serves all four callbacks through the four casts.
          LesoFragmentListenerImpl listener = new LesoFragmentListenerImpl(LetvFunctionActivity.this);
          tvFragment.setSearchListener((BackHandler) listener);
          tvFragment.setSportListener((SearchRecordCallback) listener);
          tvFragment.setTvListener((SearchStateCallback) listener);
          tvFragment.setWordCupListener((SearchDataCallback) listener);
          tvFragment.setContainerId(R.id.content_details);
          String[] condition = getResources().getStringArray(R.array.wheel_search_condition_array);
          // The first configured search condition becomes the initial category name.
          String cond = condition[0];
          bundle.putBoolean("showpattern", false);
          bundle.putString("showsearch", "1");
          bundle.putString("categoryname", cond);

          Fragment oldFragment = getFragmentManager().findFragmentById(R.id.content_details);
          FragmentNavigator.switchFragment(this, oldFragment, tvFragment, bundle);
          return;
        }
        case 13:
        {
          baseFragment = new ActiveEntryActivity();
          break;
        }
        case 12:
        {
          baseFragment = new ActiveDetailActivity();
          break;
        }

        case 234234:
        {
          baseFragment = new PushFragActivity();
          Fragment oldFragment = getFragmentManager().findFragmentById(R.id.content_details);
          // Over a search or star-album page, the new page is added on top and the old one is
          // hidden rather than replaced. It is pushed to the back stack under its class name, and
          // getTopFragment uses that name to find it.
          if (oldFragment != null && ((oldFragment instanceof SearchFragment) || (oldFragment instanceof SuperStarAlbumFragment)))
          {// 如果是搜索那么换成PushFragment
            baseFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.hide(oldFragment);
            fragmentTransaction.add(R.id.content_details, baseFragment, baseFragment.getClass().getName());
            fragmentTransaction.addToBackStack(baseFragment.getClass().getName());
            // Commits even after the activity state has been saved; the transaction may then be
            // lost if the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
            return;
          }
          // The exit page is built as an activity, never in the fragment container.
          break;
        }
      }

      if (bundle.containsKey("isiptv"))
        log.info("containISIPTV");
      // For code 234234 when not over search, baseFragment is still set, so it goes through this
      // normal switch.
      Fragment oldFragment = getFragmentManager().findFragmentById(R.id.content_details);
      if (baseFragment != null)
        FragmentNavigator.switchFragment(this, oldFragment, baseFragment, bundle);
    }
  }

  // 更新服务未运行时启动它
  static void startUpdateService(LetvFunctionActivity activity)
  {
    // Checks by class name whether the service runs and starts it only when it does not, storing
    // the result in serviceRunning.
    activity.serviceRunning = ServiceUtils.isServiceExisted(activity, UpdateProgramService.class.getName());
    if (!activity.serviceRunning)
    {
      Intent intent = new Intent("android.intent.action.RUN");
      intent.setClass(activity, UpdateProgramService.class);
      activity.startService(intent);
    }
  }

  /**
   * Looks up the fragment of the last back-stack entry, using the entry name as a tag. This
   * matches entries added as at code 234234, whose name and tag are both the class name. Returns
   * null when the stack is empty or no fragment carries that tag.
   */
  private Fragment getTopFragment()
  {
    FragmentManager fragmentManager = getFragmentManager();
    Fragment fragment = null;
    int count = fragmentManager.getBackStackEntryCount();
    if (count > 0)
    {
      FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(count - 1);
      String fragmentTag = entry.getName();
      fragment = fragmentManager.findFragmentByTag(fragmentTag);
    }
    return fragment;
  }

  // 初始化播放器，然后延时执行后续任务
  static void initPlayer(LetvFunctionActivity activity)
  {
    // The player's local play service (CDE), as the older hosts start it.
    CdeUtil playerHelper = CdeUtil.getInstance();
    // The local service is started only when not ready; both delayed tasks are posted for one
    // second later either way.
    if (!playerHelper.isCdeReady())
    {
      playerHelper.startCde();
    }
    activity.handler.postDelayed(new DelayedInitTask(activity), 1000L);
    activity.handler.postDelayed(new DelayedLoadTask(activity), 1000L);
  }

  /**
   * With a null intent (from onResume), reports whether search is the top back-stack fragment.
   * Otherwise it reports whether the extras ask for code 2; a missing JUMP_FRAGMENT reads as 0, so
   * not search.
   */
  private boolean isSearchJump(Intent intent)
  {
    boolean result = false;
    if (intent == null)
    {
      Fragment fragment = getTopFragment();
      if (fragment instanceof SearchFragment)
      {
        result = true;
        return result;
      }
    } else
    {
      Bundle bundle = intent.getExtras();
      if (bundle == null)
      {
        return result;
      }
      int choose = bundle.getInt("JUMP_FRAGMENT");
      if (choose == 2)
      {
        result = true;
        return result;
      }
    }
    return result;
  }

  // 用服务器时间同步本地时钟，失败时通知handler
  static void syncServerTime(LetvFunctionActivity activity)
  {
    try
    {
      // Any exception from fetching or applying the server time is turned into a handler message
      // instead of propagating.
      long systemTime = new UtilsDao(activity).getSystemTime();
      // The local clock keeps the server's time (the older DAOs' TimeUtil).
      TimeUtil.handlerServerTime(activity, systemTime);
    } catch (Exception e)
    {
      activity.handler.sendEmptyMessage(android.R.color.holo_blue_light);
    }
  }

  public final void setKeyBlocked(boolean keyBlocked)
  {
    this.keyBlocked = keyBlocked;
  }

  @Override
  public boolean dispatchGenericMotionEvent(MotionEvent event)
  {
    // Pointer input releases the shared focus helper and sets userTouched, so lifecycle callbacks
    // do not recreate it until a key is pressed.
    if (BaseActivity.pluginHelper != null)
    {
      BaseActivity.releasePluginHelper();
    }
    userTouched = true;
    return super.dispatchGenericMotionEvent(event);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // Any key clears userTouched, so later lifecycle callbacks may again create the focus helper.
    userTouched = false;
    Fragment fragment = getTopFragment();
    // Over the search-style fragments, back and escape are settled here. The up event goes to the
    // fragment's onBackKey and the down event is consumed. Other keys take the normal path to
    // onKeyDown and onKeyUp.
    if (fragment != null
        && (fragment instanceof SearchFragment || fragment instanceof SuperStarAlbumFragment || fragment instanceof TVFragment || fragment instanceof SportDetailFragment || fragment instanceof WordCupFragment))
    {
      if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)
      {
        if (event.getAction() == KeyEvent.ACTION_UP)
        {
          log.info("dispatchKeyEvent back2");
          if (fragment instanceof SearchFragment)
          {
            log.debug("dispatchKeyEvent3");
            SearchFragment searchFragment = (SearchFragment) fragment;
            // For search, the helper is only constructed here, not initialised, before the back
            // key goes to the fragment.
            if (BaseActivity.pluginHelper == null)
            {
              log.debug("init foucus");
              BaseActivity.pluginHelper = new ScrollFocus(this);
            }
            return searchFragment.onBackKey(event.getKeyCode());

          } else if (fragment instanceof SuperStarAlbumFragment)
          {
            return ((SuperStarAlbumFragment) fragment).onBackKey(event.getKeyCode());

          } else if (fragment instanceof TVFragment)
          {
            return ((TVFragment) fragment).onBackKey(event.getKeyCode());

          } else if (fragment instanceof SportDetailFragment)
          {
            return ((SportDetailFragment) fragment).onBackKey(event.getKeyCode());

          } else if (fragment instanceof WordCupFragment)
          {
            return ((WordCupFragment) fragment).onBackKey(event.getKeyCode());
          } else
          {
            return true;
          }
        } else
        {
          return true;
        }
      } else
      {
        return super.dispatchKeyEvent(event);
      }
    }
    // The first key after the helper was released recreates it, initialises it on the container
    // fragment and shows focus. The history, push, delete-confirm and history-sync pages are
    // exceptions.
    if (BaseActivity.pluginHelper == null)
    {
      boolean init_plugin = true;
      if (fragment != null)
      {
        if ((fragment instanceof HistoryAndListFrag) || (fragment instanceof PushFragActivity) || (fragment instanceof ConfirmDeleteHistoryActivity) || (fragment instanceof PlayHistorySycActivity))
        {
          init_plugin = false;
        }
      }
      if (init_plugin)
      {
        BaseActivity.pluginHelper = new ScrollFocus(this);
        Fragment contentFragment = getFragmentManager().findFragmentById(R.id.content_details);
        BaseActivity.pluginHelper.init(contentFragment, null, R.id.focus_tag);
        BaseActivity.pluginHelper.showFocus();
      }
    }

    // The keyBlocked check comes after the focus-helper step, so a blocked key still recreates the
    // helper.
    if (event.getAction() == KeyEvent.ACTION_DOWN && keyBlocked)
      return true;

    // Key down goes to consumeKey and key up to handleKey of the container fragment, and an empty
    // container swallows both. Only events not consumed here reach the onKeyDown and onKeyUp
    // overrides.
    if (event.getAction() == KeyEvent.ACTION_DOWN && (getCurrentActivity() == null || getCurrentActivity().consumeKey(event.getKeyCode(), event)))
      return true;
    if (event.getAction() == KeyEvent.ACTION_UP && (getCurrentActivity() == null || getCurrentActivity().handleKey(event.getKeyCode(), event)))
      return true;
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    if (BaseActivity.pluginHelper != null)
    {
      BaseActivity.releasePluginHelper();
    }
    userTouched = true;
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!DeviceUtils.isOfflineMode())
    {
      handler.sendEmptyMessage(10);
      handler.sendEmptyMessage(11);
    }

    // The layout and background depend on whether playback is current. The playing case uses two
    // layers; otherwise a background image and a colour layer sit under the bottom light. The
    // inset index (1 or 2) always targets the bottom-light layer.
    boolean isPlay = LetvApp.isCurrentPlay(this);
    if (isPlay)
    {
      setContentView(R.layout.letv_details_layout);
    } else
    {
      setContentView(R.layout.letv_details_backimage_layout);
    }
    log.debug("initBackground" + isPlay);
    if (isPlay)
    {
      Drawable[] drawables =
      { this.getResources().getDrawable(R.drawable.backgrounddrawable), this.getResources().getDrawable(R.drawable.main_bottomlight) };
      LayerDrawable layerDrawable = new LayerDrawable(drawables);
      layerDrawable.setLayerInset(1, 0, topInset, 0, 0);
      findViewById(R.id.content_details).setBackgroundDrawable(layerDrawable);
    } else
    {

      Drawable[] drawables =
      { this.getResources().getDrawable(R.drawable.letv_bg), new ColorDrawable(this.getResources().getColor(R.color.backgrouncolor)), this.getResources().getDrawable(R.drawable.main_bottomlight) };

      LayerDrawable layerDrawable = new LayerDrawable(drawables);
      layerDrawable.setLayerInset(2, 0, topInset, 0, 0);

      findViewById(R.id.content_details).setBackgroundDrawable(layerDrawable);
    }
    // userTouched is still false at this point unless a pointer event already arrived, so a fresh
    // launch normally gets the helper.
    if (BaseActivity.pluginHelper == null && !userTouched)
    {
      BaseActivity.pluginHelper = new ScrollFocus(this);
    }
    topInset = getResources().getDimensionPixelSize(R.dimen.dimen_335dp);

    PrefsUtils.init(getApplicationContext());

    // The launch intent is routed before InitTask is handed to TaskRunner.
    startFragment(getIntent());
    TaskRunner.execute(new InitTask(this));
  }

  @Override
  protected void onDestroy()
  {
    log.debug("letv destroy");
    // The focus view is destroyed before the static helper is released, because the helper is
    // shared beyond this activity's views.
    if (BaseActivity.pluginHelper != null)
    {
      BaseActivity.pluginHelper.destroyFocusView();
      BaseActivity.releasePluginHelper();
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    log.info("LetvFuncitionActivity onKeyDown");
    Fragment fragment = getTopFragment();
    // Over search-style fragments, back and escape down return true without reaching the fragment,
    // because dispatchKeyEvent already handled them. Other keys go to the fragment's onKeyEvent.
    if (fragment != null
        && (fragment instanceof SearchFragment || fragment instanceof SuperStarAlbumFragment || fragment instanceof TVFragment || fragment instanceof SportDetailFragment || fragment instanceof WordCupFragment))
    {
      boolean flag = true;
      if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE)
      {
        if (fragment instanceof SearchFragment)
        {
          SearchFragment searchFragment = (SearchFragment) fragment;
          flag = searchFragment.onKeyEvent(keyCode, event);
        } else
        {
          if (fragment instanceof SuperStarAlbumFragment)
          {
            return ((SuperStarAlbumFragment) fragment).onKeyEvent(keyCode, event);
          } else if (fragment instanceof TVFragment)
          {
            return ((TVFragment) fragment).onKeyEvent(keyCode, event);

          } else if (fragment instanceof SportDetailFragment)
          {
            return ((SportDetailFragment) fragment).onKeyEvent(keyCode, event);

          } else if (fragment instanceof WordCupFragment)
          {
            return ((WordCupFragment) fragment).onKeyEvent(keyCode, event);
          }
        }
      }

      return flag;
    }
    // Key down is swallowed when the container is empty or its fragment is not resumed. Back and
    // escape down are always consumed, so that only the up event acts.
    if (getCurrentActivity() == null)
      return true;
    if (!getCurrentActivity().isResumed())
      return true;
    if (getCurrentActivity().consumeKey(keyCode, event))
      return true;
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
      return true;

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // 如果当前的Fragment是search fragment
    // 那么按返回键的时候交给search fragment去处理
    Fragment fragment = getTopFragment();
    if (fragment != null
        && (fragment instanceof SearchFragment || fragment instanceof SuperStarAlbumFragment || fragment instanceof TVFragment || fragment instanceof SportDetailFragment || fragment instanceof WordCupFragment))
    {
      // Only back reaches onBackKey here; escape and every other key are consumed.
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
        if (fragment instanceof SearchFragment)
        {
          return ((SearchFragment) fragment).onBackKey(keyCode);
        } else if (fragment instanceof SuperStarAlbumFragment)
        {
          return ((SuperStarAlbumFragment) fragment).onBackKey(keyCode);
        } else if (fragment instanceof TVFragment)
        {
          return ((TVFragment) fragment).onBackKey(keyCode);

        } else if (fragment instanceof SportDetailFragment)
        {
          return ((SportDetailFragment) fragment).onBackKey(keyCode);

        } else if (fragment instanceof WordCupFragment)
        {
          return ((WordCupFragment) fragment).onBackKey(keyCode);
        }
      } else
      {
        return true;
      }
    }
    if (getCurrentActivity() == null)
      return true;
    if (!getCurrentActivity().isResumed())
      return true;
    if (getCurrentActivity().handleKey(keyCode, event))
      return true;

    // Back or escape pops one entry. If the stack held exactly one entry before popping, the
    // helper is released, message 9 is sent and the activity finishes. With an empty stack nothing
    // is popped and the activity stays.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
    {
      FragmentManager fragmentManager = getFragmentManager();
      int mBackStackCount = fragmentManager.getBackStackEntryCount();// 获取当前页面层次数
      getFragmentManager().popBackStackImmediate();
      log.info("onkeyup ");
      if (mBackStackCount == 1)
      {
        if (BaseActivity.pluginHelper != null)
        {
          BaseActivity.pluginHelper.destroyFocusView();
          BaseActivity.releasePluginHelper();
        }
        handler.sendEmptyMessage(9);
        finish();

      }
      return true;
    }

    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // The new intent is routed first. The helper is then created unless the last input was a touch
    // or the intent targets search.
    startFragment(intent);
    if (BaseActivity.pluginHelper == null && !userTouched && !isSearchJump(intent))
    {
      BaseActivity.pluginHelper = new ScrollFocus(this);
    }
  }

  @Override
  protected void onPause()
  {
    if (BaseActivity.pluginHelper != null)
    {
      // The helper released here is recreated in onResume when the conditions allow.
      BaseActivity.releasePluginHelper();
    }
    super.onPause();
    log.debug("letv pause");
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    inBackground = false;
    // Passing null makes isSearchJump check the top back-stack fragment instead of an intent.
    if (BaseActivity.pluginHelper == null && !userTouched && !isSearchJump(null))
    {
      BaseActivity.pluginHelper = new ScrollFocus(this);
    }
    log.debug("letv resume");
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    log.debug("letv start");
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    inBackground = true;
    log.debug("letv stop");
  }

}
