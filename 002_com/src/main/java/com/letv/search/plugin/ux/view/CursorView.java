/*
 * Watches an input field's text. While the text is empty, it shows the bound hint view with the
 * hint string and makes itself fully transparent. Once text appears, it hides the hint, dims
 * itself to 40% opacity and queues a delayed message for CursorBlinkHandler. It must be added as a
 * TextWatcher on the field, and hint toggling only happens after bindHintView.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleView;
import com.letv.search.plugin.R;

/*
光标
 */
public class CursorView extends ScaleView implements TextWatcher{
    private TextView hintView;
    private final Handler handler = new CursorBlinkHandler(this);

    public CursorView(Context context) {
        this(context, null);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindHintView(TextView hit) {
        hintView = hit;
        hintView.setVisibility(VISIBLE);
        Spanned html = Html.fromHtml(getResources().getString(R.string.input_text_hint));
        hintView.setText(html);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending handler message so nothing fires on this view after it leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hintView != null && (s == null || s.toString().length() == 0)) {
            hintView.setVisibility(VISIBLE);
            Spanned html = Html.fromHtml(getResources().getString(R.string.input_text_hint));
            hintView.setText(html);
        } else if (hintView != null && hintView.getVisibility() == VISIBLE) {
            hintView.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both message kinds are cleared first, so each new edit restarts the 800 ms wait instead
        // of stacking messages.
        handler.removeMessages(1000);
        handler.removeMessages(1001);

        if ("".equals(s.toString())) {
            setAlpha(0);
        } else {
            setAlpha(0.4f);
            handler.sendEmptyMessageDelayed(1001, 800);
        }
    }
}
