/*
 * Launches a purchase of one SkuDetails when the remove-ads button is clicked. onClick wraps the
 * held details in a list, validates it and fills a g_2 params object. If the client's a() is true,
 * it runs a chain of checks on the client's flags. The first failing check sets a result constant
 * and jumps to a single d() call. Otherwise it builds a Bundle of extras, picks an api version
 * number, runs a task on the client's handler through g(), and on a zero response code starts
 * ProxyBillingActivity with the returned BUY_INTENT.
 */
package app.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.utility.smarttoolkit.MainActivity;

import d.c.a.a.f_2;
import d.c.a.a.r;
import d.e.b.b.i.h.s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BuyClickListener implements View.OnClickListener {
    public final BuyButtonEnabler buyButtonEnabler;

    public BuyClickListener(BuyButtonEnabler buyButtonEnabler) {
        this.buyButtonEnabler = buyButtonEnabler;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        boolean hasPackageName;
        // Declared before the labeled blocks because every path that breaks out of them sets
        // result, which d() reports once at the end.
        d.c.a.a.h_2 result;
        SkuDetails skuDetails = this.buyButtonEnabler.details;
        ArrayList arrayList = new ArrayList();
        // The list always holds exactly one entry here, so the multi-item checks below are skipped
        // and additionalSkus is never sent.
        arrayList.add(skuDetails);
        // A null details object is caught by contains(null) and throws before any client call is
        // made.
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        } else if (arrayList.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        } else {
            // With several items, every entry must match the first one's b() and c() values unless
            // either side's b() is play_pass_subs. For example, first b() "inapp" and second
            // "subs" throws, but first "play_pass_subs" passes.
            if (arrayList.size() > 1) {
                SkuDetails firstDetails = (SkuDetails) arrayList.get(0);
                String firstType = firstDetails.b();
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    SkuDetails otherDetails = (SkuDetails) arrayList.get(i);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs") && !firstType.equals(otherDetails.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackageName = firstDetails.c();
                int size2 = arrayList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    SkuDetails otherDetails = (SkuDetails) arrayList.get(i2);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs") && !firstPackageName.equals(otherDetails.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            d.c.a.a.g_2 flowParams = new d.c.a.a.g_2();
            // flowParams.a is true when the first entry's c() is non-empty. A true value counts as
            // an extra param in the check that needs flag j below.
            if (!((SkuDetails) arrayList.get(0)).c().isEmpty()) {
                hasPackageName = true;
            } else {
                hasPackageName = false;
            }
            flowParams.a = hasPackageName;
            // b, c and d stay null, e stays 0 and h stays false, so a is the only extra that can
            // be set.
            flowParams.b = null;
            flowParams.d = null;
            flowParams.c = null;
            flowParams.e = 0;
            flowParams.g = new ArrayList(arrayList);
            flowParams.h = false;
            d.e.b.b.i.h.h_2 defaultList = s.l;
            // Whether f is empty decides the ProductDetails capability check and the choice of api
            // version 17 below.
            flowParams.f = d.e.b.b.i.h.b_2.o;
            MainActivity mainActivity = this.buyButtonEnabler.skuDetailsListener.activity;
            d.c.a.a.d_2 billingClientImpl = (d.c.a.a.d_2) mainActivity.billingClient;
            // Labeled blocks steer the outcome: break failed keeps the result already set, break
            // disconnected falls through to r.k, and the success path returns before either.
            failed:
            {
                disconnected:
                {
                    // When a() is false, control skips the whole body and reports r.k.
                    if (billingClientImpl.a()) {
                        ArrayList skuList = new ArrayList();
                        skuList.addAll(flowParams.g);
                        s productDetailsList = flowParams.f;
                        Iterator skuIterator = skuList.iterator();
                        // Only the first item supplies the id and type given to the task; any
                        // others go into the additional lists.
                        SkuDetails firstSku = skuIterator.hasNext() ? (SkuDetails) skuIterator.next() : null;
                        Iterator productIterator = productDetailsList.iterator();
                        f_2 firstProductDetails = productIterator.hasNext() ? (f_2) productIterator.next() : null;
                        // Cannot throw here, because skuList holds the single non-null entry
                        // checked above.
                        Objects.requireNonNull(firstSku);
                        String sku = firstSku.a();
                        String skuType = firstSku.b();
                        // Each check tests one client flag, and the first failure wins. For
                        // example, a "subs" item on a client whose h is false reports r.m, and no
                        // later checks or bundle building run.
                        if (skuType.equals("subs") && !billingClientImpl.h) {
                            d.e.b.b.i.h.i.f("BillingClient", "Current client doesn't support subscriptions.");
                            result = r.m;
                            break failed;
                        }
                        // Any of h, b, d, e or a counts as an extra param. A non-empty c() sets a,
                        // so a client whose j is false stops here with r.g.
                        if ((flowParams.h || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a) && !billingClientImpl.j) {
                            d.e.b.b.i.h.i.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = r.g;
                            break failed;
                        }
                        // More than one item needs flag o, and a non-empty f needs flag p.
                        if (skuList.size() > 1 && !billingClientImpl.o) {
                            d.e.b.b.i.h.i.f("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = r.o;
                            break failed;
                        }
                        if (!productDetailsList.isEmpty() && !billingClientImpl.p) {
                            d.e.b.b.i.h.i.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            result = r.q;
                            break failed;
                        }
                        // r_2 is read once and used both for the j check and for the
                        // enableAlternativeBilling extra.
                        boolean alternativeBilling = billingClientImpl.r_2;
                        if (alternativeBilling && !billingClientImpl.j) {
                            d.e.b.b.i.h.i.f("BillingClient", "Current client doesn't support alternative billing.");
                            result = r.r;
                            break failed;
                        }
                        Handler handler;
                        Callable callable;
                        // When j is true the task is a w carrying the Bundle and api version;
                        // otherwise a y task gets only the id and type.
                        if (billingClientImpl.j) {
                            boolean supportsPendingPurchases = billingClientImpl.k;
                            boolean pendingPurchasesEnabled = billingClientImpl.q;
                            String libraryVersion = billingClientImpl.b;
                            int logSetting = d.e.b.b.i.h.i.a;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = flowParams.e;
                            // Optional keys are added only when their source is non-zero or
                            // non-empty, so unset params are absent from the bundle rather than
                            // present with empty values.
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(flowParams.b)) {
                                bundle.putString("accountId", flowParams.b);
                            }
                            if (!TextUtils.isEmpty(flowParams.d)) {
                                bundle.putString("obfuscatedProfileId", flowParams.d);
                            }
                            if (flowParams.h) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(flowParams.c)) {
                                bundle.putString("oldSkuPurchaseToken", flowParams.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            // enablePendingPurchases is sent only when both k and q are true.
                            if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!skuList.isEmpty()) {
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocids = new ArrayList<>();
                                Iterator detailsIterator = skuList.iterator();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocid = false;
                                // Each offer list gets one slot per item, even when that item's
                                // value is empty or 0, so slot i always matches item i.
                                // detailsTokens differs: it keeps only non-empty tokens. A list is
                                // put only if its has-flag saw at least one value; with two items
                                // where only the second has offer_id "x", SKU_OFFER_ID_LIST
                                // becomes ["", "x"].
                                while (detailsIterator.hasNext()) {
                                    SkuDetails currentDetails = (SkuDetails) detailsIterator.next();
                                    if (!currentDetails.b.optString("skuDetailsToken").isEmpty()) {
                                        detailsTokens.add(currentDetails.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = currentDetails.b.optString("offerIdToken");
                                    // Falls back to the offer_id_token key when offerIdToken is
                                    // empty.
                                    if (offerIdToken.isEmpty()) {
                                        offerIdToken = currentDetails.b.optString("offer_id_token");
                                    }
                                    String offerId = currentDetails.b.optString("offer_id");
                                    int optInt = currentDetails.b.optInt("offer_type");
                                    String serializedDocid = currentDetails.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(optInt));
                                    hasOfferType |= optInt != 0;
                                    hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                    serializedDocids.add(serializedDocid);
                                }
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocid) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                }
                                // Item 0 is sent as the main id, and items 1 to n-1 fill
                                // additionalSkus and additionalSkuTypes, each sized n-1; three
                                // items give two-element lists.
                                if (skuList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                    for (int i5 = 1; i5 < skuList.size(); i5++) {
                                        additionalSkus.add(((SkuDetails) skuList.get(i5)).a());
                                        additionalSkuTypes.add(((SkuDetails) skuList.get(i5)).b());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                if (productDetailsList.size() > 0) {
                                    f_2 productDetails = (f_2) productDetailsList.get(0);
                                    throw null;
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // Sending offer id tokens needs flag m; without it the flow stops with
                            // r.p.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.m) {
                                result = r.p;
                                break failed;
                            }
                            boolean hasSkuPackageName;
                            // hasSkuPackageName records whether the first item's c() was sent as
                            // skuPackageName, and it feeds the api version choice below.
                            if (!TextUtils.isEmpty(firstSku.c())) {
                                bundle.putString("skuPackageName", firstSku.c());
                                hasSkuPackageName = true;
                            } else {
                                if (firstProductDetails != null) {
                                    throw null;
                                }
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // A null launch intent only logs. A non-empty PROXY_PACKAGE extra is
                            // forwarded along with its versionName from the package manager
                            // obtained through e. When that package is absent, the text "package
                            // not found" is sent and the flow goes on.
                            Intent intent = mainActivity.getIntent();
                            if (intent == null) {
                                d.e.b.b.i.h.i.f("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException unused) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            int apiVersion;
                            // The first matching rule wins: p with a non-empty f gives 17, then n
                            // with a package name gives 15, then k gives 9, otherwise 7 when h is
                            // set and 6 when it is not. For example, p false, n true and a
                            // non-empty c() give 15.
                            if (billingClientImpl.p && !productDetailsList.isEmpty()) {
                                apiVersion = 17;
                            } else if (billingClientImpl.n && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (billingClientImpl.k) {
                                apiVersion = 9;
                            } else {
                                apiVersion = flowParams.h ? 7 : 6;
                            }
                            d.c.a.a.w buyIntentTask = new d.c.a.a.w(billingClientImpl, apiVersion, sku, skuType, flowParams, bundle);
                            handler = billingClientImpl.c;
                            callable = buyIntentTask;
                        } else {
                            d.c.a.a.y buyIntentTask = new d.c.a.a.y(billingClientImpl, sku, skuType);
                            handler = billingClientImpl.c;
                            callable = buyIntentTask;
                        }
                        // The callback argument is null here, so the outcome is read only from the
                        // Future. get blocks this click handler, which runs on the main thread,
                        // for up to 5000 ms.
                        Future future = billingClientImpl.g(callable, 5000L, null, handler);
                        try {
                            Bundle responseBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            // The response code and debug message are read from the returned
                            // bundle. A non-zero code is wrapped in a new h_2 and reported through
                            // d() right here, and the method returns without starting any
                            // activity.
                            int responseCode = d.e.b.b.i.h.i.a(responseBundle, "BillingClient");
                            String debugMessage = d.e.b.b.i.h.i.d(responseBundle, "BillingClient");
                            if (responseCode != 0) {
                                d.e.b.b.i.h.i.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                d.c.a.a.h_2 billingResult = new d.c.a.a.h_2();
                                billingResult.a = responseCode;
                                billingResult.b = debugMessage;
                                billingClientImpl.d(billingResult);
                                return;
                            }
                            // A zero code means the bundle's BUY_INTENT PendingIntent is handed to
                            // ProxyBillingActivity, which is started from MainActivity.
                            Intent buyIntent = new Intent(mainActivity, ProxyBillingActivity.class);
                            buyIntent.putExtra("BUY_INTENT", (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                            mainActivity.startActivity(buyIntent);
                        } catch (TimeoutException | CancellationException e) {
                            d.e.b.b.i.h.i.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            result = r.l;
                            break failed;
                        } catch (Exception e2) {
                            d.e.b.b.i.h.i.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                            break disconnected;
                        }
                        d.c.a.a.h_2 okResult = r.j;
                        // Success returns without calling d().
                        return;
                    }
                }
                // Reached when a() was false or after an exception other than a timeout or
                // cancellation.
                result = r.k;
            }
            // Single reporting point for every failure except a non-zero response code.
            billingClientImpl.d(result);
        }
    }
}
