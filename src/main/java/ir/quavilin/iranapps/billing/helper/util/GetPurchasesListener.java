package ir.quavilin.iranapps.billing.helper.util;

import ir.quavilin.iranapps.billing.helper.interfaces.PurchasesListener;

/**
 * The purchases listener of a BillingManager call, so that the call can run again after a login.
 */
abstract class GetPurchasesListener implements PurchasesListener
{
    final BillingManager manager;

    /**
     * Only the manager is kept, since getting purchases takes no other argument.
     */
    GetPurchasesListener (BillingManager manager)
    {
        this.manager = manager;
    }
}
