/*
 * Static relay from BillingService to the UI: each response method wraps the matching observer
 * callback in a lambda, and the registered observer's handler runs it later. Answers that arrive
 * while nothing is registered are dropped.
 */
package com.lantatra.defencehero2play;

import java.util.function.Consumer;

/** Hands each answer of BillingService to the one registered PurchaseObserver, through its handler. */
public class ResponseHandler {
    private static PurchaseObserver sPurchaseObserver;

    public static synchronized void register(PurchaseObserver observer) {
        // A new registration replaces any earlier observer without notifying it.
        sPurchaseObserver = observer;
    }

    public static synchronized void unregister(PurchaseObserver observer) {
        // Clears the field only for the observer that is still registered, so a late unregister
        // from a replaced observer leaves the newer one in place.
        if (sPurchaseObserver == observer)
            sPurchaseObserver = null;
    }

    private static void post(Consumer<PurchaseObserver> answer) {
        // The field is read once, so the null check and the lambda use the same observer even if
        // it is unregistered in between.
        PurchaseObserver o = sPurchaseObserver;
        if (o != null)
            o.post(() -> answer.accept(o));
    }

    public static void checkBillingSupportedResponse(boolean supported) {
        post(o -> o.onBillingSupported(supported));
    }

    public static void purchaseResponse(Consts.PurchaseState purchaseState, String productId,
            int quantity, long purchaseTime, String developerPayload) {
        post(o -> o.onPurchaseStateChange(purchaseState, productId, quantity, purchaseTime, developerPayload));
    }

    public static void responseCodeReceived(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
        post(o -> o.onRequestPurchaseResponse(request, responseCode));
    }

    public static void responseCodeReceived(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
        post(o -> o.onRestoreTransactionsResponse(request, responseCode));
    }
}
