/*
 * Stand-in for the app store's in-app billing service, which is not rebuilt here.
 * It answers unpaid: every purchase comes back RESULT_USER_CANCELED. Only a test sets paid.
 */
package com.lantatra.defencehero2play;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class BillingService {
    static boolean paid;

    private static final Set<String> sold = new LinkedHashSet<>();

    public class RequestPurchase {
        public final String mProductId;

        RequestPurchase(String productId) {
            mProductId = productId;
        }
    }

    public class RestoreTransactions {
    }

    public void setContext(Context context) {
    }

    public boolean checkBillingSupported() {
        ResponseHandler.checkBillingSupportedResponse(true);
        return true;
    }

    public boolean requestPurchase(String productId, String developerPayload) {
        if (paid) {
            sold.add(productId);
            ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, productId, 1,
                    System.currentTimeMillis(), developerPayload);
        }
        ResponseHandler.responseCodeReceived(new RequestPurchase(productId),
                paid ? Consts.ResponseCode.RESULT_OK : Consts.ResponseCode.RESULT_USER_CANCELED);
        return true;
    }

    /**
     * Replays only the products bought through this class in the current process, in order of
     * purchase, unlike the store's restore, which returns the account's owned items.
     */
    public boolean restoreTransactions() {
        ResponseHandler.responseCodeReceived(new RestoreTransactions(), Consts.ResponseCode.RESULT_OK);
        for (String productId : sold)
            ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, productId, 1, 0, "");
        return true;
    }

    public void unbind() {
    }
}
