/*
 * Binds Google Play's billing service in init and unbinds it in release; the same two methods
 * register and unregister this object on the EventBus. The service is non-null only between
 * onServiceConnected and a disconnect or release. isAvailable, queryProducts and purchase do
 * nothing useful until init has set the activity and the service is connected. purchase keeps the
 * request and opens the store's buy screen. The activity's result arrives through
 * onEventMainThread, which sends a paid purchase's data and signature as a Payment on the
 * application's request queue at high priority.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lannetia.pokerist.GameApplication;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * In-app billing of a game activity: binds Google Play's billing service, tells whether in-app purchases
 * are supported, reads the store's product details and starts a purchase. A purchase the store reports
 * paid is sent to the payment server to be checked and credited.
 */
public final class BillingHelper extends PaymentRequestBase implements ServiceConnection {
    /**
     * Request code of the store's purchase screen; onEventMainThread ignores results that carry
     * any other code.
     */
    static final int REQUEST_CODE = 10001;

    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE = "inapp";
    /**
     * The billing API's success code, which is not the same as Activity.RESULT_OK (-1) used for
     * the activity result.
     */
    private static final int RESULT_OK = 0;

    private Activity activity;
    private IBillingService service;
    private boolean bound;
    /**
     * Request whose purchase screen is open; it is cleared when its result arrives, so a second
     * result for it is ignored.
     */
    private PurchaseRequest pending;

    public final void init(Activity activity) {
        this.activity = activity;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        try {
            // bound is true only if bindService succeeded, so release unbinds only a binding that
            // exists; a SecurityException leaves it false.
            bound = activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            ErrorLogger.error(e);
        }
        // Registered even when binding failed, so release has to be called in every case to
        // unregister.
        EventBus.getDefault().register(this);
    }

    public final void release() {
        EventBus.getDefault().unregister(this);
        if (bound) {
            activity.unbindService(this);
            bound = false;
        }
        service = null;
        pending = null;
        activity = null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // Comes on the main thread some time after init; until then every other method sees a null
        // service.
        service = BillingServiceStub.asInterface(binder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public final boolean isAvailable() {
        if (service == null || activity == null) {
            return false;
        }
        try {
            // A RemoteException, such as one from a dead service process, counts as not supported.
            return service.isBillingSupported(API_VERSION, activity.getPackageName(), ITEM_TYPE) == RESULT_OK;
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * The store's details (price) of the given products, or null if the store can't tell.
     */
    public final List<ProductInfo> queryProducts(List productIds) {
        if (service == null || activity == null) {
            return null;
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(productIds));
        try {
            Bundle details = service.getSkuDetails(API_VERSION, activity.getPackageName(), ITEM_TYPE, query);
            ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
            // A failure code and a missing list both give null, the same answer as an unconnected
            // service.
            if (details.getInt("RESPONSE_CODE") != RESULT_OK || list == null) {
                return null;
            }
            List<ProductInfo> products = new ArrayList<ProductInfo>(list.size());
            for (String json : list) {
                // One JSON string that fails to parse drops the whole list and returns null, not
                // part of it.
                products.add(new ProductInfo(json));
            }
            return products;
        } catch (RemoteException e) {
            ErrorLogger.error(e);
        } catch (JSONException e) {
            ErrorLogger.error(e);
        }
        return null;
    }

    /**
     * Starts the store's purchase of a product; the answer comes back as the activity's result.
     */
    public final void purchase(String productId, PurchaseRequest request) {
        if (service == null || activity == null) {
            return;
        }
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, activity.getPackageName(), productId, ITEM_TYPE,
                    Integer.toString(request.getUserId()));
            PendingIntent intent = buy.getParcelable("BUY_INTENT");
            if (buy.getInt("RESPONSE_CODE") != RESULT_OK || intent == null) {
                ErrorLogger.warn("Purchase not started:", productId, buy.getInt("RESPONSE_CODE"));
                return;
            }
            // Set only once the buy intent is valid, so a start that is refused leaves any earlier
            // request in place.
            pending = request;
            activity.startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            ErrorLogger.error(e);
        } catch (IntentSender.SendIntentException e) {
            // A RemoteException returns before pending is set; a launch that fails clears the
            // request set just above.
            pending = null;
            ErrorLogger.error(e);
        }
    }

    public final void onEventMainThread(ActivityResult result) {
        // Results with another request code or from another activity, or that arrive when no
        // purchase is waiting, are left alone.
        if (result.getRequestCode() != REQUEST_CODE || result.getActivity() != activity || pending == null) {
            return;
        }
        PurchaseRequest request = pending;
        // Cleared before any other check, so a cancelled or failed purchase also forgets its
        // request.
        pending = null;
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // The server's check needs both strings; if either is missing, nothing is sent.
        if (purchaseData != null && signature != null) {
            ErrorLogger.info("Purchased:", request.getName(), request.getSku(), request.getPrice());
            GameApplication app = (GameApplication) activity.getApplication();
            submitPayment(app.getRequestQueue(), new Payment(purchaseData, signature), Request.Priority.HIGH);
        }
    }

    @Override
    public final void onResponse(Object response) {
        ErrorLogger.info("Payment checked:", response);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ErrorLogger.error(error, "Payment check failed");
    }
}
