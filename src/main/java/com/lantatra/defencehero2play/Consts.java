/*
 * Enum values passed between the billing service, the response relay and purchase observers.
 */
package com.lantatra.defencehero2play;

public class Consts {
    public enum ResponseCode { RESULT_OK, RESULT_USER_CANCELED }

    public enum PurchaseState { PURCHASED }
}
