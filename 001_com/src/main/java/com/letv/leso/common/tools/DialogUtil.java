/*
 * Shows a modal prompt with a title, optional content text and a confirm button that closes it,
 * built from string resources or from plain strings. Each public showJumpDialog call first ignores
 * a null context, then re-posts itself to the main looper when called from another thread, so the
 * dialog is always built and shown on the UI thread. getContainer inflates and fills the prompt
 * layout, and createAlertDialog wraps it in an AlertDialog, sets its size before the first draw
 * and wires the confirm button.
 */
package com.letv.leso.common.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;

public class DialogUtil {

    /**
     * Bound to the main looper when the class loads, so a post from any thread runs on the UI
     * thread.
     */
    private static Handler sUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Not cancelable by default, so the back key does not close the dialog and only the confirm
     * button does.
     */
    public static void showJumpDialog(final Context context, final int titleId, final int contentId) {
        showJumpDialog(context, titleId, contentId, false);
    }

    public static void showJumpDialog(final Context context, final String title, final String content) {
        showJumpDialog(context, title, content, false);
    }

    public static void showJumpDialog(final Context context, final int titleId, final int contentId, final boolean cancelable) {
        if (context == null) {
            return;
        }
        // Off the main thread, the same call is posted and this one returns at once, so the dialog
        // is not yet showing when the caller continues.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    showJumpDialog(context, titleId, contentId, cancelable);
                }
            });
            return;
        }
        AlertDialog dialog = createAlertDialog(context, getContainer(context, titleId, contentId), cancelable);
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void showJumpDialog(final Context context, final String title, final String content, final boolean cancelable) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    showJumpDialog(context, title, content, cancelable);
                }
            });
            return;
        }
        AlertDialog dialog = createAlertDialog(context, getContainer(context, title, content), cancelable);
        if (dialog != null) {
            dialog.show();
        }
    }

    private static AlertDialog createAlertDialog(final Context context, final ViewGroup container, boolean cancelable) {
        if (context == null || container == null) {
            return null;
        }
        AlertDialog ad = new AlertDialog.Builder(context).create();
        // Sizing waits for the first pre-draw pass because a container inflated with no parent has
        // no layout params until the dialog window attaches it; the cast requires that parent to
        // use FrameLayout params.
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                params.width = context.getResources().getDimensionPixelSize(R.dimen.t_jump_to_third_app_dialog_width);
                params.height = context.getResources().getDimensionPixelSize(R.dimen.t_jump_to_third_app_dialog_height);
                params.gravity = Gravity.CENTER;
                container.setLayoutParams(params);

                // The listener removes itself so the size is set only once; returning false
                // cancels this frame's draw so the next frame draws at the new size.
                container.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // Zero spacing on all four sides lets the container fill the dialog's content area with no
        // extra padding.
        ad.setView(container, 0, 0, 0, 0);
        ad.setCancelable(cancelable);

        final AlertDialog dialog = ad;
        // The prompt layout must contain btn_click, and its only action is to dismiss the dialog.
        View confirm = container.findViewById(R.id.btn_click);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return ad;
    }

    private static ViewGroup getContainer(Context context, String title, String content) {
        if (context == null) {
            return null;
        }
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lesocommon_jump_to_third_app_prompt, null);
        FocusViewUtil.bindFocusView(context, container);
        TextView dialogTitle = (TextView) container.findViewById(R.id.prompt_title);
        dialogTitle.setText(title);
        TextView dialogContent = (TextView) container.findViewById(R.id.prompt_content);
        // When StringUtils.equalsNull(content) is true the content view is hidden, so a title-only
        // prompt shows no blank line.
        if (StringUtils.equalsNull(content)) {
            dialogContent.setVisibility(View.GONE);
        } else {
            dialogContent.setText(content);
        }
        return container;
    }

    private static ViewGroup getContainer(Context context, int titleId, int contentId) {
        if (context == null) {
            return null;
        }
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lesocommon_jump_to_third_app_prompt, null);
        FocusViewUtil.bindFocusView(context, container);
        TextView dialogTitle = (TextView) container.findViewById(R.id.prompt_title);
        dialogTitle.setText(titleId);
        TextView dialogContent = (TextView) container.findViewById(R.id.prompt_content);
        // A contentId of 0 or below hides the content view; for example, showJumpDialog(context,
        // titleId, 0) gives a title-only prompt.
        if (contentId <= 0) {
            dialogContent.setVisibility(View.GONE);
        } else {
            dialogContent.setText(contentId);
        }
        return container;
    }
}
