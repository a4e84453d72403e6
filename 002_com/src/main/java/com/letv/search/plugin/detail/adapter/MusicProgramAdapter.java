/*
 * Binds music live programs into the shared live-program row layout and routes clicks on those
 * rows. bindItem hides the info and container areas and shows the title in the footer. It then
 * uses the program's live state to pick a single text button, extraView, and enables it or greys
 * it out. onClick runs when a row or one of its buttons is clicked: for a whole row it first tries
 * to move focus onto a usable button, and otherwise forwards the click to the listener given to
 * the constructor.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.BaseLiveProgram;
import com.letv.search.plugin.http.model.search.MusicProgram;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MusicProgramAdapter
  extends LiveProgramAdapter
  implements View.OnClickListener
{
  public MusicProgramAdapter(List<MusicProgram> programs, View.OnClickListener clickListener)
  {
    super(programs, clickListener);
  }
  
  @Override
  public final void bindItem(ViewHolder holder, BaseLiveProgram program)
  {
    // Anything that is not a MusicProgram, or a null holder, leaves the row untouched.
    if ((holder != null) && (program != null) && ((program instanceof MusicProgram)))
    {
      holder.infoView.setVisibility(View.GONE);
      holder.containerView.setVisibility(View.GONE);
      holder.footerView.setVisibility(View.VISIBLE);
      // An empty play date leaves the subtitle as it was.
      if (!StringUtils2.isEmpty(program.getPlayDate())) {
        holder.subtitleView.setText(program.getPlayDate());
      }
      // A positive timestamp in milliseconds is formatted as 24-hour local time, for example a
      // 20:30 start shows "20:30". Otherwise the rating view keeps its earlier visibility.
      if (program.getBeginTimeStamp() > 0L)
      {
        holder.ratingView.setVisibility(View.VISIBLE);
        holder.ratingView.setText(new SimpleDateFormat("HH:mm").format(new Date(program.getBeginTimeStamp())));
      }
      holder.footerView.setText(program.getTitle());
      MusicProgram musicProgram = (MusicProgram)program;
      if ((holder != null) && (musicProgram != null))
      {
        // Both buttons are reset to hidden, and music rows only ever bring extraView back. For a
        // state outside 1 to 3, both stay hidden.
        holder.actionView.setVisibility(View.GONE);
        holder.extraView.setVisibility(View.GONE);
        switch (musicProgram.getLiveState())
        {
        // State 1 shows the after-watch text. The button is enabled when there is a recording id
        // or hasReplay reports a replay for this program id, and disabled only when both are
        // missing.
        case 1: 
          holder.extraView.setVisibility(View.VISIBLE);
          holder.extraView.setText(this.afterWatchText);
          holder.extraView.setTag(Integer.valueOf(5));
          if (StringUtils2.isEmpty(musicProgram.getRecordingId()) && !hasReplay(musicProgram.getId()))
          {
            holder.extraView.setTextColor(this.disabledColor);
            holder.extraView.setFocusable(false);
            break;
          }
          // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for enabled buttons. Disabled
          // buttons use disabledColor and cannot take focus.
          holder.extraView.setTextColor(-1);
          holder.extraView.setFocusable(true);
          break;
        // State 2 shows the replay text, and whether it is enabled depends only on hasReplay.
        case 2: 
          holder.extraView.setVisibility(View.VISIBLE);
          holder.extraView.setText(this.replayText);
          holder.extraView.setTag(Integer.valueOf(4));
          if (hasReplay(musicProgram.getId()))
          {
            holder.extraView.setTextColor(-1);
            holder.extraView.setFocusable(true);
            break;
          }
          holder.extraView.setTextColor(this.disabledColor);
          holder.extraView.setFocusable(false);
          break;
        case 3: 
          holder.extraView.setVisibility(View.VISIBLE);
          holder.extraView.setText(this.noticeText);
          holder.extraView.setTag(Integer.valueOf(1));
          // Without a preview id the button is disabled; otherwise it is shown enabled and
          // focusable.
          if (StringUtils2.isEmpty(musicProgram.getPreVid()))
          {
            holder.extraView.setTextColor(this.disabledColor);
            holder.extraView.setFocusable(false);
            break;
          }
          holder.extraView.setTextColor(-1);
          holder.extraView.setFocusable(true);
          break;
        default: 
          break;
        }
      }
      // The title view's state display is set from the same live state for every matched program,
      // whatever the switch did.
      bindState(holder.titleView, program.getLiveState());
    }
  }
  
  @Override
  public final void onClick(View view)
  {
    // Every clicked view must carry an Integer under R.id.sport_item_type, or the unboxing throws.
    // Type 1 also needs the ViewHolder as the view's plain tag.
    if (((Integer)view.getTag(R.id.sport_item_type)).intValue() == 1)
    {
      // move focus to the first usable button of the item before handling the click
      ViewHolder holder = (ViewHolder)view.getTag();
      // Focus goes to the first button that is both visible and focusable, action before extra.
      // Only a row with no usable button forwards its click to the listener.
      if ((holder.actionView.getVisibility() == View.VISIBLE) && holder.actionView.isFocusable()) {
        holder.actionView.requestFocus();
      } else if ((holder.extraView.getVisibility() == View.VISIBLE) && holder.extraView.isFocusable()) {
        holder.extraView.requestFocus();
      } else if (this.clickListener != null) {
        this.clickListener.onClick(view);
      }
    }
    else if (this.clickListener != null)
    {
      this.clickListener.onClick(view);
    }
  }
}
