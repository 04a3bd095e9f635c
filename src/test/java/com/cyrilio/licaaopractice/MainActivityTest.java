/*
 * Robolectric tests that drive MainActivity end to end. Each test starts the activity through
 * start(), which gives the package a signing certificate, can remove the network, and then runs
 * the main looper so posted work finishes. Tests act through the shared statics
 * MainActivity.groupItemList and KConstants. They check views, started intents, toasts and the
 * "IAP_SAVED_SETTING" preferences. The BillingClient on the classpath connects at once, owns
 * nothing and ends every purchase flow cancelled, which several expectations depend on.
 */
package com.cyrilio.licaaopractice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.cyrilio.commonlibrary.KConstants;
import com.cyrilio.commonlibrary.MHelper;
import com.cyrilio.commonlibrary.Security;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The activity's purchase store; the keys checked here are KIAP_KYE, KIAP_DATE and
     * IAP_LOCK_PURCHASE.
     */
    private final SharedPreferences iapPrefs = app.getSharedPreferences("IAP_SAVED_SETTING", Context.MODE_PRIVATE);

    /** Starts MainActivity as Android does; a device gives the app its signing certificate. */
    private ActivityController<MainActivity> start(boolean online) {
        // Set on the package manager's own mutable PackageInfo, so later lookups for this package
        // return this certificate.
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(new Signature[] {new Signature("0102")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signingInfo;
        if (!online) {
            // A null active network makes the device report no connection.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // setup() runs the activity through create, start, resume and visible; idling afterwards
        // runs whatever it posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View clickTopic(int group, int child) {
        ExpandableListView list = MainActivity.groupItemList;
        list.expandGroup(group);
        idle();
        // getChildAt counts only rows on screen, so the flat position is shifted by the first
        // visible one; the child must be on screen or row is null.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Clicks the row as a tap would, so a child row reaches the list's child click listener.
        list.performItemClick(row, position, 0);
        idle();
        return row;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String title(MainActivity activity) {
        return text(activity.getWindow().getDecorView(), R.id.appTitle);
    }

    private int ads(MainActivity activity) {
        return activity.findViewById(R.id.adView).getVisibility();
    }

    @Test
    public void startShowsTheListOfFiveGroupsOnce() {
        ActivityController<MainActivity> controller = start(true);
        ExpandableListView list = MainActivity.groupItemList;
        System.out.println("Screen: " + title(controller.get()));
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + text(list.getChildAt(i), android.R.id.text1));
        }
        assertEquals("LIC AAO Practice", title(controller.get()));
        assertEquals(5, list.getCount());
        list.expandGroup(1);
        idle();
        // With group 1 open, flat row 2 is its first child: row 0 is group 0 and row 1 is group 1.
        assertEquals("LIC AAO Model Paper 1", text(list.getChildAt(2), android.R.id.text1));
        // Recreating must not add the groups a second time, so the shared GROUP_ITEMS stays at 5.
        controller.recreate();
        assertEquals(5, KConstants.GROUP_ITEMS.size());
        // The restored list shows the 5 groups and group 1, still open, with its 5 papers.
        assertEquals(10, ((ExpandableListView) controller.get().findViewById(R.id.group_item_list)).getCount());
    }

    @Test
    public void paperIsTakenMarkedAndKept() throws Exception {
        MainActivity activity = start(true).get();
        WebView webView = activity.findViewById(R.id.webview);
        // Runs the WebViewClient's page callbacks now, so onPageFinished hides the progress bar
        // before the paper is opened.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        View row = clickTopic(0, 0);
        // A paper click hides the list frame, shows the page and sets the toolbar title to the
        // topic's title.
        assertEquals(View.GONE, activity.findViewById(R.id.frameLayout).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("LIC AAO 12-05-2013 Solved Paper", title(activity));
        assertEquals("file:///android_asset/paper.html", shadowOf(webView).getLastLoadedUrl());

        // The page's calls: it reads the paper, and on Back hands over right, wrong, unanswered.
        MHelper.PaperInterface page = (MHelper.PaperInterface) shadowOf(webView).getJavascriptInterface("Paper");
        assertTrue(page.getTestData().contains("LIC was established"));
        activity.onBackPressed();
        // Back first asks the page to run its saveTestData(); the test then makes the bridge call
        // the page would make.
        assertEquals("saveTestData();", shadowOf(webView).getLastEvaluatedJavascript());
        // With negative 0.25, the right answer gives 1, the wrong one costs 0.25 and -1 is
        // unanswered, so the score is 0.75 out of 3.
        KConstants.negative = 0.25;
        assertEquals("0.75/3", page.saveTestData("[1,0,-1]"));
        // Put back because KConstants statics outlive this activity.
        KConstants.negative = 0.0;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameLayout).getVisibility());
        assertEquals("LIC AAO Practice", title(activity));
        // The clicked row already shows the result, which saveTestData set through runOnUiThread.
        assertEquals("0.75/3", text(row, android.R.id.text2));

        // Reopening the first paper after another must reuse the parsed array; assertSame checks
        // it is the very same JSONArray, not a reread.
        JSONArray data = KConstants.JSON_DATA_MAP.get("lic_aao_12_05_2013");
        clickTopic(0, 1);
        activity.onBackPressed();
        clickTopic(0, 0);
        assertSame(data, KConstants.JSON_DATA_MAP.get("lic_aao_12_05_2013"));
        // The first Back leaves the paper and the second finishes the activity from the list.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkOpensOutsideWithoutValidation() {
        MainActivity activity = start(false).get();
        // Even offline, a link topic opens as an ACTION_VIEW intent and shows no alert dialog.
        clickTopic(3, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.studyhub.english", intent.getDataString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlinePaperClickAlertsAndOkTurnsAdsOn() {
        MainActivity activity = start(false).get();
        // Ads are turned off first, so pressing OK on the offline alert is what makes the banner
        // visible again.
        activity.disableAds();
        clickTopic(1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, ads(activity));
    }

    @Test
    public void rateAndShareStartTheirIntents() {
        MainActivity activity = start(true).get();
        shadowOf(activity).clickMenuItem(R.id.menu_item_rate);
        // Rate opens the store page for this app's own package.
        assertEquals("market://details?id=com.cyrilio.licaaopractice", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        // Share goes through a chooser, so the intent actually sent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.cyrilio.licaaopractice"));
    }

    @Test
    public void purchaseKeyPassesUnderTenDaysAndLocksAtTen() {
        // A key dated 9 days back passes with the lock still off; at 10 days validateBeforeProceed
        // still returns true, but IAP_LOCK_PURCHASE is now set.
        for (int days = 9; days <= 10; days++) {
            iapPrefs.edit().putBoolean("KIAP_KYE", true).putString("KIAP_DATE", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() - days * 86400000L))).commit();
            MainActivity activity = start(false).get();
            assertTrue(activity.validateBeforeProceed());
            assertEquals(days == 10, iapPrefs.getBoolean("IAP_LOCK_PURCHASE", false));
            // Ads stay hidden at both ages.
            assertEquals(View.GONE, ads(activity));
        }
    }

    @Test
    public void adsOnShowBannerAboveMarginAndOffHideIt() {
        MainActivity activity = start(true).get();
        ViewGroup.MarginLayoutParams list = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.listlayout).getLayoutParams();
        activity.enableAds();
        assertEquals(View.VISIBLE, ads(activity));
        // Enabling ads gives the list a bottom margin of 50dp, converted to pixels with the screen
        // density; disabling them sets it back to 0.
        assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density), list.bottomMargin);
        activity.disableAds();
        assertEquals(View.GONE, ads(activity));
        assertEquals(0, list.bottomMargin);
    }

    @Test
    public void noAdsNeedsNetworkAndBuyingEndsUnpaid() {
        ActivityController<MainActivity> controller = start(true);
        MainActivity activity = controller.get();
        // The details query answered at start with the "nc_noads" product, so the activity's map
        // holds it under that SKU.
        assertEquals("nc_noads", activity.skuDetailsMap.get("nc_noads").getSku());
        // The flow ends cancelled, so no key is stored and the ads stay on.
        shadowOf(activity).clickMenuItem(R.id.no_ads);
        assertFalse(iapPrefs.contains("KIAP_KYE"));
        assertEquals(View.VISIBLE, ads(activity));
        // The client is read from IAPHelper's private field, so the test can check that destroying
        // the activity ends the connection.
        BillingClient client = ReflectionHelpers.getField(activity.iapHelper, "billingClient");
        controller.destroy();
        assertFalse(client.isReady());

        // Offline, the no-ads item only shows the toast.
        shadowOf(start(false).get()).clickMenuItem(R.id.no_ads);
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseResultsStoreOrClearTheKey() throws Exception {
        MainActivity activity = start(true).get();
        // purchaseTime 43200000 ms is noon on 1 January 1970 UTC, so the stored date reads
        // 01/01/1970 in any time zone less than twelve hours from UTC.
        Purchase bought = new Purchase("{\"productId\":\"nc_noads\",\"purchaseState\":0,\"purchaseTime\":43200000}", "c2ln");
        // A newly completed purchase must pass signature verification; this one does not, so
        // nothing is stored.
        activity.onPurchaseCompleted(bought);
        assertEquals("Purchase verification failed", ShadowToast.getTextOfLatestToast());
        assertFalse(iapPrefs.contains("KIAP_KYE"));

        // The owned-purchases path accepts the same purchase and stores the key together with its
        // purchase time as KIAP_DATE.
        activity.onPurchasehistoryResponse(Arrays.asList(bought));
        assertTrue(iapPrefs.getBoolean("KIAP_KYE", false));
        assertEquals("01/01/1970", iapPrefs.getString("KIAP_DATE", "").substring(0, 10));
        assertEquals(View.GONE, ads(activity));
        MainActivity next = start(true).get();
        // A fresh activity finds the key and hides the no-ads menu item.
        assertFalse(next.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.no_ads).isVisible());

        // An owned list without the nc_noads product clears the key and turns the ads back on.
        activity.onPurchasehistoryResponse(Arrays.asList(new Purchase("{\"productId\":\"nc_ring\",\"purchaseState\":0}", "")));
        assertFalse(iapPrefs.contains("KIAP_KYE"));
        assertEquals(View.VISIBLE, ads(activity));
    }

    @Test
    public void verifyPurchaseAcceptsOnlyAValidSignature() throws Exception {
        // A fresh key pair signs "bought"; the check passes only for that exact data and fails for
        // altered data or an empty key.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        java.security.Signature signer = java.security.Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("bought".getBytes());
        // java.util.Base64 encodes with the standard alphabet, which android.util.Base64 with
        // DEFAULT decodes the same way.
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        assertTrue(Security.verifyPurchase(key, "bought", signature));
        assertFalse(Security.verifyPurchase(key, "b0ught", signature));
        assertFalse(Security.verifyPurchase("", "bought", signature));
    }
}
