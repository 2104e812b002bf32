/*
 * Receives whether the user ended up logged in to the store.
 */
package ir.quavilin.iranapps.billing.helper.interfaces;

import ir.quavilin.iranapps.billing.helper.util.InAppError;

public interface LoginListener
{
    void onLoginSucceed();

    void onLoginFailed(InAppError error);
}
