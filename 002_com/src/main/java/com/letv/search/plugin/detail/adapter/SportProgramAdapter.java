/*
 * Binds sports live programs into the shared live-program row layout. A versus match shows the two
 * team names, a score or "VS" between them, and the team logos. Any other program shows its title
 * in the footer. The live state then decides which of the two buttons, actionView and extraView,
 * appear, what text and tag each gets, and whether each is enabled. The base class supplies the
 * button texts, the disabled colour, hasReplay and bindState.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.http.model.search.BaseLiveProgram;
import com.letv.search.plugin.http.model.search.SportProgram;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class SportProgramAdapter
  extends LiveProgramAdapter
  implements View.OnClickListener
{
  public SportProgramAdapter(List<SportProgram> programs, View.OnClickListener clickListener)
  {
    super(programs, clickListener);
  }
  
  @Override
  public final void bindItem(ViewHolder holder, BaseLiveProgram program)
  {
    // Programs of other types, or a null holder, leave the row untouched.
    if ((holder != null) && (program != null) && ((program instanceof SportProgram)))
    {
      SportProgram sportProgram = (SportProgram)program;
      holder.infoView.setVisibility(View.GONE);
      // An empty play date leaves the subtitle unchanged.
      if (!StringUtils2.isEmpty(sportProgram.getPlayDate())) {
        holder.subtitleView.setText(sportProgram.getPlayDate());
      }
      // A positive millisecond timestamp shows as 24-hour local time, for example "19:45". Zero or
      // a negative value leaves the rating view as it was.
      if (program.getBeginTimeStamp() > 0L)
      {
        holder.ratingView.setVisibility(View.VISIBLE);
        holder.ratingView.setText(new SimpleDateFormat("HH:mm").format(new Date(sportProgram.getBeginTimeStamp())));
      }
      // Only an isVs value of exactly "1" uses the two-team layout. In that layout, dateView holds
      // the home team, durationView the guest team, tagView the middle text, and posterView and
      // backgroundView the two logos.
      if ("1".equals(sportProgram.getIsVs()))
      {
        if ((sportProgram != null) && (holder != null))
        {
          String homeTeam = sportProgram.getHomeTeam();
          String guestTeam = sportProgram.getGuestTeam();
          if (!StringUtils2.isEmpty(homeTeam) && !StringUtils2.isEmpty(guestTeam))
          {
            // the score replaces "VS" while the match is live
            String middle = (sportProgram.getLiveState() == 1) && !StringUtils2.isEmpty(sportProgram.getHomeScore())
                && !StringUtils2.isEmpty(sportProgram.getGuestScore())
                ? " " + sportProgram.getHomeScore() + "-" + sportProgram.getGuestScore() + " " : " VS ";
            // Example: live state 1 with scores "2" and "1" gives " 2-1 ". Any other state, or an
            // empty score, gives " VS ". Team names are trimmed before display.
            holder.dateView.setText(homeTeam.trim());
            holder.durationView.setText(guestTeam.trim());
            holder.tagView.setText(middle);
            // Both logo views are hidden first and each is shown again only when its own URL is
            // present, so one team can have a logo while the other has none.
            holder.posterView.setVisibility(View.GONE);
            holder.backgroundView.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(sportProgram.getHomeImgUrl()))
            {
              holder.posterView.setVisibility(View.VISIBLE);
              holder.posterView.displayUrl(sportProgram.getHomeImgUrl(), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
            }
            if (!StringUtils2.isEmpty(sportProgram.getGuestImgUrl()))
            {
              holder.backgroundView.setVisibility(View.VISIBLE);
              holder.backgroundView.displayUrl(sportProgram.getGuestImgUrl(), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
            }
          }
          else
          {
            // If either team name is empty, the title, or an empty string, goes into the home-team
            // slot. The other slots keep their previous text.
            holder.dateView.setText(StringUtils2.isEmpty(sportProgram.getTitle()) ? "" : sportProgram.getTitle());
          }
        }
      }
      else
      {
        // Programs that are not versus matches hide the team area and show their title in the
        // footer.
        holder.containerView.setVisibility(View.GONE);
        holder.footerView.setVisibility(View.VISIBLE);
        holder.footerView.setText(program.getTitle());
      }
      if ((holder != null) && (sportProgram != null))
      {
        // Both buttons are reset to hidden on every bind, so a state outside 1 to 3 shows no
        // buttons.
        holder.actionView.setVisibility(View.GONE);
        holder.extraView.setVisibility(View.GONE);
        switch (sportProgram.getLiveState())
        {
        // State 1 shows two buttons. The after-watch button is enabled when there is a recording
        // id or a replay. The highlights button is enabled only when the program has a vid.
        case 1: 
          holder.actionView.setVisibility(View.VISIBLE);
          holder.actionView.setText(this.afterWatchText);
          holder.actionView.setTag(Integer.valueOf(5));
          holder.extraView.setVisibility(View.VISIBLE);
          holder.extraView.setText(this.highlightsText);
          holder.extraView.setTag(Integer.valueOf(6));
          if (StringUtils2.isEmpty(sportProgram.getRecordingId()) && !hasReplay(sportProgram.getId()))
          {
            holder.actionView.setTextColor(this.disabledColor);
            holder.actionView.setFocusable(false);
          }
          else
          {
            // -1 is ARGB 0xFFFFFFFF, opaque white, the enabled colour. Disabled buttons use
            // disabledColor and are not focusable.
            holder.actionView.setTextColor(-1);
            holder.actionView.setFocusable(true);
          }
          if (StringUtils2.isEmpty(sportProgram.getVid()))
          {
            holder.extraView.setTextColor(this.disabledColor);
            holder.extraView.setFocusable(false);
            break;
          }
          holder.extraView.setTextColor(-1);
          holder.extraView.setFocusable(true);
          break;
        // State 2 shows only the replay button, enabled exactly when hasReplay finds this program
        // id.
        case 2: 
          holder.extraView.setVisibility(View.VISIBLE);
          holder.extraView.setText(this.replayText);
          holder.extraView.setTag(Integer.valueOf(4));
          if (hasReplay(sportProgram.getId()))
          {
            holder.extraView.setTextColor(-1);
            holder.extraView.setFocusable(true);
            break;
          }
          holder.extraView.setTextColor(this.disabledColor);
          holder.extraView.setFocusable(false);
          break;
        // State 3 always enables the action button. The seminar button is enabled only when a play
        // URL exists.
        case 3: 
          holder.actionView.setVisibility(View.VISIBLE);
          holder.actionView.setTextColor(-1);
          holder.actionView.setFocusable(true);
          holder.extraView.setVisibility(View.VISIBLE);
          holder.extraView.setText(this.seminarText);
          holder.extraView.setTag(Integer.valueOf(3));
          if (StringUtils2.isEmpty(sportProgram.getPlayUrl()))
          {
            holder.extraView.setTextColor(this.disabledColor);
            holder.extraView.setFocusable(false);
          }
          else
          {
            holder.extraView.setTextColor(-1);
            holder.extraView.setFocusable(true);
          }
          // When the feature flag turns the subject button off, INVISIBLE hides it but keeps its
          // layout space, unlike GONE.
          if (!FeatureManager.isShowSubjectButton()) {
            holder.extraView.setVisibility(View.INVISIBLE);
          }
          // With no preview vid, the action button offers booking (tag 2). With one, it shows the
          // notice text (tag 1).
          if (StringUtils2.isEmpty(sportProgram.getPreVid()))
          {
            holder.actionView.setText(this.bookingText);
            holder.actionView.setTag(Integer.valueOf(2));
            break;
          }
          holder.actionView.setText(this.noticeText);
          holder.actionView.setTag(Integer.valueOf(1));
          break;
        default: 
          break;
        }
      }
      // The title's state display follows the same live state, whatever branch ran above.
      bindState(holder.titleView, sportProgram.getLiveState());
    }
  }
}
