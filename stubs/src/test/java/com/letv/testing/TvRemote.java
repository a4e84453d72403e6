package com.letv.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: runs screens as the system does for a user with a TV remote (../shared/USE.md). It
 * starts each activity the app starts, pauses and stops the one below, ends the ones that finish and
 * resumes the one that comes back; keys go through the window's input path, so focus moves as on a TV.
 */
public final class TvRemote {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> sent = new ArrayList<>();
    private int saved;

    public TvRemote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** Starts the launcher activity that the manifest names. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        return start(main.setClassName(launcher.packageName, launcher.name));
    }

    /** Starts the activity of an explicit intent, as the system does after startActivity. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + intent.getComponent(), e);
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (!below.get().isFinishing()) {
                below.pause();
            }
        }
        // Every start builds a new instance on top and no intent flag or launch mode is applied,
        // unlike Android, which honours flags such as FLAG_ACTIVITY_CLEAR_TOP and singleTop launch
        // modes.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        stack.add(controller);
        if (stack.size() > 1) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 2);
            if (!below.get().isFinishing()) {
                below.stop();
            }
        }
        return controller.get();
    }

    /** The intents the app started for other apps to resolve (no component), oldest first. */
    public List<Intent> sent() {
        return sent;
    }

    /** The activity on top. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the app run for about ms milliseconds of clock, following the screens it opens and ends. */
    public Activity idle(long ms) {
        for (long spent = 0; spent < ms; spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
        }
        return top();
    }

    /** Idles until the activity on top is of the given class, or the time runs out. */
    public Activity idleUntil(Class<? extends Activity> type, long ms) {
        for (long spent = 0; spent < ms && !type.isInstance(top()); spent += 50) {
            idle(50);
        }
        return top();
    }

    private void follow() {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            start(next);
        } else if (next != null) {
            sent.add(next);
        }
        // A finished activity's result never reaches the one that comes back, unlike Android,
        // which calls onActivityResult on the activity that asked with startActivityForResult.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                controller.pause().stop().destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                    back.restart().start().resume();
                    back.windowFocusChanged(true);
                }
            }
        }
    }

    /** Presses and lets go a key of the remote on the top activity's window. */
    public void press(int keyCode) {
        press(top().getWindow().getDecorView(), keyCode);
    }

    /** Presses and lets go a key on the window that holds the given root view (a dialog's, say). */
    public void press(View windowRoot, int keyCode) {
        long now = SystemClock.uptimeMillis();
        send(windowRoot, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0, -1, 0, 0, InputDevice.SOURCE_DPAD));
        send(windowRoot, new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0, 0, -1, 0, 0, InputDevice.SOURCE_DPAD));
        idle(300);
    }

    private static void send(View root, KeyEvent event) {
        try {
            Object viewRoot = View.class.getMethod("getViewRootImpl").invoke(root.getRootView());
            Method dispatch = viewRoot.getClass().getMethod("dispatchInputEvent", android.view.InputEvent.class);
            dispatch.invoke(viewRoot, event);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("the window takes no key", e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The focused view of the top activity's window. */
    public View focused() {
        return top().getWindow().getDecorView().findFocus();
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Whether the window's picture shows a white line, a focus frame's left edge, within 32 px left
     * of the view at its middle height (native graphics mode).
     */
    public static boolean framedOnTheLeft(View view) {
        View decor = view.getRootView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int x = Math.max(0, at[0] - 32); x < at[0]; x++) {
            int pixel = picture.getPixel(x, at[1] + view.getHeight() / 2);
            if (Color.red(pixel) > 220 && Color.green(pixel) > 220 && Color.blue(pixel) > 220) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** With -Dscreens.dir=DIR, saves the top window as DIR/N-name.png (native graphics mode). */
    public void save(String name) {
        String dir = System.getProperty("screens.dir");
        if (dir == null) {
            return;
        }
        View decor = top().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        new File(dir).mkdirs();
        File file = new File(dir, (++saved) + "-" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
