/*
 * Binds to the Play Store in-app billing service and asks it once whether in-app purchases are
 * supported. It passes the answer to the subclass through onBillingChecked, then unbinds. bind
 * must be called first so that context is set before any connection callback runs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

abstract class BillingServiceConnection implements ServiceConnection {
  private Context context;

  public final void bind(Context context) {
    this.context = context;
    // When bindService returns false or throws, no connection callback will follow, so the result
    // is reported as false right away.
    if (!bindBillingService(context)) {
      onBillingChecked(false);
    }
  }

  private boolean bindBillingService(Context context) {
    try {
      Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      intent.setPackage("com.android.vending");
      return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    } catch (SecurityException e) {
      ErrorLogger.error(e);
      return false;
    }
  }

  private boolean isInAppSupported(IBillingService service) {
    try {
      int response = service.isBillingSupported(3, context.getPackageName(), "inapp");
      // Response code 0 means in-app purchases are supported; any other code or a remote failure
      // counts as not supported.
      return response == 0;
    } catch (RemoteException ignore) {
      return false;
    }
  }

  public void onServiceConnected(ComponentName name, IBinder service) {
    IBillingService stub = BillingServiceStub.asInterface(service);
    boolean billingEnabled = isInAppSupported(stub);
    onBillingChecked(billingEnabled);
    context.unbindService(this);
  }

  public void onServiceDisconnected(ComponentName name) {
    context = null;
  }

  protected abstract void onBillingChecked(boolean billingEnabled);
}
