/*
 * Entry activity that routes the native game's purchase requests: tiers below 10 go to the PayTool
 * carrier path, and tier 10 and up open PaladinInAppBilling for a result that goes back to native
 * code. The static charge and restore methods use the instance stored in onCreate, so they must
 * not run before the activity is created.
 */
package com.lantatra.defencehero2play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cc.YingXiongShouWei.PayTool;

public class DefenceHero2 extends Activity {
    public enum PurchaseType { purchase, restore }

    public static PurchaseType purchaseType = PurchaseType.purchase;

    public static String[] itemcode = { "defencehero2_eco_tier1", "defencehero2_eco_tier3", "defencehero2_eco_tier5_",
            "defencehero2_eco_tier10_", "defencehero2_eco_tier30", "defencehero2_eco_tier50" };

    public static String[] herocode = { "defencehero2_hero1", "defencehero2_hero2" };

    public static int unlockhero;

    private static DefenceHero2 instance;

    public static native void nativeChargeResult(int result);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        PayTool.init(this);
    }

    public static void charge(int tier) {
        // Example: tier 0 sends "defencehero2_eco_tier1" to PayTool, while tier 11 starts billing
        // with ItemTier 11.
        if (tier < 10)
            PayTool.startPay(itemcode[tier]);
        else
            instance.startBilling(tier);
    }

    public static void restore() {
        // Set before the billing activity starts, so the value is already restore when that
        // activity is created; restoreComplete sets it back to purchase.
        purchaseType = PurchaseType.restore;
        instance.startBilling(10);
    }

    public static void restoreComplete() {
        purchaseType = PurchaseType.purchase;
    }

    private void startBilling(int tier) {
        startActivityForResult(new Intent(this, PaladinInAppBilling.class).putExtra("ItemTier", tier), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked because every start here uses 0; RESULT_OK reports 0, and
        // anything else, including a cancel, reports 1.
        nativeChargeResult(resultCode == RESULT_OK ? 0 : 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PayTool.exit();
            // Returning true consumes the key, so the default back handling never finishes the
            // activity; exiting is left to PayTool.exit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
