package cn.braletor.terminalsdk.ams.wigdets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

/**
 * Full-screen dialog that holds the licence error view, with the show time, level and result it shows.
 */
public class CibnFloatDialog extends Dialog {
	/**
	 * Show time; the dismiss listener passes it back so the window knows which dialog closed.
	 */
	long time;
	int level;
	AmsAuthResultBean amsAuthResultBean;

	CibnFloatDialog(Activity activity) {
		super(activity);
	}

	public static class Builder {
		private final Activity activity;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public CibnFloatDialog create(View content) {
			CibnFloatDialog dialog = new CibnFloatDialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The back key may close the dialog, but a touch outside may not, so a stray touch
			// keeps the error on screen.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			// The content and the window are both full screen, and the black background hides the
			// app behind.
			dialog.setContentView(content, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			Window window = dialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			return dialog;
		}
	}
}
