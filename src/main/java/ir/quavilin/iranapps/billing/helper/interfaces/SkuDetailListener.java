/*
 * Receives the product details parsed for the requested SKUs, or the error that stopped the
 * request.
 */
package ir.quavilin.iranapps.billing.helper.interfaces;

import ir.quavilin.iranapps.billing.helper.model.Product;
import ir.quavilin.iranapps.billing.helper.util.InAppError;

import java.util.ArrayList;

public interface SkuDetailListener
{
    void onGotSkus(ArrayList <Product> inAppProductList);

    void onFailedGettingSkus(InAppError error);
}
