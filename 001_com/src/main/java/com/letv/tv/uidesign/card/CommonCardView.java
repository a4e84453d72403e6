/*
 * Poster card view that fills a layout chosen by a subclass from a PosterCard and switches between
 * a normal look and a focused look. updateUi sets the name and sub-name, then resets and applies
 * the tag flags, loads the image and the bottom tip, and finally sets the corner icon. updateIcon
 * depends on flags that updateTagStatus set earlier in the same pass. The four visibility flags
 * are the state shared with onFocusChange, which reads them to decide what each view shows when
 * the card gains or loses focus. The card listens to its own focus changes from construction on.
 */
package com.letv.tv.uidesign.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.log.Logger;
import com.letv.core.model.PosterCard;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.FocusProcessor;

public abstract class CommonCardView extends BaseCardView implements View.OnFocusChangeListener {

    protected final ConstraintLayout constraintLayout;

    protected final ConstraintSet constraintSet;// use to change constraintLayout

    protected final LeFrescoImageView posterImage;

    protected final TextView nameText;

    protected final View focusedBottomLayout;

    protected final TextView nameFocusedText;

    protected final TextView subNameFocusedText;

    protected final ViewStub iconStub;

    protected final Guideline guideline;

    protected final View playIcon;

    protected final TextView bottomTipText;

    protected final TextView bottomTipFocusText;

    /**
     * Inflated from iconStub the first time a card needs an icon and reused for later binds; null
     * until then.
     */
    protected ImageView posterIcon;// 角标图

    /**
     * Sub-name of the bound card, never null after a bind; it appears only in the focused layout.
     */
    protected String subName;

    /**
     * Tag flags: the plain ones apply while the card is unfocused and the Focus ones while it is
     * focused; updateTagStatus sets all four on each bind.
     */
    protected boolean bottomTipVisible;

    protected boolean bottomTipFocusVisible;

    protected boolean posterIconVisible;

    protected boolean posterIconFocusVisible;

    protected FocusProcessor.ViewFocusHighlight focusHighlight;

    /**
     * True when the bound card's name is empty; it picks GONE rather than INVISIBLE for the plain
     * name.
     */
    protected boolean nameHidden = false;// 名字隐藏

    /**
     * Read only for movie cards, where it decides whether the score becomes the bottom tip.
     */
    protected boolean showScore = false;

    protected PosterCard posterCard;

    public CommonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getPosterLayoutId runs here, before a subclass constructor body has assigned its fields,
        // so its result must not depend on them.
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        focusHighlight = new FocusProcessor.ViewFocusHighlight(5, false);

        // Each id must exist in the inflated layout; of these views, only constraintLayout is
        // checked for null before use.
        constraintLayout = findViewById(R.id.constraint_layout);
        constraintSet = new ConstraintSet();
        posterImage = findViewById(R.id.le_home_card_poster_img);
        nameText = findViewById(R.id.le_home_card_poster_name_normal);
        focusedBottomLayout = findViewById(R.id.le_home_focused_layout_bottom);
        nameFocusedText = findViewById(R.id.le_home_card_poster_name_focused);
        subNameFocusedText = findViewById(R.id.le_home_card_poster_sub_name_focused);
        iconStub = findViewById(R.id.stub_icon);
        guideline = findViewById(R.id.guide_line);
        playIcon = findViewById(R.id.le_home_icon_play);
        bottomTipText = findViewById(R.id.le_home_card_bottom_tip);
        bottomTipFocusText = findViewById(R.id.le_home_card_bottom_tip_focus);

