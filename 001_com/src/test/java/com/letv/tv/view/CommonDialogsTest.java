package com.letv.tv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.R;
import com.letv.tv.adapter.SportsChannelGallerywallAdapter;
import com.letv.tv.dialog.AKeyConcernDialog;
import com.letv.tv.mine.MineFunctionLayoutPresenter;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv.utils.CountUtil;
import com.letv.tv.widget.ExpandTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's common dialogs and counters. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // as LetvApplication.onCreate does first
        ContextProvider.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void noticeDialogShowsTextAndHandsButtonsAndBackToItsListener() {
        final List<String> calls = new ArrayList<>();
        LetvNoticeDialog dialog = new LetvNoticeDialog(activity, "Stay", "Quit");
        dialog.setOnClick(new LetvNoticeDialog.IExitDialog() {
            public void onButtonLeftClick() { calls.add("left"); }
            public void onButtonRightClick() { calls.add("right"); }
            public void onBackClick() { calls.add("back"); }
        });
        dialog.show();
        dialog.setContentTitle("Exit");
        dialog.setContentMassage("Leave the app?");
        assertEquals("Exit", ((TextView) dialog.findViewById(R.id.notice_title)).getText().toString());
        assertEquals("Leave the app?", ((TextView) dialog.findViewById(R.id.notice_message)).getText().toString());
        assertEquals("Quit", ((Button) dialog.findViewById(R.id.exit_dialog_btn_right)).getText().toString());

        dialog.findViewById(R.id.exit_dialog_btn_right).performClick();
        dialog.onBackPressed();
        assertEquals("[right, back]", calls.toString());
        assertTrue("back is left to the listener", dialog.isShowing());
        try {
            dialog.setContentTitle("");
            fail("an empty title is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void errorDialogSplitsMessageAndContactAndClosesOnItsButton() {
        final int[] known = {0};
        LetvErrorDialog dialog = new LetvErrorDialog(activity);
        dialog.setOnKnowListener(new LetvErrorDialog.OnKnowClickListener() {
            public void onclick() { known[0]++; }
        });
        dialog.show();
        dialog.setMessage("Play failed;Call 400");
        assertEquals("Play failed", ((TextView) dialog.findViewById(R.id.dialog_play_error_msg)).getText().toString());
        assertEquals("Call 400", ((TextView) dialog.findViewById(R.id.dialog_play_error_contact)).getText().toString());
        dialog.findViewById(R.id.dialog_play_error_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, known[0]);
    }

    @Test
    public void letvDialogPutsTwoLinesInTwoTexts() {
        LetvDialog dialog = new LetvDialog(activity, "OK", "Cancel");
        dialog.show();
        dialog.setMessage("Large\nSmall");
        assertEquals("Large", ((TextView) dialog.findViewById(R.id.letv_dialog_msg1)).getText().toString());
        assertEquals("Small", ((TextView) dialog.findViewById(R.id.letv_dialog_msg2)).getText().toString());
    }

    @Test
    public void mineWeChatCardShowsTheFollowDialogOnce() {
        MineFunctionLayoutPresenter row = new MineFunctionLayoutPresenter();
        // the Mine page gives each row its page id for the click reports
        row.getReportInfo().spm2 = "1000010";
        View card = row.onCreateViewHolder(new FrameLayout(activity)).view.findViewById(R.id.letv_wechat_card);
        card.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof AKeyConcernDialog && shown.isShowing());
        card.performClick();
        assertEquals("a second click opens no second dialog", 1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AKeyConcernDialog).count());
    }

    @Test
    public void countsAreShortenedInTenThousandsAndHundredMillions() {
        assertEquals("9999", CountUtil.getOneDotString(activity, 9999));
        assertEquals("1.2" + activity.getString(R.string.ten_thousand), CountUtil.getOneDotString(activity, 12345));
        assertEquals("2.5" + activity.getString(R.string.one_hundred_million), CountUtil.getOneDotString(activity, 250000000L));
    }

    @Test
    public void tabViewTakesItsLabelFromTheLayoutAttributes() {
        TabView tab = new TabView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Movies").build());
        assertEquals("Movies", tab.getName().getText().toString());
    }

    @Test
    public void strokeTextDrawsAWordWiderThanALineOnTheSecondLine() throws Exception {
        StrokeTextView text = new StrokeTextView(activity);
        text.setText("ab " + "x".repeat(200));
        text.layout(0, 0, 60, 40);
        Thread draw = new Thread(() -> text.draw(new Canvas(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888))));
        draw.setDaemon(true);
        draw.start();
        draw.join(10000);
        assertFalse("the drawing ends", draw.isAlive());
    }

    @Test
    public void sportsWallMadeBeforeItsListWasFilledGivesTheListsItems() {
        List<RecommendResponse> list = new ArrayList<>();
        SportsChannelGallerywallAdapter wall = new SportsChannelGallerywallAdapter(activity, list);
        RecommendResponse first = new RecommendResponse();
        list.add(first);
        assertSame(first, wall.getItem(7));
    }

    @Test
    public void expandTextGrowsPastItsTwoLinesOnFocus() {
        ExpandTextView text = new ExpandTextView(activity, null);
        text.setFocusable(true);
        text.setText("line\n".repeat(10));
        FrameLayout page = new FrameLayout(activity);
        page.addView(text, new FrameLayout.LayoutParams(200, 80));
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        text.requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("height " + text.getLayoutParams().height, text.getLayoutParams().height > 80);
    }
}
