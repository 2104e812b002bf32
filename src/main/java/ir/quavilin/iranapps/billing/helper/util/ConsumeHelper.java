/*
 * Runs one consume request for a purchase token on its own thread and reports the outcome to a
 * ConsumeListener, so the listener's callbacks run on that worker thread. Every path makes exactly
 * one listener call: a missing service, a remote exception, success, item not owned, or any other
 * response code.
 */
package ir.quavilin.iranapps.billing.helper.util;

import android.os.RemoteException;

import ir.quavilin.iranapps.billing.IranAppsIabService;
import ir.quavilin.iranapps.billing.helper.interfaces.ConsumeListener;

public class ConsumeHelper extends Thread
{
    private IranAppsIabService inAppService;
    private String purchaseToken;

    private ConsumeListener listener;

    public ConsumeHelper(IranAppsIabService inAppService, String purchaseToken, ConsumeListener listener)
    {
        this.listener = listener;
        this.inAppService = inAppService;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run()
    {
        // With no bound service, the request is never attempted.
        if(inAppService == null)
        {
            listener.onConsumeFailed(InAppError.LOCAL_HELPER_NOT_CONNECTED_TO_SERVICE);
        }
        else
        {
            try
            {
                // A response of 0 is reported as success and 8 as item not owned; any other code
                // is mapped through InAppError.getError.
                int response = inAppService.consumePurchase(InAppHelper.API_VERSION, InAppHelper.PACKAGE_NAME, purchaseToken);
                switch (response)
                {
                    case 0:
                        listener.onConsumeSucceed();
                        break;
                    case 8:
                        listener.onItemNotOwned();
                        break;
                    default:
                        listener.onConsumeFailed(InAppError.getError(response));
                }
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
                listener.onConsumeFailed(InAppError.LOCAL_EXCEPTION);
            }
        }
    }
}
