// Stand-in for the store's billing service: a purchase is "user cancelled" unless a test set the next one to succeed.
package stub.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class StoreBilling {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface PurchaseListener {
        /** purchaseToken is null unless responseCode is OK. */
        void onPurchaseResult(int responseCode, String purchaseToken);
    }

    private static boolean nextPurchasePaid;
    /** purchase token -> the sku it was issued for */
    private static final Map<String, String> ISSUED = new HashMap<>();
    /** The store sku of the last purchase flow. */
    public static String lastSku;

    /** Called by a test: the next purchase flow is paid. */
    public static synchronized void payNextPurchase() {
        nextPurchasePaid = true;
    }

    /** The sku the store issued the purchase token for, or null when the store never issued it. */
    public static synchronized String skuOf(String purchaseToken) {
        return ISSUED.get(purchaseToken);
    }

    /** Runs a purchase flow for the sku; the answer comes on the main thread like the store's. */
    public static synchronized void launchPurchase(Activity activity, String sku, final PurchaseListener listener) {
        lastSku = sku;
        final boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        final String token = paid ? "purchase-" + sku + "-" + UUID.randomUUID() : null;
        if (paid) {
            ISSUED.put(token, sku);
        }
        Log.d("StoreBilling", "purchase " + sku + (paid ? " paid " + token : " user cancelled"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(paid ? OK : USER_CANCELED, token);
            }
        });
    }
}
