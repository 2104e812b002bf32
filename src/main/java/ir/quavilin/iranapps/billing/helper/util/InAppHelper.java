/*
 * Connects an activity to the store's billing service over a bound AIDL interface, and turns each
 * answer into a call on the listener passed to that method. The constructor starts the bind. Until
 * onServiceConnected stores the interface, every call made through service() fails with
 * LOCAL_HELPER_NOT_CONNECTED_TO_SERVICE, and a disconnect clears the interface again. SKU and
 * purchase queries answer on the caller's thread before returning. Buying and login open store
 * screens through BA.startActivityForResult and answer when the screen's result arrives.
 */
package ir.quavilin.iranapps.billing.helper.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import anywheresoftware.b4a.BA;

import ir.quavilin.iranapps.billing.IranAppsIabService;
import ir.quavilin.iranapps.billing.helper.interfaces.BuyProductListener;
import ir.quavilin.iranapps.billing.helper.interfaces.ConsumeListener;
import ir.quavilin.iranapps.billing.helper.interfaces.LoginListener;
import ir.quavilin.iranapps.billing.helper.interfaces.PurchasesListener;
import ir.quavilin.iranapps.billing.helper.interfaces.SkuDetailListener;
import ir.quavilin.iranapps.billing.helper.model.Product;
import ir.quavilin.iranapps.billing.helper.model.PurchaseData;
import ir.quavilin.iranapps.billing.helper.model.PurchaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the store's billing service for an activity and turns the service's answers into listener calls.
 */
public class InAppHelper
{
    public static final String STORE_PACKAGE = "ir.quavilin.iranapps";
    public static final String BILLING_ACTION = "ir.quavilin.iranapps.billing.BIND";
    public static final String LOGIN_ACTION = "ir.quavilin.iranapps.LOGIN";
    static final int API_VERSION = 3;
    static final String TYPE = "inapp";

    /**
     * Static, and overwritten by each new helper with its activity's package name; every service
     * call sends this value, so it is shared by all instances.
     */
    public static String PACKAGE_NAME;

    /**
     * Null until the service connects, and null again after it disconnects; reads go through
     * service().
     */
    private IranAppsIabService inAppService;

    public interface InAppHelperListener
    {
        void onConnectedToIABService();

        void onCantConnectToIABService(InAppError error);

        void onConnectionLost();
    }

