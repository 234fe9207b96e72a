/*
 * Runs one purchase or restore through the billing service as a short-lived Activity. onCreate
 * reads the ItemTier extra and picks a sku: tiers 10 and up index herocode, lower ones index
 * itemcode. It then requests a purchase or restores transactions, depending on
 * DefenceHero2.purchaseType. Responses arrive on the inner observer, which records m_nBuyResult
 * and calls End. End turns that value into the Activity result and closes the Activity.
 */
package com.lantatra.defencehero2play;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class PaladinInAppBilling extends Activity {
    private static final String TAG = "PaladinIAB";

    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

    private PaladinPurchaseObserver mPaladinPurchaseObserver;
    private BillingService mBillingService;

    private Handler mHandler;
    
    /**
     * 1 after a request or restore succeeded, otherwise 0. End reads it and resets it.
     */
    int m_nBuyResult;
    /**
     * Tier from the launching intent; 10 or more selects a hero, counted from 10.
     */
    int m_nItemTierKind;
    
    
    private class PaladinPurchaseObserver extends PurchaseObserver {
        public PaladinPurchaseObserver(Handler handler) {
            super(PaladinInAppBilling.this, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            Log.i(TAG, "supported: " + supported);
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload) {
            Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
           
            // Only hero tiers (10 and up) set unlock bits: herocode[0] sets bit 1 and herocode[1]
            // sets bit 2. The bits are OR-ed in, so earlier unlocks stay. The bit is chosen by
            // itemId, not by which tier was requested.
            if (purchaseState == Consts.PurchaseState.PURCHASED) {
            	System.out.println("purchaseState == PURCHASED " + m_nItemTierKind);
            	if(m_nItemTierKind >= 10)
            	{
                    if (itemId.equals(DefenceHero2.herocode[0]))   {
                    	DefenceHero2.unlockhero |= 1;   
                    	System.out.println("unlockhero set " + DefenceHero2.unlockhero + " / " + DefenceHero2.unlockhero);
                    }
                    else if (itemId.equals(DefenceHero2.herocode[1]))   {
                    	DefenceHero2.unlockhero |= 2;   
                    	System.out.println("unlockhero set " + DefenceHero2.unlockhero + " / " + DefenceHero2.unlockhero);
                    }
                }
            }
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
            Log.d(TAG, request.mProductId + ": " + responseCode);
            // Only RESULT_OK gives a success result; user cancel and every other code both finish
            // as cancelled.
            if ( responseCode == Consts.ResponseCode.RESULT_OK ) {
                Log.i(TAG, "purchase was successfully sent to server");
                
                m_nBuyResult = 1;
                End();
            } else if ( responseCode == Consts.ResponseCode.RESULT_USER_CANCELED ) {
                Log.i(TAG, "user canceled purchase");

                m_nBuyResult = 0;
                End();
            } else {
                Log.i(TAG, "purchase failed");
                
                m_nBuyResult = 0;
                End();
            }
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                Log.d(TAG, "completed RestoreTransactions request");
                
                DefenceHero2.restoreComplete();
                m_nBuyResult = 1;

                // Here the Activity closes one second later, with End running on the Timer's
                // thread, instead of closing at once.
                new Timer().schedule(new ScheduledJob(), 1000);
            } else {
                Log.d(TAG, "RestoreTransactions error: " + responseCode);
                m_nBuyResult = 0;
                End();
            }
        }

        
        class ScheduledJob extends TimerTask {
            @Override
            public void run() {
                End();
            }
        }

    }

    public void End()
    {
		if (m_nBuyResult == 1)
		{
			setResult(RESULT_OK);
		}
		else
		{
			setResult(RESULT_CANCELED);
		}

		// Reset so that a later End with no new result reports cancel.
		m_nBuyResult = 0;
		finish();

    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paladin_iab);

        mHandler = new Handler();
        mPaladinPurchaseObserver = new PaladinPurchaseObserver(mHandler);
        mBillingService = new BillingService();
        mBillingService.setContext(this);

        // Registered before the request below is sent, as well as again in onStart.
        ResponseHandler.register(mPaladinPurchaseObserver);
        if (!mBillingService.checkBillingSupported()) {
            showDialog(DIALOG_CANNOT_CONNECT_ID);
        }

        String mPayloadContents = "";

        
        // The launching intent must carry an ItemTier int extra.
        m_nItemTierKind = getIntent().getExtras().getInt("ItemTier");
        
        String mSku = "";
        m_nBuyResult = 0;
        
		// Example: tier 11 gives herocode[1], and tier 2 gives itemcode[2].
		if (m_nItemTierKind >= 10)
			mSku = DefenceHero2.herocode[m_nItemTierKind - 10];
		else
			mSku = DefenceHero2.itemcode[m_nItemTierKind];
        
		
		
        if (DefenceHero2.purchaseType == DefenceHero2.PurchaseType.purchase)
        {
	        // On failure only a dialog is shown; End is not called on this path.
	        if (!mBillingService.requestPurchase(mSku, mPayloadContents)) {
	            showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
	        }
        }
        else
        {
	        if (!mBillingService.restoreTransactions()) {
	            showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
	        }
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        ResponseHandler.register(mPaladinPurchaseObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Between onStop and the next onStart, the observer is not registered with
        // ResponseHandler.
        ResponseHandler.unregister(mPaladinPurchaseObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing service binding when the Activity is destroyed.
        mBillingService.unbind();
    }

    
    
}
