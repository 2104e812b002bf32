/*
 * Parses one product's JSON into public fields that B4A code reads through the Product short name.
 */
package ir.quavilin.iranapps.billing.helper.model;

import anywheresoftware.b4a.BA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SKU's details, parsed from the store's JSON.
 */
@BA.ShortName("Product")
public class Product
{
    public String productId;
    public String type;
    public String title;
    public String description;
    public String price;

    public Product (String json) throws JSONException
    {
        JSONObject details = new JSONObject (json);
        // productId is required: getString throws JSONException when it is missing. The other
        // fields fall back to an empty string.
        productId = details.getString ("productId");
        type = details.optString ("type");
        title = details.optString ("title");
        description = details.optString ("description");
        price = details.optString ("price");
    }
}
