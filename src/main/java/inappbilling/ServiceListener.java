package inappbilling;

import android.util.Log;
import android.widget.Toast;

import p2.c_2;

public final class ServiceListener implements c_2 {
    public final IapDialog dialog;
    public final String sku;

    @Override
    public final void a(p2.e_2 result) {
        String message;
        if (result.a == 0) {
            dialog.querySkuDetails(sku);
        } else {
            message = "Error " + result.b;
            Toast toast = Toast.makeText(dialog.context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public ServiceListener(IapDialog dialog, String sku) {
        this.dialog = dialog;
        this.sku = sku;
    }

    @Override
    public final void b() {
        int i = IapDialog.status;
        Log.d("IAPDialog", "Service Disconnected");
    }
}
