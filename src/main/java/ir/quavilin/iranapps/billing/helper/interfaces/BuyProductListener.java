/*
 * Receives the outcome of one purchase: the parsed purchase on success, or an InAppError
 * otherwise.
 */
package ir.quavilin.iranapps.billing.helper.interfaces;

import ir.quavilin.iranapps.billing.helper.model.PurchaseItem;
import ir.quavilin.iranapps.billing.helper.util.InAppError;

public interface BuyProductListener
{
    void onBuyProductSucceed(PurchaseItem purchase);

    void onBuyProductFailed(InAppError error);
}
