package inappbilling;

public final class ResponseHandler {

    public final IapDialog owner;

    public final void onResult(p2.e_2 result) {
        if (result.a == 0) {
            owner.updatePurchaseState(true);
            owner.callback.onPurchaseComplete();
        }
    }

    public ResponseHandler(IapDialog dialog) {
        owner = dialog;
    }
}
