/*
 * Shows a film's leading actors and description as text lines inside a vertical LinearLayout that
 * listens to its own focus. Each setData call clears the children and picks a layout from the
 * model. Actors with a description give an actor line over one ellipsized description line, and a
 * description alone is split by measured width into at most two hand-made lines. Actors alone give
 * one line, and with neither the view is hidden. The TextViews created are kept in fields so that
 * onFocusChange can switch their colour between white and black.
 */
package com.letv.tv.detail.verticaldetail;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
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
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.detail.R;

import java.util.List;

public class FilmInformationLayout extends LinearLayout implements View.OnFocusChangeListener {
    private TextView mBriefView;
    private TextView mBriefView2;
    /**
     * Used only to measure the prefixed description for manual line splitting, at the 20dp
     * dimension; it never draws.
     */
    private final Paint mTextPaint;
    private TextView mActorView;

    public FilmInformationLayout(Context context) {
        this(context, null);
    }

    public FilmInformationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.TOP);
        this.setOnFocusChangeListener(this);
        this.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize((int) ResUtils.getDimension(R.dimen.dimen_20dp));
    }

    /**
     * The model must be non-null because initView reads its actors and description. The view is
     * made visible first, and initView may hide it again.
     */
    public void setData(DetailModel detailModel){
        removeAllViews();
        setVisibility(VISIBLE);
        initView(detailModel);
    }


    private void initView(DetailModel detailModel){
        // getActors returns an empty string, never null, when there are no actors, so
        // actor.length() can be called directly.
        String actor = getActors(detailModel);
        String brief = detailModel.getDescription();
        // TextUtils.isEmpty treats a null description the same as an empty one.
        if(!TextUtils.isEmpty(brief)){
            //主演 和 简介 都有， 两行
            if(actor.length()>0){
                // A 12dp left padding is used here and for a brief of three or more measured
                // lines; the other layouts have none.
                setPadding((int)ResUtils.getDimension(R.dimen.dimen_12dp),(int)ResUtils.getDimension(R.dimen.dimen_7dp),0,(int)ResUtils.getDimension(R.dimen.dimen_7dp));
                mActorView = addActorTextView(String.format("%s%s", getResources().getString(R.string.vertical_detail_actor_text), actor), true);
                // With actors present the description is held to one ellipsized line, because a
                // maxLine of 1 turns on single-line mode.
                mBriefView = addBriefTextView(String.format("%s%s", getResources().getString(R.string.vertical_detail_brief_text), brief), 1);
            }
            //简介 有， 主演没有
            else{
                createBriefViewByMeasureText(brief);
            }
        }else{
            setPadding(0,(int)ResUtils.getDimension(R.dimen.dimen_7dp),0,(int)ResUtils.getDimension(R.dimen.dimen_7dp));
            //主演 有， 简介没有， 1行
            if(actor.length()>0){
                mActorView = addActorTextView(String.format("%s%s", getResources().getString(R.string.vertical_detail_actor_text), actor), false);
            }else{
                // With neither actors nor description, nothing is added and the block is taken out
                // of layout.
                setVisibility(GONE);
            }
        }
    }

    /**
     * Actor text is parsed as HTML, unlike the brief text. The 5dp bottom margin is added only
     * when a brief line follows.
     */
    private TextView addActorTextView(String text, boolean isBriefNotEmpty){
        TextView actorView = new TextView(getContext());
        actorView.setEllipsize(TextUtils.TruncateAt.END);
        actorView.setIncludeFontPadding(false);
        actorView.setMaxLines(1);
        actorView.setTextColor(getResources().getColor(R.color.white_80));
        actorView.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        actorView.setText(Html.fromHtml(text));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        if(isBriefNotEmpty){
            layoutParams.bottomMargin = (int)ResUtils.getDimension(R.dimen.dimen_5dp);
        }
        addView(actorView, layoutParams);
        return actorView;
    }

    /**
     * A maxLine of 1 uses setSingleLine rather than setMaxLines, so the text stays on one line and
     * ends with an ellipsis when too long.
     */
    private TextView addBriefTextView(String text, int maxLine){
        TextView briefView = new TextView(getContext());
        briefView.setEllipsize(TextUtils.TruncateAt.END);
        briefView.setIncludeFontPadding(false);
        briefView.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        briefView.setTextColor(getResources().getColor(R.color.white_80));
        briefView.setText(text);
        if(maxLine == 1){
            briefView.setSingleLine(true);
        }else{
            briefView.setMaxLines(maxLine);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(briefView, layoutParams);
        return briefView;
    }

    /**
     * 手动切行
     * 最多显示两行，超出部分在第二行末尾以省略号截断
     * @param brief
     */
    private void createBriefViewByMeasureText(String brief){
        String text = String.format("%s%s", getResources().getString(R.string.vertical_detail_brief_text), brief);
        // The prefixed text is split against a 470dp width, and the number of resulting lines
        // picks one of the three layouts below.
        String[] lines = autoSplit(text, mTextPaint, (int)ResUtils.getDimension(R.dimen.dimen_470dp));
        if(lines.length == 1){
            setPadding(0,(int)ResUtils.getDimension(R.dimen.dimen_7dp),0,(int)ResUtils.getDimension(R.dimen.dimen_7dp));
            mBriefView = createSimpleView();
            mBriefView.setText(lines[0]);
            ViewGroup.LayoutParams mInfoParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mBriefView, mInfoParams);
        }else if(lines.length == 2){
            setPadding(0,(int)ResUtils.getDimension(R.dimen.dimen_7dp),0,(int)ResUtils.getDimension(R.dimen.dimen_7dp));
            mBriefView = createSimpleView();
            mBriefView.setText(lines[0]);
            ViewGroup.LayoutParams mInfoParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LayoutParams)mInfoParams).setMargins(0, 0, 0, (int) ResUtils.getDimension(R.dimen.dimen_5dp));
            mBriefView.setLayoutParams(mInfoParams);
            addView(mBriefView, mInfoParams);

            mBriefView2 = createSimpleView();
            mBriefView2.setText(lines[1]);
            addView(mBriefView2, mInfoParams);
        }else{
            setPadding((int)ResUtils.getDimension(R.dimen.dimen_12dp),(int)ResUtils.getDimension(R.dimen.dimen_7dp),0,(int)ResUtils.getDimension(R.dimen.dimen_7dp));
            mBriefView = createSimpleView();
            mBriefView.setText(lines[0]);
            ViewGroup.LayoutParams mInfoParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LayoutParams)mInfoParams).setMargins(0, 0, 0, (int)ResUtils.getDimension(R.dimen.dimen_5dp));
            mBriefView.setLayoutParams(mInfoParams);
            addView(mBriefView, mInfoParams);

            mBriefView2 = createSimpleView();
            // Drops the last two characters and appends "...", so "abcdef" becomes "abcd..."; this
            // needs lines[1] to hold at least two characters.
            String briefText = String.format("%s...", lines[1].substring(0, lines[1].length() - 2));
            mBriefView2.setText(briefText);
            addView(mBriefView2, mInfoParams);
        }
    }

    /**
     * 文本自动换行
     *
     * @param content
     * @param p
     * @param width
     * @return
     */
    private String[] autoSplit(String content, Paint p, float width) {
        // Text that fits in width comes back as one line. Otherwise characters are added to the
        // current run one at a time until the run is wider than width.
        int length = content.length();
        float textWidth = p.measureText(content);
        if (textWidth <= width) {
            return new String[]{content};
        }
        int start = 0, end = 1, i = 0;
        // The array is sized from total width over line width; for example, 250 over 100 gives 3
        // slots.
        int lines = (int) Math.ceil(textWidth / width);
        String[] lineTexts = new String[lines];
        while (start < length) {
            // A line is cut only once it is wider than width, so it keeps the character that
            // crossed the limit. If characters 0–9 measure 95 and 0–10 measure 104 against 100,
            // the first line is characters 0–10 and the next starts at 11.
            if (p.measureText(content, start, end) > width) { //文本宽度超出控件宽度时
                lineTexts[i++] = (String) content.subSequence(start, end);
                start = end;
            }
            // Whatever is left when end reaches the text's length becomes the last line, however
            // short.
            if (end == length) { //不足一行的文本
                lineTexts[i] = (String) content.subSequence(start, end);
                break;
            }
            end += 1;
        }
        return lineTexts;
    }

    /**
     * Makes single-line views with no ellipsis setting; the three-line case writes its own "..."
     * into the text.
     */
    private TextView createSimpleView(){
        TextView briefText = new TextView(getContext());
        briefText.setIncludeFontPadding(false);
        briefText.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        briefText.setTextColor(getResources().getColor(R.color.white_80));
        briefText.setSingleLine(true);
        return briefText;
    }

    /**
     * Joins the names of entries whose role is "1", each followed by a space, so a non-empty
     * result ends with a space.
     */
    private String getDirector(DetailModel detailModel) {
        List<DetailActorModel> actorInfoList = detailModel.getActorInfo();
        StringBuilder director = new StringBuilder();
        if(actorInfoList != null && actorInfoList.size() > 0) {
            for (DetailActorModel entity : actorInfoList) {
                if(TextUtils.equals("1", entity.getRole())){
                    director.append(entity.getName()).append(" ");
                }
            }
        }
        return director.toString();
    }

    /**
     * Joins up to five names of entries whose role is "0", separated by single spaces. It gives an
     * empty string for a null or empty list, or when no entry matches.
     */
    private String getActors(DetailModel detailModel) {
        List<DetailActorModel> actorInfoList = detailModel.getActorInfo();
        StringBuilder actors = new StringBuilder();
        if(actorInfoList != null && actorInfoList.size() > 0) {
            int count = 0;
            for (DetailActorModel entity : actorInfoList) {
                if(TextUtils.equals("0", entity.getRole())) {
                    // A space goes before every name but the first, so the result has no trailing
                    // space.
                    if(count != 0){
                        actors.append(" ");
                    }
                    count++;
                    actors.append(entity.getName());
                    if(count >= 5){
                        break;
                    }
                }
            }
        }
        return actors.toString();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(mBriefView != null){
                mBriefView.setTextColor(getResources().getColor(R.color.black_80));
            }
            if(mBriefView2 != null){
                mBriefView2.setTextColor(getResources().getColor(R.color.black_80));
            }
            if(mActorView != null){
                mActorView.setTextColor(getResources().getColor(R.color.black_80));
            }
        }else{
            if(mBriefView != null){
                mBriefView.setTextColor(getResources().getColor(R.color.white_80));
            }
            if(mBriefView2 != null){
                mBriefView2.setTextColor(getResources().getColor(R.color.white_80));
            }
            if(mActorView != null){
                mActorView.setTextColor(getResources().getColor(R.color.white_80));
            }
        }
    }
}