        setOnFocusChangeListener(this);
    }

    /**
     * Null until the first updateUi.
     */
    public PosterCard getCard() {
        return posterCard;
    }

    public CommonCardView(Context context) {
        this(context, null);
    }

    /**
     * Starts loading the {@link CommonCardView view} image.
     */
    public void startLoad(String imgUrl) {
        // With a null or empty URL no load starts, and the image view keeps what it already
        // showed.
        if (!TextUtils.isEmpty(imgUrl)) {
            FrescoUtils.loadImageUrl(imgUrl, posterImage, true, true);
        }
    }

    @Override
    public void updateUi(Object object, int position) {
        super.updateUi(object, position);
        // object must be a PosterCard, otherwise the cast throws ClassCastException.
        posterCard = (PosterCard) object;

        dealCardNameStatus();

        updateTextViews();

        // Runs after updateTextViews because it reads posterIconVisible, which updateTagStatus
        // sets during that call.
        updateIcon();

    }

    protected void dealCardNameStatus() {
        String name = posterCard.name;
        // A null name counts as empty, which hides nameText and sets nameHidden.
        name = name == null ? "" : name;
        nameText.setText(name);
        // nameHidden follows the name of the card bound now, so a recycled view starts afresh.
        nameHidden = TextUtils.isEmpty(name);
        nameText.setVisibility(nameHidden ? View.GONE : View.VISIBLE);
        subName = posterCard.subName;
        subName = subName == null ? "" : subName;
    }

    protected void updateTextViews() {
        // The flags must be set before the tip visibility below reads them.
        updateTagStatus();
        startLoad(getCardImageUrl(posterCard));
        String processText = getBottomTipText(posterCard);
        Logger.i("CommonCardView", posterCard.name + ",processText:" + processText);
        if (!TextUtils.isEmpty(processText)) {
            bottomTipText.setText(processText);
            bottomTipFocusText.setText(processText);
            // Only the plain tip's visibility is set here; onFocusChange decides the focused tip's
            // visibility.
            bottomTipText.setVisibility(bottomTipVisible ? View.VISIBLE : View.GONE);
            // 电影用16号黄色字体，其他用12号淡白色字体
            if (Category.MOVIE == Category.getCategoryById(String.valueOf(posterCard.categoryId))) {
                bottomTipText.setTextSize(ScreenUtils.getInstance().scaleTextSize(16));
                bottomTipText.setTextColor(getResources().getColor(R.color.color_ffd217));

                bottomTipFocusText.setTextSize(ScreenUtils.getInstance().scaleTextSize(16));
                bottomTipFocusText.setTextColor(getResources().getColor(R.color.color_ffd217));
            } else {
                bottomTipText.setTextSize(ScreenUtils.getInstance().scaleTextSize(12));
                bottomTipText.setTextColor(getResources().getColor(R.color.white_80));

                bottomTipFocusText.setTextSize(ScreenUtils.getInstance().scaleTextSize(12));
                bottomTipFocusText.setTextColor(getResources().getColor(R.color.white_80));
            }
        } else {
            // Both tips are emptied, and onFocusChange checks that text before it shows either tip
            // again.
            bottomTipText.setText("");
            bottomTipFocusText.setText("");
            bottomTipText.setVisibility(View.GONE);
            bottomTipFocusText.setVisibility(View.GONE);
        }
        Logger.i("CommonCardView", "mBottomTipFocus.getText():" + bottomTipFocusText.getText().toString());
    }

    protected void updateIcon() {
        // A null icon type means the card gets no corner icon.
        ContentIconType contentIconType = ContentIconType.INSTANCE.getAlbumIconType(posterCard
                .iconType, posterCard.ifCharge);
        if (contentIconType != null) {
            // Setting the stub visible inflates it once; later binds reuse posterIcon instead of
            // looking it up again.
            if (posterIcon == null) {
                iconStub.setVisibility(VISIBLE);
                posterIcon = findViewById(R.id.le_home_card_poster_icon);
            }
            // When the unfocused flag is off the icon is INVISIBLE, so it keeps its layout space.
            posterIcon.setVisibility(posterIconVisible ? VISIBLE : INVISIBLE);
            posterIcon.setImageResource(contentIconType.getDefIconResId());
        } else {
            iconStub.setVisibility(GONE);
            if (posterIcon != null) {
                posterIcon.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The focused layout is used only when the card has a name; a nameless card just keeps
            // nameText GONE.
            if (nameText.getText().length() > 0) {
                nameText.setVisibility(nameHidden ? GONE : INVISIBLE);
                focusedBottomLayout.setVisibility(VISIBLE);

                nameFocusedText.setText(nameText.getText());
                subNameFocusedText.setText(subName);

                if (TextUtils.isEmpty(subNameFocusedText.getText())) {
                    //单行时,主文本框居中
                    if (constraintLayout != null) {
                        // The set is cloned from the live layout each time, so only the focused
                        // name's bottom anchor changes.
                        constraintSet.clone(constraintLayout);
                        constraintSet.connect(nameFocusedText.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                        constraintSet.applyTo(constraintLayout);
                    }
                } else {
                    //双行时,主文本框在上，副文本框在下
                    if (constraintLayout != null) {
                        constraintSet.clone(constraintLayout);
                        constraintSet.connect(nameFocusedText.getId(), ConstraintSet.BOTTOM, subNameFocusedText.getId(), ConstraintSet.TOP, (int) ResUtils.getDimension(R.dimen.dimen_2dp));
                        constraintSet.applyTo(constraintLayout);
                    }
                }
                bottomTipText.setVisibility(View.GONE);
                // The focused tip is shown only if updateTextViews gave it text; with empty text
                // its visibility is left as it was.
                if (!TextUtils.isEmpty(bottomTipFocusText.getText())) {
                    bottomTipFocusText.setVisibility(bottomTipFocusVisible ? VISIBLE : GONE);
                }
                if (posterIcon != null) {
                    posterIcon.setVisibility(!posterIconFocusVisible ? View.GONE : View.VISIBLE);
                }
                // The names start ellipsized. They switch to marquee after 1200 ms on API 21 and
                // up, or at once on older versions, and only if the card still has focus then.
                int timeout = 0;
                if (Build.VERSION.SDK_INT > 20) {
                    timeout += 1200;
                }
                nameFocusedText.setEllipsize(TextUtils.TruncateAt.END);
                subNameFocusedText.setEllipsize(TextUtils.TruncateAt.END);

                HandlerUtils.getMainHandler().postDelayed(() -> {
                    if (isFocused()) {
                        subNameFocusedText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        nameFocusedText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                }, timeout);
            } else {
                nameText.setVisibility(View.GONE);
            }
        } else {
            resetFocusLayout();
            // The tip and the icon go back to their unfocused flags.
            if (!TextUtils.isEmpty(bottomTipText.getText())) {
                bottomTipText.setVisibility(bottomTipVisible ? VISIBLE : GONE);
                bottomTipFocusText.setVisibility(View.GONE);
            }
            if (posterIcon != null) {
                posterIcon.setVisibility(posterIconVisible ? View.VISIBLE : View.GONE);
            }
        }
        // This runs after the post above, so the texts are ellipsized now and the delayed task
        // turns marquee on later; the selected state, set from focus, is what lets a TextView
        // marquee scroll.
        if (nameFocusedText != null && subNameFocusedText != null) {
            nameFocusedText.setSelected(hasFocus);
            subNameFocusedText.setSelected(hasFocus);
            nameFocusedText.setEllipsize(TextUtils.TruncateAt.END);
            subNameFocusedText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    protected void resetFocusLayout() {
        // With a name, the focused layout becomes INVISIBLE and keeps its space; without one, both
        // the focused layout and the plain name are GONE.
        if (nameHidden || nameText.getText().length() == 0) {
            focusedBottomLayout.setVisibility(View.GONE);
            nameText.setVisibility(GONE);
        } else {
            focusedBottomLayout.setVisibility(View.INVISIBLE);
            nameText.setVisibility(VISIBLE);
        }
    }

    @SuppressLint("StringFormatMatches")
    protected String getBottomTipText(PosterCard card) {
        // Returns empty for a null card and for categories other than variety, TV series and
        // movie.
        String processText = "";
        if (card != null) {
            Category category = Category.getCategoryById(String.valueOf(card.categoryId));
            switch (category) {
                case VARIETY_SHOW:
                    // Variety: the nowEpisode text wins; otherwise a nonzero follownum fills
                    // series_to_n_issue.
                    String station = card.nowEpisode;
                    if (!TextUtils.isEmpty(station)) {
                        processText = station;
                    } else {
                        Integer follownum = card.follownum;
                        if (follownum != null && follownum != 0) {
                            processText = getResources().getString(R.string.series_to_n_issue, follownum);
                        }
                    }
                    break;
                case TV_SERIES:
                    String updateSet = card.nowEpisode;
                    // TV series: a nowEpisode that is not numeric is shown as it is; an empty or
                    // numeric one falls back to the episode counts.
                    if (StringUtils.isStringEmpty(updateSet) || StringUtils.isNumeric(updateSet)) {
                        String episodes = card.episodes;
                        // Writes card.end as a side effect; the series counts as ended when the
                        // text of follownum equals episodes. follownum 30 with episodes 30 gives
                        // all_n_episodes with 30, and follownum 12 with episodes 30 gives
                        // series_episodes_s with 12.
                        card.end = String.valueOf(card.follownum).equals(episodes);
                        if (card.end && (episodes != null && !episodes.equals("0"))) {
                            processText = getResources().getString(R.string.all_n_episodes, episodes);
                        } else {
                            if (card.follownum != null && card.follownum != 0) {
                                processText = getResources().getString(R.string.series_episodes_s, card.follownum);
                            }
                        }
                    } else {
                        processText = updateSet;
                    }
                    break;
                case MOVIE:
                    if (showScore) {
                        processText = card.score;
                    }
                    break;
            }
        }
        return processText;
    }

    /**
     * Tag 302 drives the corner icon and 303 the bottom tip; showType -1 hides both states, 201
     * shows both, 202 shows only when focused. Flags are reset first, so with no matching tag the
     * card's defaults apply.
     */
    protected void updateTagStatus() {
        resetTagStatus();
        if (posterCard.tagItemList != null && posterCard.tagItemList.size() > 0) {
            // Tags are applied in list order, so a later tag for the same position overrides an
            // earlier one; any other showType leaves the flags unchanged.
            for (int i = 0; i < posterCard.tagItemList.size(); i++) {
                PosterCard.TagItemBean bean = posterCard.tagItemList.get(i);
                if (bean.position == 302) {//角标
                    switch (bean.showType) {
                        case -1:
                            posterIconVisible = false;
                            posterIconFocusVisible = false;
                            break;
                        case 201:
                            posterIconVisible = true;
                            posterIconFocusVisible = true;
                            break;
                        case 202:
                            posterIconVisible = false;
                            posterIconFocusVisible = true;
                            break;
                    }
                } else if (bean.position == 303) {//更新信息
                    switch (bean.showType) {
                        case -1:
                            bottomTipVisible = false;
                            bottomTipFocusVisible = false;
                            break;
                        case 201:
                            bottomTipVisible = true;
                            bottomTipFocusVisible = true;
                            break;
                        case 202:
                            bottomTipVisible = false;
                            bottomTipFocusVisible = true;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Flags a card without a matching tag starts from on every bind: all hidden.
     */
    protected void resetTagStatus() {
        posterIconVisible = false;
        posterIconFocusVisible = false;
        bottomTipVisible = false;
        bottomTipFocusVisible = false;
    }

    /**
     * Layout inflated into this view during construction; it must contain every id the constructor
     * looks up.
     */
    protected abstract int getPosterLayoutId();
}
