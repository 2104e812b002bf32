/*
 * Maps the store's integer response codes to constants with readable messages, and adds two
 * negative codes for failures raised on the device. getError turns a code into a constant by
 * scanning the values in declaration order.
 */
package ir.quavilin.iranapps.billing.helper.util;

/**
 * The store's response codes, and the errors that arise on this device.
 */
public enum InAppError
{
    BILLING_RESPONSE_RESULT_OK (0, "Success"),
    BILLING_RESPONSE_RESULT_USER_CANCELED (1, "The user canceled"),
    BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE (2, "The network connection is down"),
    BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE (3, "Billing is not available"),
    BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE (4, "The product is not available for purchase"),
    BILLING_RESPONSE_RESULT_DEVELOPER_ERROR (5, "Invalid arguments were given to the store"),
    BILLING_RESPONSE_RESULT_ERROR (6, "The store failed"),
    BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED (7, "The product is already owned"),
    BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED (8, "The product is not owned"),
    BILLING_RESPONSE_USER_NOT_LOGIN (9, "The user is not logged in to the store"),
    LOCAL_EXCEPTION (-1, "An exception was thrown on this device"),
    LOCAL_HELPER_NOT_CONNECTED_TO_SERVICE (-2, "The helper is not connected to the billing service");

    private final int responseCode;
    private final String message;

    InAppError (int responseCode, String message)
    {
        this.responseCode = responseCode;
        this.message = message;
    }

    public String getMessage ()
    {
        return message;
    }

    /** The error of a store's response code; a code that the store does not define is a generic error. */
    public static InAppError getError (int responseCode)
    {
        for (InAppError error : values ())
        {
            // The responseCode >= 0 test keeps the local constants out of the lookup. getError(-1)
            // does not match LOCAL_EXCEPTION, so getError never returns either local error; code
            // picks those only by name.
            if (responseCode >= 0 && error.responseCode == responseCode)
                return error;
        }
        // Any code that matches nothing, such as 42 or -1, falls back to the generic store error,
        // code 6.
        return BILLING_RESPONSE_RESULT_ERROR;
    }
}
