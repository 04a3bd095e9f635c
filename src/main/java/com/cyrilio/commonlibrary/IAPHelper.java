/*
 * Wraps a Play Billing client for in-app products. getPurchasedItems connects, then reports the
 * listed products' details and the purchases already owned to the IAPHelperListener.
 * launchBillingFLow starts a purchase, and its outcome returns through onPurchasesUpdated, because
 * the constructor registers this object as the client's purchase listener. endConnection releases
 * the client.
 */
package com.cyrilio.commonlibrary;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashMap;
import java.util.List;

/** The billing client's products, purchases owned and purchase flow, reported to the listener. */
public class IAPHelper implements PurchasesUpdatedListener {

    private final Activity activity;
    private final IAPHelperListener listener;
    /**
     * The SKUs asked about; they are always queried as in-app products, never as subscriptions.
     */
    private final List<String> productIds;
    private final BillingClient billingClient;

    public IAPHelper(Activity activity, IAPHelperListener listener, List<String> productIds) {
        this.activity = activity;
        this.listener = listener;
        this.productIds = productIds;
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    /** Connects, then reports the products' details and the purchases owned. */
    public void getPurchasedItems() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // A failed setup reports nothing, so the listener gets neither callback; a later
                // disconnect is ignored as well.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(productIds).setType(BillingClient.SkuType.INAPP).build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
                        // Keyed by SKU so callers can look a product up by its id; an error result
                        // with null details still reports an empty map.
                        HashMap<String, SkuDetails> map = new HashMap<>();
                        if (details != null) {
                            for (SkuDetails skuDetails : details) {
                                map.put(skuDetails.getSku(), skuDetails);
                            }
                        }
                        listener.onSkuListResponse(map);
                    }
                });
                // This runs right after the details query starts, not inside its callback, so
                // owned purchases can be reported before the details arrive. The list may be null.
                listener.onPurchasehistoryResponse(
                        billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList());
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The result of the flow arrives later through onPurchasesUpdated, not from this call.
     */
    public void launchBillingFLow(SkuDetails skuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cancelled or failed flows, and OK results with no purchases, are dropped silently; the
        // listener hears only of purchases that came back.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                listener.onPurchaseCompleted(purchase);
            }
        }
    }

    public void endConnection() {
        billingClient.endConnection();
    }
}
