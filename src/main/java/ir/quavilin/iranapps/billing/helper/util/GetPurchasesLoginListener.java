/*
 * Asks for the purchase list again through the manager once a login, started after a failed
 * getPurchases, succeeds.
 */
package ir.quavilin.iranapps.billing.helper.util;

import ir.quavilin.iranapps.billing.helper.interfaces.LoginListener;

class GetPurchasesLoginListener implements LoginListener
{
    final GetPurchasesListener outer;

    GetPurchasesLoginListener (GetPurchasesListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onLoginSucceed()
    {
        outer.manager.getPurchases (outer.manager.ba);
    }

    @Override
    public void onLoginFailed(InAppError error)
    {
        // Reports the message text rather than the InAppError object, unlike
        // BillingManager.loginUser.
        outer.manager.ba.raiseEventFromUI (outer.manager,
                outer.manager.eventName + "_onloginfailed",
                error.getMessage());
    }
}
