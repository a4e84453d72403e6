/*
 * Shows a dialog-style screen for a live program that arrives as JSON in the intent. onCreate
 * parses the extra into a sport or music program according to a type extra. It then fills a
 * start-time line and a prompt line from that program, and tapping the button closes the activity.
 */
package com.letv.search.plugin.search.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.MusicProgram;
import com.letv.search.plugin.http.model.search.SportProgram;
import com.letv.search.plugin.util2.TimeFormatUtils;

public class LivePreWatchDialogActivity extends LesoBaseActivity implements
		View.OnClickListener {

	private TextView knowButton;
	private SportProgram sportProgram;
	private MusicProgram musicProgram;
	private TextView startTimeView, promptView;
	private String promptFormat, defaultPrompt;
	/**
	 * Defaults to 1, so a missing extra is treated as sport. Any value other than 1 or 2 parses
	 * nothing and leaves both text views as the layout set them.
	 */
	private int liveType;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.sport_prompt_dialog);

		knowButton = (TextView) findViewById(R.id.sport_know);
		knowButton.setOnClickListener(this);

		startTimeView = (TextView) findViewById(R.id.sport_starttime);
		promptView = (TextView) findViewById(R.id.sport_promptcontent);

		promptFormat = getString(R.string.search_dialog_prompt);
		defaultPrompt = getString(R.string.search_dialog_prompt1);

		// live type 1 is a sport program, 2 a music program
		liveType = getIntent().getIntExtra("live_type",
				1);
		switch (liveType) {
		case 1:
			// A parse failure only prints the stack trace; the program stays null and the second
			// switch then skips filling the views.
			try {
				String sportProgramStr = getIntent().getStringExtra(
						"live_program");
				sportProgram = JSON.parseObject(sportProgramStr,
						SportProgram.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				String musicProgramStr = getIntent().getStringExtra(
						"live_program");
				musicProgram = JSON.parseObject(musicProgramStr,
						MusicProgram.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

		switch (liveType) {
		case 1:
			if (sportProgram != null) {
				String homeTeam = sportProgram.getHomeTeam();
				String guestTeam = sportProgram.getGuestTeam();
				String title;
				// The "home VS guest" form needs both team names to be non-empty; otherwise the
				// program's own title is used.
				if (!StringUtils2.isEmpty(homeTeam) && !StringUtils2.isEmpty(guestTeam)) {
					title = homeTeam.toString() + " VS "
							+ guestTeam.toString();
				} else {
					title = sportProgram.getTitle();
				}
				// The begin stamp is multiplied by 1000 before formatting, so it is read as
				// seconds and passed on as milliseconds; for example, 60 becomes 60000.
				setStartTime(TimeFormatUtils.formatDateTime(sportProgram
						.getBeginTimeStamp() * 1000L));
				setPrompt(title);
			}
			break;
		case 2:
			if (musicProgram != null) {

				String title = musicProgram.getTitle();
				setStartTime(TimeFormatUtils.formatDateTime(musicProgram
						.getBeginTimeStamp() * 1000L));
				setPrompt(title);
			}

			break;
		}

	}

	/**
	 * An empty formatted time keeps whatever text the view already had.
	 */
	private void setStartTime(String startTime) {
		if (!TextUtils.isEmpty(startTime)) {
			startTimeView.setText(startTime);
		}
	}

	/**
	 * Puts the title into the resource format string; an empty title shows the fixed default
	 * prompt instead.
	 */
	private void setPrompt(String prompt) {
		if (!StringUtils2.isEmpty(prompt)) {
			promptView.setText(String.format(promptFormat, prompt));
		} else {
			promptView.setText(defaultPrompt);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
