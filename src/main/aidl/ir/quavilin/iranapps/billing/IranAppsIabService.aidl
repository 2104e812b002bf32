package ir.quavilin.iranapps.billing;

import android.os.Bundle;

/** The app store's in-app billing service: each call names the API version and the calling app's package. */
interface IranAppsIabService {
    /** The JSON details of each SKU asked for that the store knows. */
    List<String> getSkuDetails(int apiVersion, String packageName, String type, in List<String> skus);

    /** RESPONSE_CODE, and BUY_INTENT: the store's screen that sells the SKU. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type);

    /** RESPONSE_CODE, and the purchases' INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST and INAPP_DATA_SIGNATURE_LIST. */
    Bundle getPurchases(int apiVersion, String packageName, String type);

    int consumePurchase(int apiVersion, String packageName, String purchaseToken);

    boolean isUserLogin(int apiVersion, String packageName);
}
