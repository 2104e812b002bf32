/*
 * Receives the user's purchases together with the signature string from the store's answer, or the
 * error that stopped the query.
 */
package ir.quavilin.iranapps.billing.helper.interfaces;

import ir.quavilin.iranapps.billing.helper.model.PurchaseData;
import ir.quavilin.iranapps.billing.helper.util.InAppError;

import java.util.ArrayList;

public interface PurchasesListener
{
    void onGotPurchases(ArrayList <PurchaseData> userPurchases, String signature);

    void onFailedGettingPurchases(InAppError error);
}
