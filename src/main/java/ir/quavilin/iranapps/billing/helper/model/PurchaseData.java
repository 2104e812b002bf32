/*
 * Holds one purchase for B4A code: its SKU, its signature, and a PurchaseItem built from the raw
 * purchase data string.
 */
package ir.quavilin.iranapps.billing.helper.model;

import anywheresoftware.b4a.BA;

@BA.ShortName("PurchaseData")
public class PurchaseData
{
    public String sku;
    public PurchaseItem purchaseItem;
    public String signature;

    /**
     * Leaves all three fields null.
     */
    public PurchaseData ()
    {

    }

    public PurchaseData(String sku, String purchaseData, String signature)
    {
        this.sku = sku;
        this.purchaseItem = PurchaseItem.newInstanceNoException (purchaseData);
        this.signature = signature;
    }

}