    public InAppHelper (Activity activity, final InAppHelperListener listener)
    {
        PACKAGE_NAME = activity.getPackageName ();
        ServiceConnection connection = new ServiceConnection ()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                inAppService = IranAppsIabService.Stub.asInterface (service);
                listener.onConnectedToIABService ();
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                inAppService = null;
                listener.onConnectionLost ();
            }
        };
        Intent intent = new Intent (BILLING_ACTION).setPackage (STORE_PACKAGE);
        // When bindService returns false, the listener hears "billing unavailable" directly from
        // the constructor.
        if (!activity.bindService (intent, connection, Context.BIND_AUTO_CREATE))
        {
            listener.onCantConnectToIABService (InAppError.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        }
    }

    public void getSkuDetails (ArrayList <String> skus, SkuDetailListener listener)
    {
        try
        {
            ArrayList <Product> products = new ArrayList <Product> ();
            // Each string the service returns is one product's JSON. A single malformed entry
            // throws and fails the whole request, so the listener never gets a partial list.
            for (String details : service ().getSkuDetails (API_VERSION, PACKAGE_NAME, TYPE, skus))
            {
                products.add (new Product (details));
            }
            listener.onGotSkus (products);
        }
        catch (Exception e)
        {
            // Catches every exception, so JSON errors are reported like remote ones as
            // LOCAL_EXCEPTION, and a missing connection as LOCAL_HELPER_NOT_CONNECTED_TO_SERVICE.
            listener.onFailedGettingSkus (error (e));
        }
    }

    public void getPurchases (PurchasesListener listener)
    {
        try
        {
            Bundle answer = service ().getPurchases (API_VERSION, PACKAGE_NAME, TYPE);
            int response = answer.getInt ("RESPONSE_CODE");
            // Any nonzero code, such as 9 for a user who is not logged in, is reported through
            // getError before any list is read.
            if (response != 0)
            {
                listener.onFailedGettingPurchases (InAppError.getError (response));
                return;
            }
            List <String> skus = answer.getStringArrayList ("INAPP_PURCHASE_ITEM_LIST");
            ArrayList <PurchaseData> purchases = new ArrayList <PurchaseData> ();
            // The three lists are parallel: entry i of the item list, the data list and the
            // signature list together make the i-th PurchaseData. The data and signature lists
            // must be at least as long as the item list.
            for (int i = 0; i < skus.size (); i++)
            {
                purchases.add (new PurchaseData (skus.get (i), answer.getStringArrayList ("INAPP_PURCHASE_DATA_LIST").get (i),
                        answer.getStringArrayList ("INAPP_DATA_SIGNATURE_LIST").get (i)));
            }
            listener.onGotPurchases (purchases, answer.getString ("INAPP_DATA_SIGNATURE"));
        }
        catch (RemoteException e)
        {
            listener.onFailedGettingPurchases (error (e));
        }
    }

    /** Opens the store's screen that sells the SKU; the purchase comes with the screen's result. */
    public void buyProduct (BA ba, String sku, String productType, boolean showBuyDialog, final BuyProductListener listener)
    {
        try
        {
            Bundle answer = service ().getBuyIntent (API_VERSION, PACKAGE_NAME, sku, productType);
            if (answer.getInt ("RESPONSE_CODE") != 0)
            {
                listener.onBuyProductFailed (InAppError.getError (answer.getInt ("RESPONSE_CODE")));
                return;
            }
            Intent buyIntent = ((Intent) answer.getParcelable ("BUY_INTENT")).putExtra ("SHOW_BUY_DIALOG", showBuyDialog);
            ba.startActivityForResult (new BA.IOnActivityResult ()
            {
                @Override
                public void ResultArrived(int resultCode, Intent data)
                {
                    // A missing result intent, or one without a RESPONSE_CODE extra, counts as 1
                    // (user canceled), so backing out of the screen reads as a cancel.
                    int response = data == null ? 1 : data.getIntExtra ("RESPONSE_CODE", 1);
                    PurchaseItem purchase = data == null ? null
                            : PurchaseItem.newInstanceNoException (data.getStringExtra ("INAPP_PURCHASE_DATA"));
                    // Success needs all three conditions: RESULT_OK, code 0 and a purchase that
                    // parses. Otherwise a code of 0 becomes 6, the generic error, so a screen that
                    // reports 0 but returns no usable purchase is not reported as a success.
                    if (resultCode == Activity.RESULT_OK && response == 0 && purchase != null)
                        listener.onBuyProductSucceed (purchase);
                    else
                        listener.onBuyProductFailed (InAppError.getError (response == 0 ? 6 : response));
                }
            }, buyIntent);
        }
        catch (RemoteException e)
        {
            listener.onBuyProductFailed (error (e));
        }
    }

    public void consumeProduct (String purchaseToken, ConsumeListener listener)
    {
        // Hands the current service reference, the token and the listener to a ConsumeHelper and
        // starts it; the listener hears the result from ConsumeHelper.
        new ConsumeHelper (inAppService, purchaseToken, listener).start ();
    }

    public boolean isUserLogin () throws RemoteException
    {
        // When the service is not bound, service() throws NotConnectedException, which is a
        // RemoteException.
        return service ().isUserLogin (API_VERSION, PACKAGE_NAME);
    }

    /** Opens the store's login screen; when it closes, the listener hears whether the user is logged in. */
    public void loginUser (BA ba, final LoginListener listener)
    {
        ba.startActivityForResult (new BA.IOnActivityResult ()
        {
            @Override
            public void ResultArrived(int resultCode, Intent data)
            {
                try
                {
                    // The screen's result code and data are ignored; login is judged only by
                    // asking the service afterwards. A user who is already logged in therefore
                    // succeeds even if the screen was canceled.
                    if (isUserLogin ())
                    {
                        listener.onLoginSucceed ();
                        return;
                    }
                }
                catch (RemoteException e)
                {
                    // A remote failure, including a missing connection, goes to onLoginFailed with
                    // its local error and skips the not-logged-in report below.
                    listener.onLoginFailed (error (e));
                    return;
                }
                listener.onLoginFailed (InAppError.BILLING_RESPONSE_USER_NOT_LOGIN);
            }
        }, new Intent (LOGIN_ACTION).setPackage (STORE_PACKAGE));
    }

    private IranAppsIabService service () throws NotConnectedException
    {
        // Every remote call except consume goes through here, so a missing connection surfaces as
        // an exception that the callers' catch blocks already handle.
        if (inAppService == null)
            throw new NotConnectedException ();
        return inAppService;
    }

    private static InAppError error (Exception e)
    {
        // NotConnectedException maps to the not-connected error; every other exception, remote or
        // JSON, maps to LOCAL_EXCEPTION.
        return e instanceof NotConnectedException ? InAppError.LOCAL_HELPER_NOT_CONNECTED_TO_SERVICE : InAppError.LOCAL_EXCEPTION;
    }

    /**
     * Extends RemoteException so that service() fits the RemoteException throws clauses and catch
     * blocks that the methods already have.
     */
    @SuppressWarnings("serial")
    private static class NotConnectedException extends RemoteException {}
}
