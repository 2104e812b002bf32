/*
 * Parses one purchase's JSON into public fields. The constructor throws on bad input, while
 * newInstanceNoException turns the same failures into null.
 */
package ir.quavilin.iranapps.billing.helper.model;

import anywheresoftware.b4a.BA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, parsed from the store's JSON.
 */
@BA.ShortName("PurchaseItem")
public class PurchaseItem
{
    public String orderId;
    public String packageName;
    public String productId;
    public long purchaseTime;
    public int purchaseState;
    public String developerPayload;
    public String purchaseToken;

    public PurchaseItem (String json) throws JSONException
    {
        JSONObject purchase = new JSONObject (json);
        orderId = purchase.optString ("orderId");
        packageName = purchase.optString ("packageName");
        // productId and purchaseToken are required and throw JSONException when missing. The other
        // strings default to empty and the numbers to 0.
        productId = purchase.getString ("productId");
        purchaseTime = purchase.optLong ("purchaseTime");
        purchaseState = purchase.optInt ("purchaseState");
        developerPayload = purchase.optString ("developerPayload");
        purchaseToken = purchase.getString ("purchaseToken");
    }

    /** The parsed purchase, or null where the JSON is missing or bad. */
    public static PurchaseItem newInstanceNoException (String json)
    {
        try
        {
            return new PurchaseItem (json);
        }
        catch (JSONException | NullPointerException e)
        {
            // Both JSON and null-pointer failures end here, so the buy flow's single null check
            // covers a purchase string that is missing as well as one that is malformed.
            return null;
        }
    }
}
