/*
 * Drives SplashActivity through its two start paths: with nothing owned it counts down, shows the
 * start button and opens MainActivity on click, and with a purchase stored in OWNED it saves the
 * product as owned and opens MainActivity at once. Each test first waits with settle for results
 * posted to the main looper from another thread.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.android.billingclient.api.Purchase;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void clearStore() {
        // OWNED is a static list, so it must be emptied after each test or the second test's
        // purchase would reach the first.
        d.c.a.a.d_2.OWNED.clear();
    }

    /** Runs the main looper until the billing worker's answers have arrived. */
    static void settle() throws InterruptedException {
        // Fifty rounds of a 10 ms real sleep and a looper idle give the other thread about half a
        // second to post, and each posted task runs at once.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unpaidSplashCountsDownThenStartOpensMainAfterTheAdFails() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        settle();
        TextView timer = splash.findViewById(R.id.timer);
        // One second after settling the timer reads 5, and five more seconds, six in all, bring up
        // the start button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("App is done loading in: 5", timer.getText().toString());
        assertEquals(View.GONE, splash.startButton.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        // The default true makes this fail unless false was actually saved.
        assertFalse(splash.getSharedPreferences("myPref", Context.MODE_PRIVATE).getBoolean("test_product", true));

        splash.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ownedPurchaseOpensMainWithoutCountdown() throws Exception {
        // The purchase is added before the activity is built, so it is already in OWNED when the
        // activity first looks.
        d.c.a.a.d_2.OWNED.add(new Purchase("{\"productId\":\"test_product\",\"purchaseState\":1,\"purchaseToken\":\"t1\"}"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertTrue(splash.getSharedPreferences("myPref", Context.MODE_PRIVATE).getBoolean("test_product", false));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
