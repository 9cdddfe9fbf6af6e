package inappbilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import p2.i_2;
import p2.l_2;
import p2.m_2;
import p2.p;
import p2.v_2;

import x5.s;

public final class BuyFlowListener implements i_2 {
    public final IapDialog owner;

    @Override
    public final void a(p2.e_2 billingResult, ArrayList skuDetailsList) {
        Context context = owner.context;
        String message;
        if (billingResult.a == 0) {
            Log.d("Fetched Number of items", String.valueOf(skuDetailsList));
            if ((skuDetailsList != null) && (skuDetailsList.size() > 0)) {
                // Only the first returned SKU is offered for purchase
                SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
                ArrayList<SkuDetails> selected = new ArrayList<>();
                selected.add(skuDetails);

                boolean hasDetails = !selected.isEmpty();
                if (!hasDetails) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (selected.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                if (selected.size() > 1) {
                    SkuDetails first = selected.get(0);
                    String firstType = first.a();
                    for (int i = 0; i < selected.size(); i++) {
                        SkuDetails other = selected.get(i);
                        if (!firstType.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                                && !firstType.equals(other.a())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = first.b.optString("packageName");
                    for (int i = 0; i < selected.size(); i++) {
                        SkuDetails other = selected.get(i);
                        if (!firstType.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                                && !firstPackage.equals(other.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }

                p2.d params = new p2.d();
                params.a = hasDetails && !selected.get(0).b.optString("packageName").isEmpty();
                params.b = null;
                params.c = null;
                boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldSku && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                p2.d.b_2 update = new p2.d.b_2();
                update.a = null;
                update.b = 0;
                params.d = update;
                params.f = new ArrayList<>(selected);
                params.g = false;
                params.e = x5.b_2.r;

                p2.b_2 client = owner.billingClient;
                Activity activity = (Activity) context;
                Handler handler = client.p;
                p2.e_2 failure = v_2.k;
                if (client.e()) {
                    ArrayList<SkuDetails> skus = new ArrayList<>();
                    skus.addAll(params.f);
                    s productParams = params.e;
                    Iterator skuIterator = skus.iterator();
                    SkuDetails firstSku = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    Iterator productIterator = productParams.iterator();
                    p2.d.a_2 firstProduct = (p2.d.a_2) (productIterator.hasNext() ? productIterator.next() : null);
                    if (firstSku == null) {
                        throw new NullPointerException();
                    }
                    JSONObject skuJson = firstSku.b;
                    String skuId = skuJson.optString("productId");
                    String skuType = firstSku.a();

                    if (skuType.equals("subs") && !client.u) {
                        x5.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                        failure = v_2.m;
                    } else if ((params.b != null || params.c != null || params.d.b != 0 || params.a || params.g)
                            && !client.w) {
                        x5.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                        failure = v_2.g;
                    } else if (skus.size() > 1 && !client.B) {
                        x5.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                        failure = v_2.n;
                    } else if (!productParams.isEmpty() && !client.C) {
                        x5.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        failure = v_2.p;
                    } else {
                        Callable callable = null;
                        if (client.w) {
                            Bundle extras = new Bundle();
                            extras.putString("playBillingLibraryVersion", client.o);
                            if (params.d.b != 0) {
                                extras.putInt("prorationMode", params.d.b);
                            }
                            if (!TextUtils.isEmpty(params.b)) {
                                extras.putString("accountId", params.b);
                            }
                            if (!TextUtils.isEmpty(params.c)) {
                                extras.putString("obfuscatedProfileId", params.c);
                            }
                            if (params.g) {
                                extras.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extras.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(params.d.a)) {
                                extras.putString("oldSkuPurchaseToken", params.d.a);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extras.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extras.putString("originalExternalTransactionId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extras.putString("paymentsPurchaseParams", null);
                            }
                            if (client.x && client.D) {
                                extras.putBoolean("enablePendingPurchases", true);
                            }
                            if (client.E) {
                                extras.putBoolean("enableAlternativeBilling", true);
                            }

                            if (!skus.isEmpty()) {
                                // Per-SKU offer data for the buy intent
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocids = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasDocid = false;
                                for (SkuDetails sku : skus) {
                                    JSONObject json = sku.b;
                                    if (!json.optString("skuDetailsToken").isEmpty()) {
                                        detailsTokens.add(json.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = json.optString("offerIdToken");
                                    if (offerIdToken.isEmpty()) {
                                        offerIdToken = json.optString("offer_id_token");
                                    }
                                    String offerId = json.optString("offer_id");
                                    int offerType = json.optInt("offer_type");
                                    String docid = json.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasDocid |= !TextUtils.isEmpty(docid);
                                    serializedDocids.add(docid);
                                }
                                if (!detailsTokens.isEmpty()) {
                                    extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasDocid) {
                                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                }
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    ArrayList<String> additionalTypes = new ArrayList<>(skus.size() - 1);
                                    for (int i = 1; i < skus.size(); i++) {
                                        additionalSkus.add(skus.get(i).b.optString("productId"));
                                        additionalTypes.add(skus.get(i).a());
                                    }
                                    extras.putStringArrayList("additionalSkus", additionalSkus);
                                    extras.putStringArrayList("additionalSkuTypes", additionalTypes);
                                }
                            } else {
                                ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                ArrayList<String> additionalTypes = new ArrayList<>(productParams.size() - 1);
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> serializedDocids = new ArrayList<>();
                                if (productParams.size() > 0) {
                                    throw new NullPointerException();
                                }
                                extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                if (!detailsTokens.isEmpty()) {
                                    extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                if (!serializedDocids.isEmpty()) {
                                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    extras.putStringArrayList("additionalSkus", additionalSkus);
                                    extras.putStringArrayList("additionalSkuTypes", additionalTypes);
                                }
                            }

                            if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.z) {
                                failure = v_2.o;
                            } else {
                                boolean hasSkuPackage;
                                if (!TextUtils.isEmpty(skuJson.optString("packageName"))) {
                                    extras.putString("skuPackageName", skuJson.optString("packageName"));
                                    hasSkuPackage = true;
                                } else {
                                    if (firstProduct != null) {
                                        throw new NullPointerException();
                                    }
                                    hasSkuPackage = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extras.putString("accountName", null);
                                }
                                Intent activityIntent = activity.getIntent();
                                if (activityIntent == null) {
                                    x5.i_2.f("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extras.putString("proxyPackage", proxyPackage);
                                    try {
                                        extras.putString("proxyPackageVersion",
                                                client.r.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extras.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Billing API version required by the requested features
                                int apiVersion = client.C && !productParams.isEmpty() ? 17
                                        : client.A && hasSkuPackage ? 15 : client.x ? 9 : 6;
                                callable = new l_2(client, apiVersion, skuId, skuType, params, extras);
                            }
                        } else {
                            callable = new m_2(client, skuId, skuType);
                        }

                        if (callable != null) {
                            Future future = client.o(callable, 5000L, null, handler);
                            try {
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = x5.i_2.a("BillingClient", response);
                                String debugMessage = x5.i_2.d("BillingClient", response);
                                if (responseCode != 0) {
                                    x5.i_2.f("BillingClient",
                                            "Unable to buy item, Error response code: " + responseCode);
                                    p2.e_2 errorResult = new p2.e_2();
                                    errorResult.a = responseCode;
                                    errorResult.b = debugMessage;
                                    if (Thread.interrupted()) {
                                        return;
                                    }
                                    handler.post(new p(0, client, errorResult));
                                    return;
                                }
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                                return;
                            } catch (TimeoutException | CancellationException e) {
                                x5.i_2.g("BillingClient",
                                        "Time out while launching billing flow. Try to reconnect", e);
                                failure = v_2.l;
                            } catch (Exception e) {
                                x5.i_2.g("BillingClient",
                                        "Exception while launching billing flow. Try to reconnect", e);
                                failure = v_2.k;
                            }
                        }
                    }
                }
                if (Thread.interrupted()) {
                    return;
                }
                handler.post(new p(0, client, failure));
            } else {
                message = "Item not Found";
                Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            message = " Error " + billingResult.b;
            Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public BuyFlowListener(IapDialog dialog) {
        owner = dialog;
    }
}
