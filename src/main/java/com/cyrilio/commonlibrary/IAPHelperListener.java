/*
 * Lists the callbacks IAPHelper makes: product details by SKU after connecting, the purchases
 * already owned, and each purchase a flow completes.
 */
package com.cyrilio.commonlibrary;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.List;

/** What IAPHelper reports back. */
public interface IAPHelperListener {

    /** By SKU. */
    void onSkuListResponse(HashMap<String, SkuDetails> skuDetails);

    void onPurchaseCompleted(Purchase purchase);

    /** The purchases owned; null when billing could not tell. */
    void onPurchasehistoryResponse(List<Purchase> purchaseHistory);
}
