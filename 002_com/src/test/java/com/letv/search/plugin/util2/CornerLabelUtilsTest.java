package com.letv.search.plugin.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.receiver.LanguageChangedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Corner labels of the results, reloaded when the system language changes. */
@RunWith(RobolectricTestRunner.class)
public class CornerLabelUtilsTest {

    @Test
    public void labelsAreLoadedByTheLanguageReceiverAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        // as SearchPluginApplication registers it
        app.registerReceiver(new LanguageChangedReceiver(), new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        // The broadcast is only queued; idling the main looper runs the receiver before any label
        // is read.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = new TextView(app);
        CornerLabelUtils.applyLabel(label, CornerLabelUtils.resolveLabelType("cibn", 1, ""));
        // The text comes from what the receiver loaded.
        assertEquals("CIBN会员", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());

        // Type 0 hides the label rather than leaving the old text.
        CornerLabelUtils.applyLabel(label, 0);
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void sourceAndPayPickTheLabel() {
        assertEquals(SourceKind.LETV_VIP, CornerLabelUtils.resolveLabelType("letv", 1, ""));
        assertEquals(SourceKind.WASU, CornerLabelUtils.resolveLabelType("wasutv", 0, ""));
        assertEquals(SourceKind.MGTV_VIP, CornerLabelUtils.resolveLabelType("mgtvott", 1, ""));
        // An unpaid letv item gets no label, while wasutv is labelled even when unpaid.
        assertEquals(0, CornerLabelUtils.resolveLabelType("letv", 0, ""));
    }

    @Test
    public void freeVipNeedsTheWholePlatformItem() {
        assertTrue(CornerLabelUtils.isFreeVip(1021, "420001,542015"));
        assertTrue(CornerLabelUtils.isFreeVip(1021, "420001 542015"));
        // Items are split on commas or spaces and must match whole, so a longer number holding the
        // item does not count.
        assertFalse(CornerLabelUtils.isFreeVip(1021, "5420150"));
        assertFalse(CornerLabelUtils.isFreeVip(1000, "542015"));
    }
}
