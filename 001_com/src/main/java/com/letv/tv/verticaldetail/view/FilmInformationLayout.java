/*
 * Builds a vertical block of up to two text rows for a detail page: an actor line built from the
 * model's cast and a brief description. setData clears the children and calls initView, which
 * picks one of four layouts depending on whether actors and a brief exist. When only a brief
 * exists, the text is measured with mTextPaint and split into one, two or more lines. The layout
 * is focusable only in the actor-plus-brief case and the case of more than two lines, and
 * onFocusChange then swaps every created row between dark and light text to match the focused
 * background.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;

import java.util.List;

public class FilmInformationLayout extends ScaleLinearLayout implements View.OnFocusChangeListener {

    /**
     * Used only for measuring in autoSplit; its size is the same scaled 20sp that the TextViews
     * get, so measured widths match the drawn text.
     */
    private final Paint mTextPaint;
    /**
     * These views stay null until the matching row is created, which is why onFocusChange checks
     * each one.
     */
    private TextView mActorView;
    private TextView mBriefView, mBriefView2;

    public FilmInformationLayout(Context context) {
        this(context, null);
    }

    public FilmInformationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnFocusChangeListener(this);
        setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                ScreenUtils.getInstance().scaleTextSize(20), getResources().getDisplayMetrics()));
    }

    /**
     * Each call starts from an empty layout and visible state; initView may hide it again when
     * there is nothing to show.
     */
    public void setData(DetailModel detailModel) {
        removeAllViews();
        setVisibility(VISIBLE);
        initView(detailModel);
    }

    private void initView(DetailModel detailModel) {
        // getActors never returns null, so the length() checks below are safe even for a model
        // without actors.
        final String actors = getActors(detailModel);
        final String brief = detailModel.getDescription();
        if (!TextUtils.isEmpty(brief)) {
            // Brief and actors both present: the block becomes focusable, gets the left 12dp
            // inset, shows one actor line with a bottom gap and a single-line brief.
            if (actors.length() > 0) {
                setActorAndBriefLayoutFocusable(true);
                setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_12dp),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_7dp),
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_7dp));
                mActorView = addActorTextView(String.format("%s%s", getResources().getString(
                                R.string.vertical_detail_actor_text), actors),
                        true);
                mBriefView = addBriefTextView(String.format("%s%s", getResources().getString(R.string.vertical_detail_brief_text),
                                brief),
                        1);
            } else {
                // Brief without actors: line count depends on the measured width.
                createBriefViewByMeasureText(brief);
            }
        } else {
            // No brief: only the actor line can show, so the block is not focusable and has no
            // left inset.
            setActorAndBriefLayoutFocusable(false);
            setPadding(0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_7dp),
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_7dp));
            if (actors.length() > 0) {
                mActorView = addActorTextView(String.format("%s%s", getResources().getString(R.string.vertical_detail_actor_text),
                        actors), false);
            } else {
                // Neither actors nor brief: the whole block is hidden.
                setVisibility(GONE);
            }
        }
    }

    /**
     * hasBottomMargin adds 5dp under the actor row so it stands apart from a brief row placed
     * below it.
     */
    private TextView addActorTextView(String text, boolean hasBottomMargin) {
        TextView view = new TextView(getContext());
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setIncludeFontPadding(false);
        view.setMaxLines(1);
        view.setTextColor(getResources().getColor(R.color.white_80));
        view.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        view.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (hasBottomMargin) {
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_5dp);
        }
        addView(view, params);
        return view;
    }

    private TextView addBriefTextView(String brief, int maxLine) {
        TextView view = new TextView(getContext());
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setIncludeFontPadding(false);
        view.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        view.setTextColor(getResources().getColor(R.color.white_80));
        view.setText(brief);
        view.setLineSpacing(0, 1.0f);
        // A value of 1 uses single-line mode; any other value caps the line count and lets the
        // text wrap up to it.
        if (maxLine == 1) {
            view.setSingleLine(true);
        } else {
            view.setMaxLines(maxLine);
        }
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Prefixes the brief label, splits the text at 380dp and lays out the pieces. One or two
     * pieces are shown as-is without focus; three or more keep only the first two, the second
     * ending in "...", and make the block focusable.
     */
    private void createBriefViewByMeasureText(String text) {
        final String content = String.format("%s%s", getResources().getString(R.string.vertical_detail_brief_text), text);
        String[] strArray = autoSplit(content, mTextPaint, getResources().getDimension(R.dimen.dimen_380dp));
        if (strArray.length == 1) {
            setActorAndBriefLayoutFocusable(false);
            setPadding(0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_7dp),
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_7dp));
            mBriefView = createSimpleView();
            mBriefView.setText(strArray[0]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mBriefView, params);
        } else if (strArray.length == 2) {
            setActorAndBriefLayoutFocusable(false);
            setPadding(0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_7dp),
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_7dp));
            mBriefView = createSimpleView();
            mBriefView.setText(strArray[0]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mBriefView, params);

            mBriefView2 = createSimpleView();
            mBriefView2.setText(strArray[1]);
            addView(mBriefView2, params);
        } else {
            setActorAndBriefLayoutFocusable(true);
            setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_12dp),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_7dp),
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_7dp));
            mBriefView = createSimpleView();
            mBriefView.setText(strArray[0]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mBriefView, params);

            mBriefView2 = createSimpleView();
            // Drops the last two characters of the second piece and appends "...", so it reads as
            // cut off; pieces after the second are not shown.
            final String cutBrief = String.format("%s...", strArray[1].substring(0, strArray[1].length() - 2));
            mBriefView2.setText(cutBrief);
            addView(mBriefView2, params);
        }
    }

    /** 自动分行 */
    private String[] autoSplit(String content, Paint p, float width) {
        // Breaks content into pieces that fit the given pixel width, using the paint's measured
        // width.
        String[] lines;
        int length = content.length();
        float textWidth = p.measureText(content);
        // Text that fits needs no split and comes back as a single piece.
        if (textWidth <= width) {
            return new String[] {
                    content
            };
        }
        // The array size comes from total width divided by line width, rounded up; for example
        // 900px of text at 380px gives ceil(2.37) = 3 slots.
        int line = (int) Math.ceil(textWidth / width);
        lines = new String[line];
        int count = 0;
        // end walks one character ahead of i; start marks where the current piece begins.
        for (int i = 0, start = 0, end = i + 1; i < length; i++, end++) {
            // Once the span from start to end measures wider than width, that span becomes a piece
            // and the next piece starts at end.
            if (p.measureText(content, start, end) > width) {
                lines[count] = (String) content.subSequence(start, end);
                count++;
                start = end;
            }
            // When end reaches the string's length, whatever remains from start becomes the last
            // piece and the loop ends.
            if (end == length) {
                lines[count] = (String) content.subSequence(start, end);
                break;
            }
        }
        return lines;
    }

    /**
     * Single-line, 20sp scaled, white_80 row with no font padding, used for each piece of a
     * measured brief.
     */
    private TextView createSimpleView() {
        TextView view = new TextView(getContext());
        view.setIncludeFontPadding(false);
        view.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        view.setTextColor(getResources().getColor(R.color.white_80));
        view.setSingleLine(true);
        return view;
    }

    // 获取演员列表 String
    private String getActors(DetailModel detailModel) {
        // Takes entries whose role equals "0", joins their names with single spaces and stops
        // after the fifth; a null or empty list gives "".
        List<DetailActorModel> list = detailModel.getActorInfo();
        int index = 0;
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (DetailActorModel detailActorModel : list) {
                if (TextUtils.equals("0", detailActorModel.getRole())) { // actor
                    // A space goes before every name except the first, so the result has no
                    // leading or trailing space.
                    if (index != 0) {
                        sb.append(" ");
                    }
                    index++;
                    sb.append(detailActorModel.getName());
                    if (index >= 5) {
                        return sb.toString();
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Focus and background change together: a focusable block shows the common background, and a
     * non-focusable one has its background cleared.
     */
    private void setActorAndBriefLayoutFocusable(boolean focusable) {
        if (focusable) {
            setFocusable(true);
            setBackgroundResource(R.drawable.vertical_detail_widget_common_bg);
        } else {
            setFocusable(false);
            setBackgroundResource(0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focused rows turn black_80 to read on the focused background; unfocused rows return to
        // white_80.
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
