package com.letv.search.plugin.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.core.config.HostConfig;
import com.letv.search.plugin.bridge.PluginBridge;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.standin.api.ApiServerStandIn;
import com.letv.testing.TvRemote;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import letv.plugin.framework.core.WidgetManager;

/**
 * The search board opened as the host opens it (PluginBridge calls 1, 2 and 3), used with the
 * remote's keys against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SearchBoardRemoteTest {

    private TvRemote remote;

    /**
     * Runs the host's three calls: 1 with its config, 2 with a callable that declines every jump,
     * 3 with a type 1 jump, then starts the activity the plugin launched.
     */
    private Activity openBoard() throws Exception {
        ShadowSystemProperties.override("ro.letv.release_version", "V4.0.12");
        ShadowSystemProperties.override("ro.letv.platform", "1");
        ShadowSystemProperties.override("ro.letv.ui_type", "full");
        Application plugin = RuntimeEnvironment.getApplication();
        // The voice service cannot be bound here, so the board runs without it.
        shadowOf(plugin).declareActionUnbindable("com.quadatec.voice.ISceneService");
        ApiServerStandIn.pointPluginAt(ApiServerStandIn.start());
        // the host's image loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(plugin));
        }
        HostConfig host = new HostConfig();
        host.setAppId("100");
        host.setAppName("letv");
        host.setAppVerison("100");
        host.setAppCode("100");
        host.setPackageName("com.letv.tv");
        host.setTerminalApp("letv_tv");
        PluginCallable api = new PluginBridge();
        api.call(1, host, null);
        api.call(2, (PluginCallable) (code, model, unused) -> false, null);
        api.call(3, new Intent().putExtra("resource", 2).putExtra("type", 1), null);
        remote = new TvRemote();
        remote.start(shadowOf(plugin).getNextStartedActivity());
        remote.idle(1500);
        remote.save(remote.top().getClass().getSimpleName());
        // the board opens on its keyboard's default key
        View lit = remote.focused();
        // Every focus walk below starts from the "O" key.
        assertTrue("opens on " + lit, lit instanceof TextView && ((TextView) lit).getText().toString().equals("O"));
        return remote.top();
    }

    /** Moves the focus with the arrows to the view, as a user does, and presses OK on it. */
    private void press(View target) {
        focus(target);
        remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /**
     * At most 20 presses, each chosen by comparing the target's centre with the focused box: up or
     * down first, then right or left. A target centred at y 400 under a box ending at y 380 gets
     * DOWN.
     */
    private void focus(View target) {
        for (int i = 0; i < 20 && remote.focused() != target; i++) {
            Rect at = new Rect();
            Rect to = new Rect();
            remote.focused().getGlobalVisibleRect(at);
            target.getGlobalVisibleRect(to);
            remote.press(to.centerY() > at.bottom ? KeyEvent.KEYCODE_DPAD_DOWN : to.centerY() < at.top ? KeyEvent.KEYCODE_DPAD_UP
                    : to.centerX() > at.right ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertEquals("focus on " + target, target, remote.focused());
    }

    /** The innermost focusable view that shows the text. */
    private static View key(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Children are searched first, so the innermost focusable view showing the text wins over
        // its parents.
        return view.isFocusable() && TvRemote.texts(view).contains(text) ? view : null;
    }

    private void type(String keys) {
        View board = remote.top().findViewById(R.id.searchboard_left_container);
        // Each character is reached by moving the focus there, so typing checks the focus paths
        // too.
        for (char c : keys.toCharArray()) {
            press(key(board, String.valueOf(c)));
        }
    }

    private String input() {
        return ((TextView) remote.top().findViewById(R.id.search_edit_text)).getText().toString();
    }

    @Test
    public void keysTypeDeleteClearSwitchKeyboardsAndBackLeaves() throws Exception {
        Activity board = openBoard();
        type("SEA");
        assertEquals("SEA", input());
        press(board.findViewById(R.id.delete_btn));
        assertEquals("SE", input());
        remote.save("deleted");
        press(board.findViewById(R.id.clear_btn));
        assertEquals("", input());
        // delete with nothing typed leaves nothing
        press(board.findViewById(R.id.delete_btn));
        assertEquals("", input());
        press(board.findViewById(R.id.switch_btn_t9));
        assertTrue(board.findViewById(R.id.t9_keyboard_gridview).isShown());
        remote.save("t9");
        press(board.findViewById(R.id.switch_btn_full));
        assertTrue(board.findViewById(R.id.full_keyboard_gridview).isShown());
        type("Q");
        // BACK first puts the focus on clear, the next BACK ends the board
        remote.press(KeyEvent.KEYCODE_BACK);
        assertEquals(board.findViewById(R.id.clear_btn), remote.focused());
        remote.press(KeyEvent.KEYCODE_BACK);
        assertTrue(board.isFinishing());
    }

    @Test
    public void everyT9LetterAndDigitIsTypedByKeys() throws Exception {
        Activity board = openBoard();
        press(board.findViewById(R.id.switch_btn_t9));
        ViewGroup pad = board.findViewById(R.id.t9_keyboard_gridview);
        View layer = (View) board.findViewById(R.id.t9_layer_c).getParent();
        int[] layerKeys = {R.id.t9_layer_a, R.id.t9_layer_b, R.id.t9_layer_c, R.id.t9_layer_d, R.id.t9_layer_e};
        StringBuilder typed = new StringBuilder();
        // Pad keys are tagged with Integer positions; the last child carrying the tag is used.
        for (int position = 0; position < 9; position++) {
            View padKey = null;
            for (int i = 0; i < pad.getChildCount(); i++) {
                padKey = Integer.valueOf(position).equals(pad.getChildAt(i).getTag()) ? pad.getChildAt(i) : padKey;
            }
            press(padKey);
            remote.save("t9-layer-" + position);
            assertTrue(layer.isShown());
            // the layer opens over its key, inside the pad
            Rect at = new Rect();
            Rect under = new Rect();
            board.findViewById(R.id.t9_layer_c).getGlobalVisibleRect(at);
            padKey.getGlobalVisibleRect(under);
            // The layer's centre lies within one layer key's width of the pad key's centre.
            assertTrue(at + " over " + under, Math.abs(at.centerX() - under.centerX()) < at.width());
            for (int id : layerKeys) {
                TextView key = layer.findViewById(id);
                if (key.isShown() && key.getText().length() > 0) {
                    // seen whole, not cut by the pad's edges
                    Rect seen = new Rect();
                    key.getGlobalVisibleRect(seen);
                    // A visible box as large as the key means no pad edge cuts it.
                    assertTrue(key.getText() + " " + seen, seen.width() >= key.getWidth() && seen.height() >= key.getHeight());
                    press(key);
                    typed.append(key.getText());
                    assertEquals(typed.toString(), input());
                }
            }
            // BACK closes the layer before the next pad key is pressed.
            remote.press(KeyEvent.KEYCODE_BACK);
            remote.idle(100);
        }
        // Every layer key shown, in id order, across all nine pad keys.
        assertEquals("012ABC3DEF4GHI5JKL6MNO7PQRS8TUV9WXYZ", input());
    }

    /** Types the word and goes right to the suggestions, whose first row searches the typed text. */
    private Activity search(String word) throws Exception {
        Activity board = openBoard();
        find(word);
        return board;
    }

    private void find(String word) {
        Activity board = remote.top();
        type(word);
        // the user waits until the first suggestion row shows the word
        View rows = board.findViewById(R.id.search_suggestion_listview);
        // Up to 100 rounds of 100 ms for the word to appear among the suggestion texts.
        for (int i = 0; i < 100 && !TvRemote.texts(rows).contains(word); i++) {
            remote.idle(100);
        }
        // From delete, one RIGHT reaches the suggestion column.
        focus(board.findViewById(R.id.delete_btn));
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        remote.idle(1500);
    }

    /**
     * The shown texts of each result card (and of the result count) are drawn, lie apart, each
     * readable on what is drawn behind it.
     */
    private void assertCardsReadable(Activity board) {
        ViewGroup cards = board.findViewById(R.id.search_result_recycler_view);
        assertTrue(cards.getChildCount() > 0);
        Bitmap screen = picture(board.getWindow().getDecorView());
        // One round past the cards checks the result count text; overlap is checked only among
        // texts of the same card.
        for (int i = 0; i <= cards.getChildCount(); i++) {
            List<Rect> placed = new ArrayList<>();
            View card = i < cards.getChildCount() ? cards.getChildAt(i) : board.findViewById(R.id.search_result_page_text);
            for (TextView text : shownTexts(card, new ArrayList<>())) {
                Rect at = new Rect();
                assertTrue(text.getText() + " is drawn", text.getGlobalVisibleRect(at));
                for (Rect other : placed) {
                    assertFalse(text.getText() + " " + at + " on " + other, Rect.intersects(at, other));
                }
                placed.add(at);
                assertReadable(screen, text);
            }
        }
    }

    private static Bitmap picture(View view) {
        // With native graphics mode this bitmap holds the pixels the view actually draws.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** The colours drawn in the view's box on the screen, with their counts. */
    private static Map<Integer, Integer> colours(Bitmap screen, View view) {
        Rect at = new Rect();
        assertTrue(view + " is drawn", view.getGlobalVisibleRect(at));
        Map<Integer, Integer> seen = new HashMap<>();
        // Global coordinates are used on the decor view's picture, which starts at the window's
        // origin.
        for (int x = at.left; x < at.right; x++) {
            for (int y = at.top; y < at.bottom; y++) {
                seen.merge(screen.getPixel(x, y), 1, Integer::sum);
            }
        }
        return seen;
    }

    /** The colour drawn most in the view's box. */
    private static int ground(Bitmap screen, View view) {
        // On a tie, Collections.max picks any one of the top colours.
        return Collections.max(colours(screen, view).entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    /**
     * The text's colour, and each colour its marks give, laid on the colour drawn most in the text's
     * box, stands 3:1 against it; the box of a text with no marks shows its colour.
     */
    private static void assertReadable(Bitmap screen, TextView text) {
        Map<Integer, Integer> seen = colours(screen, text);
        int ground = ground(screen, text);
        List<Integer> colours = new ArrayList<>(Collections.singletonList(text.getCurrentTextColor()));
        if (text.getText() instanceof Spanned) {
            for (ForegroundColorSpan mark : ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class)) {
                colours.add(mark.getForegroundColor());
            }
        }
        for (int colour : colours) {
            // Blended over the ground by alpha: white at alpha 0x80, about 0.502, on black gives
            // about 128, a grey 0x808080.
            float alpha = Color.alpha(colour) / 255f;
            int drawn = Color.rgb(Math.round(Color.red(colour) * alpha + Color.red(ground) * (1 - alpha)),
                    Math.round(Color.green(colour) * alpha + Color.green(ground) * (1 - alpha)),
                    Math.round(Color.blue(colour) * alpha + Color.blue(ground) * (1 - alpha)));
            // Contrast ratio: white on black is 1.05 / 0.05 = 21; 3 is the floor.
            double a = luminance(drawn) + 0.05;
            double b = luminance(ground) + 0.05;
            String what = text.getText() + " in " + Integer.toHexString(drawn) + " on " + Integer.toHexString(ground);
            assertTrue(what, Math.max(a, b) / Math.min(a, b) >= 3);
            // Only for texts with no marks: at least 20 pixels in the box must lie within a summed
            // RGB distance of 60 of the drawn colour, so the text is really painted in it.
            if (colours.size() == 1) {
                int shown = 0;
                for (Map.Entry<Integer, Integer> pixel : seen.entrySet()) {
                    int p = pixel.getKey();
                    boolean near = Math.abs(Color.red(p) - Color.red(drawn)) + Math.abs(Color.green(p) - Color.green(drawn))
                            + Math.abs(Color.blue(p) - Color.blue(drawn)) < 60;
                    shown += near ? pixel.getValue() : 0;
                }
                assertTrue(what + " shown in " + shown + " px", shown >= 20);
            }
        }
    }

    private static void assertTextsReadable(Activity board, int id) {
        Bitmap screen = picture(board.getWindow().getDecorView());
        for (TextView text : shownTexts(board.findViewById(id), new ArrayList<>())) {
            assertReadable(screen, text);
        }
    }

    /** The focused card shows a mark along its edges: there its picture changes once the focus moves on. */
    private void assertFocusMarked() {
        View card = remote.focused();
        Bitmap focused = picture(card);
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFalse(card.hasFocus());
        Bitmap left = picture(card);
        // The ring one pixel in from the border: with a 100 by 50 card, w is 98, h is 48, 292
        // points, of which more than 233 must change.
        int w = card.getWidth() - 2;
        int h = card.getHeight() - 2;
        int changed = 0;
        for (int x = 1; x <= w; x++) {
            changed += (focused.getPixel(x, 1) != left.getPixel(x, 1) ? 1 : 0) + (focused.getPixel(x, h) != left.getPixel(x, h) ? 1 : 0);
        }
        for (int y = 1; y <= h; y++) {
            changed += (focused.getPixel(1, y) != left.getPixel(1, y) ? 1 : 0) + (focused.getPixel(w, y) != left.getPixel(w, y) ? 1 : 0);
        }
        assertTrue(changed + " of the edge's " + 2 * (w + h) + " points", changed > 2 * (w + h) * 0.8);
    }

    /**
     * A TextView is taken only when shown and not empty; only groups are walked into.
     */
    private static List<TextView> shownTexts(View view, List<TextView> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Each channel is linearised, then weighted: pure white gives 1, black 0.
     */
    private static double luminance(int color) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = parts[i] / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    @Test
    public void theDirectSearchRowShowsTheTypedWordMarked() throws Exception {
        Activity board = search("SEA");
        remote.save("suggestions");
        assertCardsReadable(board);
        TextView row = remote.focused().findViewById(R.id.suggestion_name_text);
        assertEquals("SEA", row.getText().toString());
        // One span over the first three characters, the typed word.
        assertEquals(1, ((Spanned) row.getText()).getSpans(0, 3, ForegroundColorSpan.class).length);
        // back on the keyboard the row, no longer focused, shows the word marked too
        remote.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("SEA", row.getText().toString());
        assertEquals(1, ((Spanned) row.getText()).getSpans(0, 3, ForegroundColorSpan.class).length);
        // right to the row and on to the results: the focused result card is marked
        for (int i = 0; i < 2; i++) {
            remote.idle(1500);
            remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        remote.idle(1500);
        remote.save("result-focused");
        assertFocusMarked();
    }

    @Test
    public void clearDeleteAndTheTabsShowTheirFocusBackFromTheResults() throws Exception {
        Activity board = search("SEA");
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        remote.idle(1500);
        remote.press(KeyEvent.KEYCODE_BACK);
        remote.idle(1500);
        remote.save("back-from-results");
        assertFocusSeen(board, R.id.clear_btn, R.id.delete_btn, R.id.switch_btn_t9, R.id.switch_btn_full);
    }

    /**
     * Each view, focused, shows a ground of its own under its readable text: not the ground it
     * shows once the focus has gone on to a key.
     */
    private void assertFocusSeen(Activity board, int... ids) {
        // Each view's most drawn colour while focused, then the same with the focus on "Y": the
        // two must differ. A view that is not a TextView is read through its first child.
        int[] focused = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = board.findViewById(ids[i]);
            focus(view);
            remote.save(board.getResources().getResourceEntryName(ids[i]));
            Bitmap screen = picture(board.getWindow().getDecorView());
            assertReadable(screen, view instanceof TextView ? (TextView) view : (TextView) ((ViewGroup) view).getChildAt(0));
            focused[i] = ground(screen, view);
        }
        focus(key(board.findViewById(R.id.full_keyboard_gridview), "Y"));
        Bitmap screen = picture(board.getWindow().getDecorView());
        for (int i = 0; i < ids.length; i++) {
            int left = ground(screen, board.findViewById(ids[i]));
            assertFalse(board.getResources().getResourceEntryName(ids[i]) + " on " + Integer.toHexString(left), focused[i] == left);
        }
    }

    @Test
    public void theKidsBoardsTipNetworkErrorAndButtonsRead() throws Exception {
        kidsHost(true);
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore the network in finally, even if the test fails.
        NetworkInfo on = net.getActiveNetworkInfo();
        try {
            Activity board = openBoard();
            // the results column's tip reads whole on the screen
            assertSeenWhole(board.findViewById(R.id.search_result_spread_tip_tv));
            // the network gone during a search: the error view in the column, a message over two buttons
            shadowOf(net).setActiveNetworkInfo(null);
            type("SEA");
            remote.idle(1500);
            remote.save("kids-network-error");
            View icon = board.findViewById(R.id.imgDataFail);
            TextView message = board.findViewById(R.id.txtDataFail);
            TextView settings = board.findViewById(R.id.btn_left);
            TextView retry = board.findViewById(R.id.btn_right);
            assertTrue(message.isShown());
            // The buttons are compared by their parent's top, so they sit under the message.
            assertTrue("icon, message and buttons in a column", icon.getBottom() <= message.getTop()
                    && message.getBottom() <= ((View) settings.getParent()).getTop());
            Bitmap screen = picture(board.getWindow().getDecorView());
            for (TextView text : new TextView[] {message, settings, retry}) {
                assertSeenWhole(text);
                assertReadable(screen, text);
            }
            // the focused button has a ground of its own
            assertTrue(settings.isFocused());
            assertFalse(ground(screen, settings) == ground(screen, retry));
            // on to the results and back: the keyboard's buttons and tabs show their focus
            focus(board.findViewById(R.id.delete_btn));
            remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            remote.idle(500);
            remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            remote.idle(500);
            // Two RIGHTs from delete land on the settings button, the error view's focused one.
            assertEquals(settings, remote.focused());
            remote.press(KeyEvent.KEYCODE_BACK);
            remote.idle(1500);
            assertFocusSeen(board, R.id.clear_btn, R.id.delete_btn, R.id.switch_btn_t9, R.id.switch_btn_full);
            // the network back, the error view's reload finds the albums
            shadowOf(net).setActiveNetworkInfo(on);
            focus(board.findViewById(R.id.delete_btn));
            remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            remote.idle(500);
            remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            remote.idle(500);
            remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
            remote.idle(3000);
            remote.save("kids-reloaded");
            assertFalse(message.isShown());
            assertTrue(TvRemote.texts(board.findViewById(R.id.search_result_recycler_view)).contains("Little Sea Otter"));
        } finally {
            shadowOf(net).setActiveNetworkInfo(on);
            kidsHost(false);
        }
    }

    private static void assertSeenWhole(View view) {
        Rect seen = new Rect();
        assertTrue(view + " is drawn", view.getGlobalVisibleRect(seen));
        // Only the width is compared; a view cut at the top or bottom still passes.
        assertEquals(view + " seen " + seen, view.getWidth(), seen.width());
    }

    @Test
    public void aSearchWithoutMatchShowsNothingFoundNotAnError() throws Exception {
        Activity board = search("QX");
        remote.save("no-match");
        assertEquals(View.GONE, board.findViewById(R.id.search_result_error_view).getVisibility());
        // the title over the recommended cards, the best rated first
        List<String> shown = TvRemote.texts(board.findViewById(R.id.search_result_recycler_view));
        assertTrue(shown.toString(), shown.contains("Nothing found for QX, you may like"));
        assertTrue(shown.toString(), shown.contains("Little Sea Otter"));
        // each card with its category mark on the poster
        assertTrue(shown.toString(), shown.contains("Cartoons"));
        assertCardsReadable(board);
        // on to the recommendations: the focused card is marked
        remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        remote.idle(1500);
        remote.save("recommendation-focused");
        assertFocusMarked();
    }

    @Test
    public void theKidsBoardOpensAndSearches() throws Exception {
        // the kids app is the host
        Field host = WidgetManager.class.getDeclaredField("mHostAppContext");
        host.setAccessible(true);
        // A host context that reports the kids app's package.
        host.set(WidgetManager.getInstance(), new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.letv.lekids";
            }
        });
        try {
            Activity board = openBoard();
            // the hot words, and then the suggestions and the typed text, read on the board's yellow
            assertTextsReadable(board, R.id.searchboard_middle_container);
            find("SEA");
            remote.save("kids");
            assertTextsReadable(board, R.id.searchboard_middle_container);
            assertTrue(board instanceof ChildSearchBoardActivity);
            // a kids search gets the children's albums only, not the film
            List<String> shown = TvRemote.texts(board.findViewById(R.id.search_result_recycler_view));
            assertTrue(shown.toString(), shown.contains("Little Sea Otter") && !shown.contains("Sea Road"));
            assertCardsReadable(board);
            // back on the keyboard, a search without a match: the recommendations read clearly too
            remote.press(KeyEvent.KEYCODE_BACK);
            remote.idle(500);
            remote.save("kids-typed");
            assertTextsReadable(board, R.id.search_edit_text);
            press(board.findViewById(R.id.clear_btn));
            find("QX");
            remote.save("kids-no-match");
            shown = TvRemote.texts(board.findViewById(R.id.search_result_recycler_view));
            assertTrue(shown.toString(), shown.contains("Nothing found for QX, you may like") && shown.contains("Cartoons"));
            assertCardsReadable(board);
        } finally {
            // Reset even on failure, with the resources recomputed, so a later test gets the
            // default board.
            host.set(WidgetManager.getInstance(), null);
            PanoResourceProvider.initPanoPackage();
        }
    }

    @Test
    public void theFocusedKeyReadsAndALeftKeyLooksAsBefore() throws Exception {
        assertKeysRead(openBoard());
    }

    @Test
    public void theKidsBoardsKeysRead() throws Exception {
        kidsHost(true);
        try {
            assertKeysRead(openBoard());
        } finally {
            kidsHost(false);
        }
    }

    /** The kids app as the host, or none. */
    private static void kidsHost(boolean kids) throws Exception {
        // Either way the package resources are recomputed, so the kids look comes and goes with
        // the host.
        Field host = WidgetManager.class.getDeclaredField("mHostAppContext");
        host.setAccessible(true);
        host.set(WidgetManager.getInstance(), !kids ? null : new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.letv.lekids";
            }
        });
        PanoResourceProvider.initPanoPackage();
    }

    /**
     * The focused key reads on its ground (a letter, a digit, a T9 key, Clear), as do an unfocused
     * digit and the unselected tab; a key the focus has left looks as one it never reached.
     */
    private void assertKeysRead(Activity board) {
        View full = board.findViewById(R.id.full_keyboard_gridview);
        TextView clear = board.findViewById(R.id.clear_btn_tx);
        // Clear's colour and size before the focus reaches it, to compare after the focus has
        // left.
        TextView clearBefore = new TextView(board);
        clearBefore.setTextColor(clear.getCurrentTextColor());
        clearBefore.setTextSize(0, clear.getTextSize());
        assertReadable((TextView) remote.focused());
        focus(key(full, "1"));
        assertReadable((TextView) remote.focused());
        focus(key(full, "2"));
        assertReadable((TextView) key(full, "1"));
        // "A" is never focused, "O" is the key the board opened on and the focus has left.
        assertLooksAs((TextView) key(full, "A"), (TextView) key(full, "O"));
        // "0" is never focused; "1" had the focus before it moved to "2".
        assertLooksAs((TextView) key(full, "0"), (TextView) key(full, "1"));
        focus(board.findViewById(R.id.clear_btn));
        assertReadable(clear);
        focus(board.findViewById(R.id.delete_btn));
        assertLooksAs(clearBefore, clear);
        assertReadable(board.findViewById(R.id.switch_btn_t9));
        press(board.findViewById(R.id.switch_btn_t9));
        View pad = board.findViewById(R.id.t9_keyboard_gridview);
        focus(pad.findViewWithTag(4));
        remote.save("t9-key-5");
        assertReadable(pad.findViewWithTag(4).findViewById(R.id.normal_key_num));
        assertReadable(pad.findViewWithTag(4).findViewById(R.id.normal_key_letter));
        focus(pad.findViewWithTag(5));
        // Tag 1 is never focused; tag 4 had the focus before it moved to tag 5.
        assertLooksAs(pad.findViewWithTag(1).findViewById(R.id.normal_key_num), pad.findViewWithTag(4).findViewById(R.id.normal_key_num));
        assertLooksAs(pad.findViewWithTag(1).findViewById(R.id.normal_key_letter), pad.findViewWithTag(4).findViewById(R.id.normal_key_letter));
    }

    private static void assertLooksAs(TextView never, TextView left) {
        assertEquals(left.getText() + "'s colour", Integer.toHexString(never.getCurrentTextColor()), Integer.toHexString(left.getCurrentTextColor()));
        assertEquals(left.getText() + "'s size", never.getTextSize(), left.getTextSize(), 0.01);
    }

    /** The text reads on the window's picture as the screen shows it now. */
    private void assertReadable(TextView text) {
        // A new picture each call, since every focus move changes what is drawn.
        assertReadable(picture(remote.top().getWindow().getDecorView()), text);
    }
}
