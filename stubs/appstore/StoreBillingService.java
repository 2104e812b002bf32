/*
 * Stand-in for the app store's in-app billing service (the store can't be had here). It answers unpaid: it
 * knows the SKUs that it is given, the user is not logged in, no buy completes and there are no purchases.
 * Only a test's own call (logIn, addPurchase) changes that.
 */
package appstore;

import android.content.Intent;
import android.os.Bundle;

import ir.quavilin.iranapps.billing.IranAppsIabService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreBillingService extends IranAppsIabService.Stub {
	private static final int OK = 0, ERROR = 6, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8, USER_NOT_LOGIN = 9;
	private final List<String> skus;
	private final LinkedHashMap<String, String> purchases = new LinkedHashMap<>();
	private boolean loggedIn;

	public StoreBillingService(String... skus) {
		this.skus = Arrays.asList(skus);
	}

	public void logIn() {
		loggedIn = true;
	}

	public void addPurchase(String sku, String purchaseToken) {
		purchases.put(purchaseToken, sku);
	}

	@Override
	public List<String> getSkuDetails(int apiVersion, String packageName, String type, List<String> asked) {
		ArrayList<String> details = new ArrayList<>();
		for (String sku : asked) {
			if (skus.contains(sku))
				details.add(json("productId", sku, "type", type, "title", sku, "price", "0"));
		}
		return details;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", skus.contains(sku) ? OK : ITEM_UNAVAILABLE);
		answer.putParcelable("BUY_INTENT", new Intent("appstore.BUY").putExtra("sku", sku));
		return answer;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", loggedIn ? OK : USER_NOT_LOGIN);
		ArrayList<String> items = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
		for (String token : purchases.keySet()) {
			items.add(purchases.get(token));
			data.add(json("productId", purchases.get(token), "purchaseToken", token, "packageName", packageName));
			signatures.add("");
		}
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	/** A store that does not know the user can only fail. */
	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		if (!loggedIn)
			return ERROR;
		return purchases.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
	}

	@Override
	public boolean isUserLogin(int apiVersion, String packageName) {
		return loggedIn;
	}

	private static String json(String... namesAndValues) {
		try {
			JSONObject json = new JSONObject();
			for (int i = 0; i < namesAndValues.length; i += 2)
				json.put(namesAndValues[i], namesAndValues[i + 1]);
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
