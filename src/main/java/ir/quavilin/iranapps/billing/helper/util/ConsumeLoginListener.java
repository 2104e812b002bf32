/*
 * Resumes a consume that failed because the user was not logged in. After a successful login it
 * calls consumeProduct again with the manager's latest BA and the original purchase token.
 */
package ir.quavilin.iranapps.billing.helper.util;

import ir.quavilin.iranapps.billing.helper.interfaces.LoginListener;

class ConsumeLoginListener implements LoginListener
{
    final ConsumeProductListener outer;

    ConsumeLoginListener (ConsumeProductListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onLoginSucceed()
    {
        outer.manager.consumeProduct (outer.manager.ba, outer.purchaseToken);
    }

    @Override
    public void onLoginFailed(InAppError error)
    {
        // Passes the error's message string to _onloginfailed, not the InAppError object.
        outer.manager.ba.raiseEventFromUI (outer.manager,
                outer.manager.eventName + "_onloginfailed",
                error.getMessage());
    }
}
