package com.letv.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.R;
import com.letv.core.utils.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LetvDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void twoButtonDialogShowsTitleAndDefaultLabelsAndHandsOnClicks() {
        LetvDialog dialog = new LetvDialog(activity, "Exit?");
        // Two horizontal buttons. The second one's default label is the cancel string.
        dialog.initButtonType(LetvDialog.DIALOG_BUTTON_TWO_HORIZONTAL);
        View[] clicked = new View[1];
        dialog.setOnSecondButtonClickListener(v -> clicked[0] = v);
        dialog.setContentView(R.layout.custom_toast);
        dialog.show();
        // Idling runs the work that show posts before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("Exit?", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        Button second = (Button) dialog.findViewById(R.id.button_horizontal_second);
        assertEquals(activity.getString(R.string.cancel), second.getText().toString());
        second.performClick();
        // The listener receives the clicked button itself.
        assertSame(second, clicked[0]);
    }

    @Test
    public void loadingDialogShowsItsTextAndEmptyToastsAreDropped() {
        LetvLoadingDialog loading = LetvLoadingDialog.showLoadingDialog(activity, "loading");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isShowing());
        assertEquals("loading", ((TextView) loading.findViewById(R.id.loading_text)).getText().toString());

        LetvToast.makeText(activity, "saved", Toast.LENGTH_SHORT).show();
        shadowOf(Looper.getMainLooper()).idle();
        // Toasts are counted: one so far, from "saved".
        assertEquals(1, ShadowToast.shownToastCount());
        // The text sits in the custom toast view, not in the platform's default one.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message_text);
        assertEquals("saved", message.getText().toString());
        LetvToast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty text shows no toast, so the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
