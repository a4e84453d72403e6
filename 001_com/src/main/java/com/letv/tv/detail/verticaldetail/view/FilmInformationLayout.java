/*
 * Builds the detail page's actor and synopsis text rows and recolors them on focus. setData clears
 * the old rows, and initView picks a layout. Actors plus synopsis give one ellipsized row each. A
 * synopsis alone is split into fixed-width lines by autoSplit and shown as one line, two lines or
 * two trimmed lines. Actors alone give one row, and with neither the layout hides. The created
 * TextViews are kept in fields so onFocusChange can switch their color between white_80 and
 * black_80.
 */
package com.letv.tv.detail.verticaldetail.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.detail.R;

import java.util.List;

public class FilmInformationLayout extends ScaleLinearLayout implements View.OnFocusChangeListener {

    private TextView mActorView;
    private TextView mBriefView;
    private TextView mBriefView2;
    /**
     * Used only to measure synopsis width for line splitting. Its 20dp size is set in the
     * constructor and is separate from the TextViews' own text size.
     */
    private final Paint mTextPaint;

    public FilmInformationLayout(Context context) {
        this(context, null);
    }

    public FilmInformationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.TOP);
        setOnFocusChangeListener(this);
        setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(ScreenUtils.getInstance().dp2px(20));
    }

    public void setData(DetailModel data) {
        // Each call rebuilds from scratch: previous rows are removed and visibility is reset
        // before initView may hide the layout again.
        removeAllViews();
        setVisibility(View.VISIBLE);
        initView(data);
    }

    private void initView(DetailModel data) {
        String actors = getActors(data);
        String description = data.getDescription();

        if (!TextUtils.isEmpty(description)) {
            // Actors and synopsis together: the actor row gets a 5dp bottom gap, the synopsis is
            // cut to one ellipsized line, and the left padding is 12dp.
            if (actors.length() > 0) {

                setActorAndBriefLayoutFocusable(true);
                setPadding(ScreenUtils.getInstance().dp2px(12),
                        ScreenUtils.getInstance().dp2px(7),
                        ScreenUtils.getInstance().dp2px(0),
                        ScreenUtils.getInstance().dp2px(7));
                mActorView = addActorTextView(
                        String.format("%s%s", getResources().getString(R.string.vertical_detail_actor_text), actors),
                        true);
                mBriefView = addBriefTextView(
                        String.format("%s%s", getResources().getString(R.string.vertical_detail_brief_text), description),
                        1);
            } else {
                // Synopsis without actors: the measured line count decides the layout.
                createBriefViewByMeasureText(description);
            }
        } else {
            // No synopsis: left padding is zero, and the actor row, if there is one, has no bottom
            // gap because nothing follows it.
            setActorAndBriefLayoutFocusable(false);
            setPadding(ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(7),
                    ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(7));
            if (actors.length() > 0) {
                mActorView = addActorTextView(String.format("%s%s", getResources()
                        .getString(R.string.vertical_detail_actor_text), actors),
                        false);
            } else {
                // Stays GONE until setData is called with actors or a description.
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a full-width, single-line, end-ellipsized row; addBottomSpace puts a 5dp gap below it.
     */
    private TextView addActorTextView(String text, boolean addBottomSpace) {
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(1);

        textView.setTextColor(getResources().getColor(R.color.white_80));
        textView.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        textView.setText(text);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (addBottomSpace) {
            lp.bottomMargin = ScreenUtils.getInstance().dp2px(5);
        }

        addView(textView, lp);

        return textView;
    }

    private TextView addBriefTextView(String text, int maxLines) {
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);

        textView.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        textView.setTextColor(getResources().getColor(R.color.white_80));
        textView.setText(text);

        // A maxLines of 1 uses setSingleLine, which keeps the text on one line so the end ellipsis
        // applies; other values only cap the line count.
        if (maxLines == 1) {
            textView.setSingleLine(true);
        } else {
            textView.setMaxLines(maxLines);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addView(textView, lp);

        return textView;
    }

    private void createBriefViewByMeasureText(String description) {
        String brief = String.format("%s%s", getResources().getString(R.string.vertical_detail_brief_text), description);
        // The prefixed synopsis is split against 470dp using mTextPaint, so changing that paint's
        // size changes where lines break.
        String[] splitTexts = autoSplit(brief, mTextPaint, ScreenUtils.getInstance().dp2px(470));

        LinearLayout.LayoutParams lp;
        // One line: a single row with zero left padding.
        if (splitTexts.length == 1) {
            setActorAndBriefLayoutFocusable(false);
            setPadding(ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(7),
                    ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(7));
            mBriefView = createSimpleView();
            mBriefView.setText(splitTexts[0]);

            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mBriefView, lp);

        } else if (splitTexts.length == 2) {
            // Two lines: both rows share lp, so each one gets the 5dp bottom margin.
            setActorAndBriefLayoutFocusable(false);
            setPadding(ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(7),
                    ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(7));
            mBriefView = createSimpleView();
            mBriefView.setText(splitTexts[0]);

            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(5));

            mBriefView.setLayoutParams(lp);
            addView(mBriefView, lp);

            mBriefView2 = createSimpleView();
            mBriefView2.setText(splitTexts[1]);
            addView(mBriefView2, lp);
        } else {
            // Three or more lines: only the first two are shown, and the left padding becomes
            // 12dp.
            setActorAndBriefLayoutFocusable(true);
            setPadding(ScreenUtils.getInstance().dp2px(12),
                    ScreenUtils.getInstance().dp2px(7),
                    ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(7));
            mBriefView = createSimpleView();
            mBriefView.setText(splitTexts[0]);

            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(0),
                    ScreenUtils.getInstance().dp2px(5));
            mBriefView.setLayoutParams(lp);
            addView(mBriefView, lp);

            mBriefView2 = createSimpleView();
            // The second line loses its last two characters and gets "..." appended; for example,
            // "abcdef" is shown as "abcd...".
            String s2 = splitTexts[1].substring(0, splitTexts[1].length() - 2);
            mBriefView2.setText(String.format("%s...", s2));
            addView(mBriefView2, lp);
        }
    }

    /**
     * Returns the whole string as one element when it fits. Otherwise it allots ceil(textWidth /
     * width) slots; for example, 1000px of text at a 470px width gives 3. It then grows a span one
     * character at a time from start. The first time the span measures wider than width, it is
     * stored as a line that ends with the character that crossed, and the next span begins after
     * it. When end reaches the string's length, the remaining span is stored in the current slot.
     */
    private String[] autoSplit(String content, Paint p, float width) {
        int length = content.length();
        float textWidth = p.measureText(content);
        if (textWidth <= width) {
            return new String[]{content};
        }

        int start = 0;
        int end = 1;
        int i = 0;
        int lines = (int) Math.ceil(textWidth / width);
        String[] lineTexts = new String[lines];
        while (start < length) {
            if (p.measureText(content, start, end) > width) {
                lineTexts[i++] = (String) content.subSequence(start, end);
                start = end;
            }
            if (end == length) {
                lineTexts[i] = (String) content.subSequence(start, end);
                break;
            }
            end += 1;
        }
        return lineTexts;
    }

    /**
     * Single-line row with no ellipsis; the caller sets its text and layout params.
     */
    private TextView createSimpleView() {
        TextView textView = new TextView(getContext());

        textView.setIncludeFontPadding(false);

        textView.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        textView.setTextColor(getResources().getColor(R.color.white_80));
        textView.setSingleLine(true);

        return textView;
    }


    /**
     * Joins the names of entries with role "1", each followed by a space; for example, two entries
     * give "A B ".
     */
    private String getDirector(DetailModel data) {
        List<DetailActorModel> actorInfo = data.getActorInfo();

        StringBuilder sb = new StringBuilder();
        if (actorInfo != null && actorInfo.size() > 0) {
            for (DetailActorModel m : actorInfo) {
                if (TextUtils.equals("1", m.getRole())) {
                    final String director = m.getName();
                    sb.append(director).append(" ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Joins the names of the first five entries with role "0", separated by single spaces with no
     * trailing space, as in "A B C". Returns an empty string when the list is null or holds no
     * such role, and initView treats that as having no actors.
     */
    private String getActors(DetailModel data) {
        List<DetailActorModel> actorInfo = data.getActorInfo();

        StringBuilder sb = new StringBuilder();
        if (actorInfo != null && actorInfo.size() > 0) {
            int actorCount = 0;
            for (DetailActorModel m : actorInfo) {
                if (TextUtils.equals("0", m.getRole())) {
                    if (actorCount != 0) {
                        sb.append(" ");
                    }
                    actorCount++;

                    final String actor = m.getName();
                    sb.append(actor);

                    if (actorCount >= 5) {
                        break;
                    }
                }
            }
        }

        return sb.toString();
    }

    private void setActorAndBriefLayoutFocusable(boolean focusable) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focused rows turn black_80, and unfocused rows return to white_80, the color they are
        // created with. Null fields are skipped.
        if (hasFocus) {
            if (mBriefView != null) {
                mBriefView.setTextColor(getResources().getColor(R.color.black_80));
            }
            if (mBriefView2 != null) {
                mBriefView2.setTextColor(getResources().getColor(R.color.black_80));
            }
            if (mActorView != null) {
                mActorView.setTextColor(getResources().getColor(R.color.black_80));
            }
        } else {
            if (mBriefView != null) {
                mBriefView.setTextColor(getResources().getColor(R.color.white_80));
            }
            if (mBriefView2 != null) {
                mBriefView2.setTextColor(getResources().getColor(R.color.white_80));
            }
            if (mActorView != null) {
                mActorView.setTextColor(getResources().getColor(R.color.white_80));
            }
        }
    }
}
