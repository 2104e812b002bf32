/*
 * Exposes in-app billing to a B4A program: each public method forwards to an InAppHelper and turns
 * its listener callbacks into B4A events named by the lowercased event prefix plus a fixed suffix,
 * such as "_ongotskus". init must run first, because it creates the helper and stores the prefix
 * that the other methods rely on. Every method stores its BA argument in the shared ba field, and
 * callbacks read that field when they fire, so an event goes through whichever BA was passed most
 * recently. When fetching purchases or consuming fails because the user is not logged in, a login
 * is started whose listener repeats the request.
 */
package ir.quavilin.iranapps.billing.helper.util;

import android.os.RemoteException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import ir.quavilin.iranapps.billing.helper.interfaces.BuyProductListener;
import ir.quavilin.iranapps.billing.helper.interfaces.LoginListener;
import ir.quavilin.iranapps.billing.helper.interfaces.SkuDetailListener;
import ir.quavilin.iranapps.billing.helper.model.Product;
import ir.quavilin.iranapps.billing.helper.model.PurchaseData;
import ir.quavilin.iranapps.billing.helper.model.PurchaseItem;

import java.util.ArrayList;

@BA.ShortName ("BillingManager")
public class BillingManager
{
    // Assigned only in init and null until then.
    private InAppHelper inAppHelper;

    // Shared by every callback here and by the login retry listeners in this package, which reach
    // it as outer.manager.ba.
    BA ba;
    // Stored lowercased, so a prefix of "Billing" becomes "billing" and a successful connection
    // raises "billing_onconnected".
    String eventName;

    public void init (final BA ba, String eventName)
    {
        this.ba = ba;
        this.eventName = eventName.toLowerCase (BA.cul);

        // The helper is built with the activity held by the process BA's activityBA.
        inAppHelper = new InAppHelper (this.ba.sharedProcessBA.activityBA.get().activity,
                new InAppHelper.InAppHelperListener()
        {
            @Override
            public void onConnectedToIABService()
            {
                BillingManager.this.ba.raiseEventFromUI(BillingManager.this,
                        BillingManager.this.eventName + "_onconnected");
            }

            @Override
            public void onCantConnectToIABService(InAppError error)
            {
                BillingManager.this.ba.raiseEventFromUI(BillingManager.this,
                        BillingManager.this.eventName + "_oncantconnect",
                        error);
            }

            @Override
            public void onConnectionLost()
            {
                BillingManager.this.ba.raiseEventFromUI(BillingManager.this,
                        BillingManager.this.eventName + "_onconnectionlost");
            }
        });
    }

