/*
 * Covers both ways into premium. The unlock tile opens an IapDialog whose plan rows set the chosen
 * sku, and whose buy and restore actions must leave AppUtils.isSubscribed false when no valid
 * purchase exists. The stored launch counter and subscription flag then decide which premium
 * dialog the home screen shows. The second test writes the same paidSubSharedPref flag that the
 * subscription check reads.
 */
package com.welrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.statussaver.AppUtils;
import inappbilling.IapDialog;

/** The purchase dialog, its plans, buy and restore; the nag; the already-premium dialog. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Test
    public void unlockTileOffersPlansAndBuyingWithoutPaymentLeavesTheGatesClosed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.unlock_premium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IapDialog iap = (IapDialog) ShadowDialog.getLatestDialog();
        assertTrue(iap.isShowing());
        LinearLayout plans = iap.findViewById(R.id.iapPlans);
        // Three plan rows are expected; the second carries the monthly price and, once clicked,
        // its sku.
        assertEquals(3, plans.getChildCount());
        assertEquals("$2.99", ((TextView) plans.getChildAt(1).findViewById(R.id.fetched_price)).getText().toString());

        plans.getChildAt(1).performClick();
        assertEquals("welrarel_one_month", iap.sku);
        iap.findViewById(R.id.iapBuy).performClick();
        // Idling runs the billing callbacks posted by buy; with no purchase recorded, the
        // subscription stays off.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils.isSubscribed(main));

        // A purchase the store reports still needs a valid signature: the placeholder key refuses it.
        BillingClient.recordPurchaseForTest("welrarel_one_month", BillingClient.SkuType.SUBS);
        iap.findViewById(R.id.iapRestore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppUtils.isSubscribed(main));
        // The restore dialog held by AppUtils is expected to be closed once the restore result has
        // been handled.
        assertFalse(AppUtils.restoreDialog.isShowing());
        // Purchases recorded on BillingClient are static state, so they are cleared before the
        // test ends to keep them out of other tests.
        BillingClient.clearPurchasesForTest();
        iap.findViewById(R.id.iapClose).performClick();
        assertFalse(iap.isShowing());
    }

    @Test
    public void nagOnEveryFourthLaunchAndAlreadyPremiumDialogForSubscribers() {
        // Seeding a count of 3 makes this setup the fourth launch, on which premiumDialog must be
        // showing as soon as setup returns, with no idling.
        RuntimeEnvironment.getApplication().getSharedPreferences("LaunchCounter", 0).edit().putInt("launch_count", 3).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.premiumDialog.isShowing());
        main.premiumDialog.dismiss();

        // With the flag set, the same tile opens the already-premium dialog instead of IapDialog;
        // it is recognised by its contact button.
        main.getSharedPreferences("paidSubSharedPref", 0).edit().putBoolean("isSubscribed", true).apply();
        main.findViewById(R.id.unlock_premium).performClick();
        Dialog already = ShadowDialog.getLatestDialog();
        assertNotNull(already.findViewById(R.id.alreadyPremiumCUButton));
        already.findViewById(R.id.dismissAlreadyPremium).performClick();
        assertFalse(already.isShowing());
    }
}
