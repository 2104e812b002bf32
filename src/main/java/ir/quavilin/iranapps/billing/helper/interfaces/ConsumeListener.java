/*
 * Receives a consume's outcome, with "not owned" reported apart from the other failures.
 */
package ir.quavilin.iranapps.billing.helper.interfaces;

import ir.quavilin.iranapps.billing.helper.util.InAppError;

public interface ConsumeListener
{
    void onConsumeSucceed();

    void onItemNotOwned();

    void onConsumeFailed(InAppError error);
}