    public void getSkuDetails (final BA ba,
                               ArrayList <String> skus)
    {
        this.ba = ba;

        inAppHelper.getSkuDetails (skus, new SkuDetailListener ()
        {
            @Override
            public void onGotSkus(ArrayList <Product> inAppProductList)
            {
                // Products are copied into a B4A List because that is the collection type the
                // event hands to B4A code; an empty result still raises _ongotskus, with an empty
                // list.
                List productList = new List ();
                productList.Initialize ();

                for (Product product : inAppProductList)
                {
                    productList.Add (product);
                }

                BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                        eventName + "_ongotskus",
                        productList);
            }

            @Override
            public void onFailedGettingSkus(InAppError error)
            {
                BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                        eventName + "_onfailedgettingskus",
                        error);
            }
        });
    }

    public void getPurchases (final BA ba)
    {
        this.ba = ba;

        // The listener is given this manager so that GetPurchasesLoginListener can call
        // getPurchases on it again after a login.
        inAppHelper.getPurchases (new GetPurchasesListener(this)
        {
            @Override
            public void onGotPurchases(ArrayList <PurchaseData> userPurchases, String signature)
            {
                List userPurchaseList = new List ();
                userPurchaseList.Initialize ();

                for (PurchaseData userPurchase : userPurchases)
                {
                    userPurchaseList.Add (userPurchase);
                }

                BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                        eventName + "_ongotpurchases",
                        userPurchaseList);
            }

            @Override
            public void onFailedGettingPurchases(InAppError error)
            {
                // Once the user logs in, the purchases are asked for again.
                if (error == InAppError.BILLING_RESPONSE_USER_NOT_LOGIN)
                {
                    inAppHelper.loginUser (BillingManager.this.ba, new GetPurchasesLoginListener (this));
                }

                // This event is raised even when a login retry has just been started, so handlers
                // may see _onfailedgettingpurchases and later _ongotpurchases for the same
                // request.
                BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                        eventName + "_onfailedgettingpurchases",
                        error);
            }
        });
    }

    public void buyProduct (final BA ba, String ID, String productType, boolean showBuyDialog)
    {
        this.ba = ba;

        inAppHelper.buyProduct (this.ba, ID, productType, showBuyDialog, new BuyProductListener()
        {
            @Override
            public void onBuyProductSucceed(PurchaseItem purchases)
            {
                BillingManager.this.ba.raiseEventFromUI(BillingManager.this,
                        eventName + "_onbuyproductsucceed",
                        purchases);
            }

            @Override
            public void onBuyProductFailed(InAppError error)
            {
                BillingManager.this.ba.raiseEventFromUI(BillingManager.this,
                        eventName + "_onbuyproductfailed",
                        error);
            }

        });
    }

    public void consumeProduct (final BA ba, String purchaseToken)
    {
        this.ba = ba;

        // The token is kept in the listener so that ConsumeLoginListener can repeat the consume
        // with the same token after a login.
        inAppHelper.consumeProduct (purchaseToken , new ConsumeProductListener(this, purchaseToken)
        {
            @Override
            public void onConsumeSucceed()
            {
                BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                        eventName + "_onconsumesucceed");
            }

            @Override
            public void onItemNotOwned()
            {
                BillingManager.this.ba.raiseEventFromUI(BillingManager.this,
                        eventName + "_onitemnotowned");
            }

            @Override
            public void onConsumeFailed(InAppError error)
            {
                // Only this generic error leads to a login check; any other error goes straight to
                // _onconsumefailed.
                if (error == InAppError.BILLING_RESPONSE_RESULT_ERROR)
                {
                    // Starts as true, so if the check throws, the code after the catch treats the
                    // user as logged in and also raises the original error after the
                    // LOCAL_EXCEPTION event.
                    boolean isUserLogin = true;
                    try
                    {
                        isUserLogin = inAppHelper.isUserLogin();
                    }
                    catch (RemoteException e)
                    {
                        BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                                eventName + "_onconsumefailed",
                                InAppError.LOCAL_EXCEPTION);
                    }

                    if (!isUserLogin)
                    {
                        BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                                eventName + "_onconsumefailed",
                                InAppError.BILLING_RESPONSE_USER_NOT_LOGIN);
                        // Once the user logs in, the consume runs again with the same token.
                        inAppHelper.loginUser (BillingManager.this.ba, new ConsumeLoginListener (this));
                        // Returning skips the generic failure event, so this attempt reports only
                        // the not-logged-in error.
                        return;
                    }
                }

                BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                        eventName + "_onconsumefailed",
                        error);
            }
        });
    }

    public void loginUser (final BA ba)
    {
        this.ba = ba;

        // Unlike the retry listeners, these callbacks pass the InAppError object itself to the
        // login events.
        inAppHelper.loginUser (ba, new LoginListener()
        {
            @Override
            public void onLoginSucceed()
            {
                BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                        eventName +"_onloginsucceed");
            }

            @Override
            public void onLoginFailed(InAppError error)
            {
                BillingManager.this.ba.raiseEventFromUI (BillingManager.this,
                        eventName +"_onloginfailed",
                        error);
            }
        });
    }
}
