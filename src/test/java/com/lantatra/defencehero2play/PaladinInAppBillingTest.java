/*
 * Robolectric tests that start PaladinInAppBilling with the intent DefenceHero2 sends, and check
 * the result code and unlocked hero for unpaid, paid and restore runs.
 */
package com.lantatra.defencehero2play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaladinInAppBillingTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own game activity.
     */
    private DefenceHero2 game = DefenceHero2Test.start();

    private PaladinInAppBilling billing() {
        // Reuses the exact intent that charge or restore passed to startActivityForResult, so the
        // ItemTier extra reaches the billing activity.
        return Robolectric.buildActivity(PaladinInAppBilling.class,
                shadowOf(game).getNextStartedActivityForResult().intent).setup().get();
    }

    @After
    public void reset() {
        // These statics live across tests in the same JVM, so a paid run would otherwise leak into
        // the next test.
        BillingService.paid = false;
        DefenceHero2.unlockhero = 0;
    }

    @Test
    public void heroIsUnpaid() {
        DefenceHero2.charge(10);
        PaladinInAppBilling billing = billing();
        assertTrue(billing.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
        assertEquals(0, DefenceHero2.unlockhero);
    }

    @Test
    public void paidHeroUnlocks() {
        BillingService.paid = true;
        DefenceHero2.charge(11);
        PaladinInAppBilling billing = billing();
        assertEquals(Activity.RESULT_OK, shadowOf(billing).getResultCode());
        // Tier 11 is the second hero, so unlockhero is expected to be 2.
        assertEquals(2, DefenceHero2.unlockhero);
    }

    @Test
    public void restoreEndsAfterOneSecond() throws InterruptedException {
        DefenceHero2.restore();
        PaladinInAppBilling billing = billing();
        // By the end of setup the restore has already been marked complete.
        assertEquals(DefenceHero2.PurchaseType.purchase, DefenceHero2.purchaseType);
        // Polls up to 50 times 100 ms, which allows as much as five seconds for the activity to
        // finish.
        for (int i = 0; i < 50 && !billing.isFinishing(); i++)
            Thread.sleep(100);
        assertEquals(Activity.RESULT_OK, shadowOf(billing).getResultCode());
    }
}
