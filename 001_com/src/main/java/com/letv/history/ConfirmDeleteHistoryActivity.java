/*
 * A two-button confirmation screen for clearing play history. Delete picks its path by login
 * state. When logged in, a TaskRunner task removes the records on the server and then locally;
 * otherwise only the local records are cleared at once. A successful delete sends 200 to the
 * handler given at construction. Both buttons then call handleKey with back, which removes this
 * screen and returns focus to the fragment set with setTargetFragment2.
 */
package com.letv.history;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.core.task.TaskRunner;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.activity.PlayHistoryActivity;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.dao.PlayRecordDao;
import com.letv.tv.player.db.HistoryDBManager;

import java.sql.SQLException;

public class ConfirmDeleteHistoryActivity extends BaseActivity implements OnFocusChangeListener {
	View rootView;

	@Override
	public final View getContentView() {
		return null;
	}

	private Button deleteButton, cancelButton;
	Activity activity;
	private int focusColor = 0;
	private int unfocusColor = 0;
	/**
	 * Supplied by the caller; it receives 200 after a delete, and onResume also posts to it.
	 */
	final Handler handler;
	private Fragment targetFragment;

	public final void setTargetFragment2(Fragment fragment) {
		targetFragment = fragment;
	}
	
	public ConfirmDeleteHistoryActivity(Handler handler) {
		this.handler = handler;
	}

	/** 已登录时交给后台任务删除，否则直接清空本地记录 */
	private void deleteHistory() {
		if (LoginUtils.isLogin(getActivity())) {
			// The logged-in path runs on TaskRunner, off the caller's thread; the local-only clear
			// below runs on the calling thread.
			TaskRunner.execute(new DeleteCloudHistoryTask(this));
		} else {
			try {
				HistoryDBManager.clearRecords();
				handler.sendEmptyMessage(200);
			} catch (SQLException e) {
				// On a database error no 200 is sent, so whatever the handler shows stays as it
				// was.
				logger.error(e.toString());
			}
		}
	}

	@Override
	public final boolean consumeKey(int keyCode, KeyEvent event) {
		// Back and escape are claimed here; every other key goes to the base class.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			return true;
		}
		return super.consumeKey(keyCode, event);
	}

	public final Fragment getTargetFragment2() {
		return targetFragment;
	}

	@Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			// Removes every fragment registered under this class name before returning focus to
			// the target.
			FragmentNavigator.removeFragments(activity, new String[] { ConfirmDeleteHistoryActivity.class.getName() });
			// The target is the history page that opened the menu; a null target just skips the
			// reset.
			if (getTargetFragment2() instanceof PlayHistoryActivity) {
				((PlayHistoryActivity) getTargetFragment2()).syncInBackground();
			} else {
			HistoryAndListFrag frag = (HistoryAndListFrag) getTargetFragment2();
			if (frag != null) {
				frag.reset();

			}
			}
			return true;

		default:
			break;
		}
		return super.handleKey(keyCode, event);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (pluginHelper != null) {
			pluginHelper.moveFocus();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the resource lookups in onCreateView, for the removal calls and for the
		// background delete, which reads it only when it runs.
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (pluginHelper != null) {
			pluginHelper.moveFocus();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logger.info("onCreateView");
		rootView = inflater.inflate(R.layout.confirmdeletehistory, null);
		// Colors are read once here; onFocusChange switches each button's text between them.
		focusColor = activity.getResources().getColor(R.color.exit_focus_color);
		unfocusColor = activity.getResources().getColor(R.color.exit_unfocus_color);
		deleteButton = (Button) rootView.findViewById(R.id.delete_button);
		cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
		deleteButton.requestFocus();

		deleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				logger.info("onClick<---onSingleTap");
				// The delete is started before the screen closes; on the logged-in path it
				// finishes later, on the task thread.
				deleteHistory();
				handleKey(KeyEvent.KEYCODE_BACK, null);
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				logger.info("cancelButton");
				handleKey(KeyEvent.KEYCODE_BACK, null);
			}
		});

		deleteButton.setOnFocusChangeListener(this);
		cancelButton.setOnFocusChangeListener(this);
		// Directional focus is pinned: down from delete reaches cancel, up from cancel reaches
		// delete, and every other direction stays on the same button, so the d-pad only moves
		// between the two.
		deleteButton.setNextFocusDownId(cancelButton.getId());
		deleteButton.setNextFocusLeftId(deleteButton.getId());
		deleteButton.setNextFocusRightId(deleteButton.getId());
		deleteButton.setNextFocusUpId(deleteButton.getId());

		cancelButton.setNextFocusDownId(cancelButton.getId());
		cancelButton.setNextFocusRightId(cancelButton.getId());
		cancelButton.setNextFocusLeftId(cancelButton.getId());
		cancelButton.setNextFocusUpId(deleteButton.getId());

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.info("onDestroy");
	}

	@Override
	public void onDestroyView() {
		logger.debug("onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (pluginHelper != null) {
			pluginHelper.moveFocus();
		}
		Button button = (Button) v;
		if (hasFocus) {
			button.setTextColor(focusColor);
		} else {
			button.setTextColor(unfocusColor);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing removes this screen, so the dialog does not outlive the page's pause.
		FragmentNavigator.removeFragments(activity, new String[] { ConfirmDeleteHistoryActivity.class.getName() });
		
	}

	@Override
	public void onResume() {
		super.onResume();
		logger.info("onResume");
		// Posted, so pluginHelper is cleared only after the messages already queued on that
		// handler have run.
		handler.post(new Runnable() {
			@Override
			public void run() {
				pluginHelper = null;
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		logger.info("onStop");

	}

	/** Deletes the user's history on the server, then the local records, and sends 200 to the handler. */
	public static void deleteAll(Context context, Handler handler) {
		// If the server delete throws, the local records stay and no 200 is sent; the exception
		// goes to reportError instead.
		try {
			new PlayRecordDao(context).deleteAllPlayRecords(LoginUtils.getUsername(context), LoginUtils.getLoginTime(context));
			HistoryDBManager.clearRecords();
			handler.sendEmptyMessage(200);
		} catch (Exception e) {
			reportError(context, handler, e);
		}
	}

	/** The logged-in delete, off the main thread. */
	static final class DeleteCloudHistoryTask implements Runnable {
		private final ConfirmDeleteHistoryActivity fragment;

		DeleteCloudHistoryTask(ConfirmDeleteHistoryActivity fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Reads activity and handler when the task runs, not when it is queued.
			deleteAll(fragment.activity, fragment.handler);
		}
	}
}
