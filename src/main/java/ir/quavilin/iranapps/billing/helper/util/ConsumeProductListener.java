package ir.quavilin.iranapps.billing.helper.util;

import ir.quavilin.iranapps.billing.helper.interfaces.ConsumeListener;

/**
 * The consume listener of a BillingManager call: it keeps the token, so that the consume can run again after a
 * login.
 */
abstract class ConsumeProductListener implements ConsumeListener
{
    final BillingManager manager;
    final String purchaseToken;

    /**
     * Final fields: a consume run again after a login uses this call's manager and token
     * unchanged.
     */
    ConsumeProductListener (BillingManager manager, String purchaseToken)
    {
        this.manager = manager;
        this.purchaseToken = purchaseToken;
    }
}
