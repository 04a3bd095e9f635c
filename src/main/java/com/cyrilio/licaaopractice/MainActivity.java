/*
 * Shows an expandable list of topic groups from KConstants.GROUP_ITEMS; tapping a topic either
 * opens an external address or loads test data and swaps the list for a web view, and Back swaps
 * the list back in. Ads are switched on or off from flags in the "IAP_SAVED_SETTING" preferences:
 * onCreate, validateBeforeProceed and the IAPHelper callbacks read and rewrite those flags, and
 * every change goes through enableAds or disableAds. A purchase of "nc_noads" stores a flag and a
 * purchase date, and later list taps compare that date's age with a ten-day limit. The native
 * library is loaded when the class initialises, before onCreate calls its methods for a key, a
 * char source and a signature check.
 */
package com.cyrilio.licaaopractice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.cyrilio.commonlibrary.CustomAdapter;
import com.cyrilio.commonlibrary.IAPHelper;
import com.cyrilio.commonlibrary.IAPHelperListener;
import com.cyrilio.commonlibrary.KConstants;
import com.cyrilio.commonlibrary.MHelper;
import com.cyrilio.commonlibrary.Security;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Receives billing results from IAPHelper through the IAPHelperListener callbacks, which update
 * the preference flags and the ad state.
 */
public class MainActivity extends AppCompatActivity implements IAPHelperListener {

    /**
     * Static, so it holds the list view of whichever activity last ran setupGroupList, until that
     * activity is destroyed.
     */
    public static ExpandableListView groupItemList;
    /**
     * Replaced as a whole by onSkuListResponse; while it is empty, the no-ads menu item cannot
     * start a purchase.
     */
    public HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Both product ids are passed to every IAPHelper this activity creates, but only "nc_noads"
     * changes the ad state.
     */
    public List<String> productIds = Arrays.asList("nc_ring","nc_noads");
    public IAPHelper iapHelper;
    /**
     * Off by default, so every Log.e call in this class is skipped unless this is set to true.
     */
    public boolean loggingEnabled = false;
    public String logTag = MainActivity.class.getSimpleName();
    /**
     * Read again in onCreateOptionsMenu, so the menu always reads the same preferences file as
     * onCreate.
     */
    public SharedPreferences iapPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Both ad flags start on at each create, before the purchase checks below decide whether
        // ads are turned off.
        KConstants.showads = true;
        KConstants.showInAds = true;

        // Stores the native getPacker result as a char array for code elsewhere that reads
        // KConstants.packer.
        KConstants.packer = getPacker().toCharArray();

        Context context = getApplicationContext();
        Signature[] signatures;
        try {
            // From API 28 the signing info is read; with several signers the current APK signers
            // are used, otherwise the certificate history.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                @SuppressLint("PackageManagerGetSignatures")
                 PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNING_CERTIFICATES);
                 SigningInfo signingInfo = packageInfo.signingInfo;
                if(signingInfo.hasMultipleSigners()){
                    signatures = signingInfo.getApkContentsSigners();
                }else {
                    signatures = signingInfo.getSigningCertificateHistory();
                }
            }else{
                @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
                 signatures = packageInfo.signatures;
            }
            // Only the first signature's hash code is used, and the native boolmethod's answer
            // becomes KConstants.myapp; if the package lookup fails, myapp is set to false.
            int v = signatures[0].hashCode();
            KConstants.myapp = boolmethod(v * 1);
            } catch (PackageManager.NameNotFoundException e) {
            KConstants.myapp = false;
        }

        // GROUP_ITEMS is static and outlives the activity, so the scoring values and topic data
        // are set only while it is empty; a recreated activity does not add the groups a second
        // time.
        if (KConstants.GROUP_ITEMS.size() < 1) {
            KConstants.realscore = false;
            KConstants.positive = 1.0;
            KConstants.negative = 0.0;
            setupTestData();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Copies the previous-result key from resources into the shared constant for code that
        // reads KConstants.PREV_RESULT_KEY.
        KConstants.PREV_RESULT_KEY = getResources().getString(R.string.previous_result_key);
        iapPrefs = getSharedPreferences("IAP_SAVED_SETTING", Context.MODE_PRIVATE);

        if(loggingEnabled) Log.e(logTag, "#### checkIAPValidityDuringLoad");

        // Three cases: a locked purchase keeps ads off; no stored key turns ads on and, when
        // online, asks for past purchases so the callbacks can turn them off again; a stored key
        // keeps ads off with no network check.
        if (iapPrefs.getBoolean("IAP_LOCK_PURCHASE", false)) {
            if(loggingEnabled) Log.e(logTag, "#### checkIAPValidityDuringLoad Item Already Locked.");
            setListBottomMargin(0);
            disableAds();
        } else if (!iapPrefs.getBoolean("KIAP_KYE", false)) {
            if(loggingEnabled) Log.e(logTag, "#### checkIAPValidityDuringLoad KIAP KEY NOT Found In Shared Pref.");
            if (isNetworkAvailable(this)) {
                if(loggingEnabled) Log.e(logTag, "#### checkIAPValidityDuringLoad KIAP KEY NOT Found In Shared Pref. and NETWOKR Available");
                iapHelper = new IAPHelper(this, this, productIds);
                iapHelper.getPurchasedItems();
            }
            enableAds();
        } else {
            if(loggingEnabled) Log.e(logTag, "#### checkIAPValidityDuringLoad KIAP KEY Found In Shared Pref.");
            disableAds();
        }

        // Animations run only on a fresh start, not when restoring saved state; the list is set up
        // on every create.
        if (savedInstanceState == null) {
            MHelper.startAnimations(this);
        }
        // An empty array means no group is expanded when the list is built.
        setupGroupList(this, new int[0]);
    }

    @Override
    public void onBackPressed() {
        // A GONE frame layout means a test is showing in the web view, so Back returns to the list
        // instead of closing the activity.
        if (findViewById(R.id.frameLayout).getVisibility() == View.GONE) {
            WebView webView = findViewById(R.id.webview);
            // From API 19 the page's saveTestData function runs through evaluateJavascript; older
            // versions run it by loading a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("saveTestData();", null);
            } else {
                webView.loadUrl("javascript:saveTestData();");
            }
            findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.webview).setVisibility(View.GONE);
            findViewById(R.id.progressbar).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.appTitle)).setText(R.string.app_name);
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Hides the no-ads item once the purchase key is stored, so a buyer is not offered the
        // purchase again.
        iapPrefs = getSharedPreferences("IAP_SAVED_SETTING", Context.MODE_PRIVATE);
        if(loggingEnabled) Log.e(logTag, "Shared KIAP KEY status " + iapPrefs.getBoolean("KIAP_KYE", false));
        if (iapPrefs.getBoolean("KIAP_KYE", false)) {
            MenuItem item = menu.findItem(R.id.no_ads);
            item.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_item_rate) {
            MHelper.rateActionCalled(this);
        } else if (id == R.id.menu_item_share) {
            MHelper.shareActionCalled(this);
        } else if (id == R.id.no_ads) {

            // The first tap with no helper only creates it and queries purchases, which may fill
            // skuDetailsMap; the billing flow can start only on a later tap after skuDetailsMap is
            // filled.
            if (isNetworkAvailable(MainActivity.this)) {
                if (iapHelper == null) {
                    iapHelper = new IAPHelper(this, this, productIds);
                    iapHelper.getPurchasedItems();
                } else {
                    if (!skuDetailsMap.isEmpty()) {
                        iapHelper.launchBillingFLow(skuDetailsMap.get("nc_noads"));
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Network Not Available", Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false when there is no active network, as well as when the active network is not
     * connected.
     */
    public final boolean isNetworkAvailable(AppCompatActivity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still holds this activity's list view, so another
        // activity's list is kept.
        if (groupItemList == findViewById(R.id.group_item_list)) {
            groupItemList = null;
        }
        if (iapHelper != null) {
            iapHelper.endConnection();
        }
    }

    @Override
    public void onSkuListResponse(HashMap<String, SkuDetails> skuDetails) {
        this.skuDetailsMap = skuDetails;
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        // The receipt JSON and its signature are checked against the native public key; a failed
        // check only shows a toast and leaves prefs and ads unchanged.
        if(Security.verifyPurchase(getPBkey(), purchase.getOriginalJson(), purchase.getSignature()))
        {
            Toast.makeText(getApplicationContext(),"Purchase Successful", Toast.LENGTH_SHORT).show();
            if(loggingEnabled) Log.e(logTag, "#### updatePurchase " + purchase);
            // Only a completed "nc_noads" purchase turns ads off; any other product or state turns
            // ads on and removes the stored key.
            if (purchase.getSku().equalsIgnoreCase("nc_noads") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ) {
                updateIAPKeyInPrefs(purchase.getPurchaseTime());
                disableAds();
            } else {
                enableAds();
                clearIapPrefs();
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Purchase verification failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPurchasehistoryResponse(List<Purchase> purhcasehistory) {
        if(loggingEnabled) Log.e(logTag, "#### OnPurchaseHistoryResponse=" + purhcasehistory);
        // A null list changes nothing, and an empty list turns ads on and clears the key.
        if (null != purhcasehistory) {
            if (purhcasehistory.size() > 0) {
                if(loggingEnabled) Log.e(logTag, "#### OnPurchaseHistoryResponse=" + purhcasehistory);
                // Each entry applies its branch in order, so the last entry decides the ad state;
                // any entry other than a purchased "nc_noads" also clears the stored key.
                for (Purchase purchase : purhcasehistory) {
                    String productId = purchase.getSku();
                    if(loggingEnabled) Log.e(logTag, "#### OnPurchaseHistoryResponse purchase Status = " + purchase);
                    if (productId.equalsIgnoreCase("nc_noads") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        if(loggingEnabled) Log.e(logTag, "#### OnPurchaseHistoryResponse purchase Status = PURCHASED");
                        updateIAPKeyInPrefs(purchase.getPurchaseTime());
                        disableAds();
                    } else {
                        if(loggingEnabled) Log.e(logTag, "#### OnPurchaseHistoryResponse purchase Status = NOT PURCHASED");
                        enableAds();
                        clearIapPrefs();
                    }
                }
            } else {
                enableAds();
                clearIapPrefs();
            }
        }
    }

    /**
     * Writes only when no key is stored, so the saved date stays at the first recorded purchase
     * time and the ten-day window in validateBeforeProceed counts from it.
     */
    public final void updateIAPKeyInPrefs(long purchaseTime) {
        if (!iapPrefs.getBoolean("KIAP_KYE", false)) {
            if(loggingEnabled) Log.e(logTag, "#### updateIAPKeyInPrefs purchase time = " + purchaseTime);
            SharedPreferences.Editor editor = iapPrefs.edit();
            editor.putBoolean("KIAP_KYE", true);
            // The date is formatted in the device's default time zone; validateBeforeProceed reads
            // this string back through MHelper.dateDifference.
            String dateString = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(purchaseTime));
            editor.putString("KIAP_DATE", dateString);
            editor.commit();
        }
    }

    /**
     * Runs on each topic tap; true lets the test open, and false only when there is no stored key
     * and no network, which makes the caller show the offline alert.
     */
    public boolean validateBeforeProceed() {
        if(loggingEnabled) Log.e(logTag, "#### validateBeforeProceed .");
        if (iapPrefs.getBoolean("IAP_LOCK_PURCHASE", false)) {
            if (loggingEnabled)
                Log.e(logTag, "#### validateBeforeProceed LOCKED Purchase.");
            setListBottomMargin(0);
            disableAds();
            return true;
        } else if (iapPrefs.getBoolean("KIAP_KYE", false)) {
            if(loggingEnabled) Log.e(logTag, "#### validateBeforeProceed KIAP KEY found in Shared Pref");
            long days = MHelper.dateDifference(iapPrefs.getString("KIAP_DATE", ""));
            // Example: with a date 3 days old and no network, the test opens on the stored key
            // alone; online, purchases are queried again so the callbacks can confirm or clear the
            // key.
            if (days < 10) {
                if(loggingEnabled) Log.e(logTag, "#### validateBeforeProceed KIAP KEY found in Shared Pref and Date < 10 days");

                if (!isNetworkAvailable(MainActivity.this)) {
                    if(loggingEnabled) Log.e(logTag, "#### validateBeforeProceed KIAP KEY found in Shared Pref and Date < 10 days && NETWORK NOT available");
                    return true;
                } else {
                    if(loggingEnabled) Log.e(logTag, "#### validateBeforeProceed KIAP KEY found in Shared Pref and Date < 10 days && NETWORK Available");
                }
                if (iapHelper == null) {
                    iapHelper = new IAPHelper(this, this, productIds);
                }
                iapHelper.getPurchasedItems();
                return true;
            } else {
                // Once 10 or more days have passed, the lock flag is written; every later check
                // and onCreate then take the locked branch and keep ads off with no network query.
                if(loggingEnabled) Log.e(logTag, "#### validateBeforeProceed KIAP KEY Found && purchase date >10 days");
                SharedPreferences.Editor editor = iapPrefs.edit();
                editor.putBoolean("IAP_LOCK_PURCHASE", true);
                editor.commit();
                return true;
            }
        } else {
            // Without a stored key, the network must be available; ads are turned on and the test
            // opens.
            if (isNetworkAvailable(MainActivity.this)) {
                if(loggingEnabled) Log.e(logTag, "#### validateBeforeProceed KIAP KEY NOT Found and Newtwork Available");
                enableAds();
                return true;
            } else {
                if(loggingEnabled) Log.e(logTag, "#### validateBeforeProceed KIAP KEY NOT Found and Newtwork NOT Available");
                return false;
            }
        }

    }

    /**
     * Stores the list view in the static field, attaches an adapter over GROUP_ITEMS and a
     * child-click handler, then expands the groups whose indexes are given.
     */
    public void setupGroupList(final AppCompatActivity activity, int[] groupToBeExpanded) {
        groupItemList = activity.findViewById(R.id.group_item_list);
        CustomAdapter adapter = new CustomAdapter(activity, KConstants.GROUP_ITEMS);
        groupItemList.setAdapter(adapter);
        groupItemList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group and child positions from the click index GROUP_ITEMS directly,
                // matching the adapter built from the same list.
                KConstants.Topic st = KConstants.GROUP_ITEMS.get(groupPosition).topics.get(childPosition);
                KConstants.currentSelectedView = v;
                KConstants.CURRENT_TEST_NAME = st.fname;
                // Topics whose file name is recognised as a URL open outside the app and skip the
                // purchase check.
                if (MHelper.checkFileNameIsURL(KConstants.CURRENT_TEST_NAME)) {
                    MHelper.openUrlInChrome(activity, st.fname);
                } else {
                    if (validateBeforeProceed()) {
                        if(loggingEnabled) Log.e(logTag, "#### Validation Before Proceed on CLick is success");
                        // Shows the progress bar and hides the list before the web view loads, the
                        // reverse of what onBackPressed does.
                        activity.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.frameLayout).setVisibility(View.GONE);
                        ((TextView) activity.findViewById(R.id.appTitle)).setText(st.title);

                        // Topic data is loaded from file only when it is not already cached in
                        // JSON_DATA_MAP under the same name.
                        if (KConstants.JSON_DATA_MAP.get(st.fname) == null) {
                            MHelper.loadJSONDataFromFile(st.fname, activity);
                        }

                        MHelper.loadNewWebViewHere(activity);

                    } else {
                        if(loggingEnabled) Log.e(logTag, "#### Validation Before Proceed on CLick is Failed.showing Alert.");
                        final AlertDialog.Builder ab =
                                new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        ab.setTitle(R.string.alert_offline_support);
                        ab.setMessage(R.string.alert_offline_support_msg);
                        ab.setPositiveButton(R.string.ok_title, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the offline alert turns ads on but does not open the
                                // test.
                                enableAdsFor(MainActivity.this);
                                dialog.dismiss();
                            }
                        });
                        ab.create().show();
                    }
                }
                return true;
            }
        });

        // A null or empty array leaves every group collapsed.
        if(null != groupToBeExpanded && groupToBeExpanded.length > 0)
            for(int i : groupToBeExpanded){
                groupItemList.expandGroup(i);
            }
    }


    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public native String getPBkey();
    public native String getPacker();
    public native boolean boolmethod(int v);

    /**
     * Clears the global ad flag, asks MHelper to turn ads off, and removes the list's bottom
     * margin.
     */
    public final void disableAds() {
        if(loggingEnabled) Log.e(logTag, "#### disableAds Called. ");
        KConstants.enableAllAds = false;
        MHelper.triggerDisableAds(MainActivity.this);
        setListBottomMargin(0);
    }

    /**
     * Sets the global flag before the margin and before MHelper turns ads on.
     */
    public final void enableAds() {
        if(loggingEnabled) Log.e(logTag, "#### enableAds Called. ");
        KConstants.enableAllAds = true;
        setListBottomMargin(50);
        MHelper.triggerEnableAds(MainActivity.this);
    }

    /**
     * Converts density-independent units to pixels: 50 on a screen with density 2.0 gives a
     * 100-pixel bottom margin.
     */
    public void setListBottomMargin(int margin) {
        View listLayout = findViewById(R.id.listlayout);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listLayout.getLayoutParams();
        float scale = getResources().getDisplayMetrics().density;
        params.bottomMargin = (int) (margin * scale);
    }

    /**
     * Static wrapper used by the offline alert's button to turn ads on for the given activity.
     */
    public static void enableAdsFor(MainActivity activity) {
        activity.enableAds();
    }

    /**
     * Nothing is removed unless the purchase key is set, so a lock flag stays only when it is
     * stored without that key.
     */
    public final void clearIapPrefs() {
        if (iapPrefs.getBoolean("KIAP_KYE", false)) {
            SharedPreferences.Editor editor = iapPrefs.edit();
            editor.remove("KIAP_KYE");
            editor.remove("KIAP_DATE");
            editor.remove("IAP_LOCK_PURCHASE");
            editor.commit();
        }
    }

    static {
        // Runs once when the class is initialised, before any instance can call the native
        // methods.
        System.loadLibrary("native-lib");
    }


    /**
     * Adds five groups; topics whose file name is an address open outside the app when tapped, and
     * the others load local test data by name.
     */
    private void setupTestData() {

        ArrayList<KConstants.Topic> topics = new ArrayList<>();
        topics.add(new KConstants.Topic("LIC AAO 12-05-2013 Solved Paper", "lic_aao_12_05_2013", "", ""));
        topics.add(new KConstants.Topic("LIC AAO 22-03-2015 Solved Paper", "lic_aao_22_03_2015", "", ""));
        topics.add(new KConstants.Topic("LIC AAO 05-03-2016 Solved Paper", "lic_aao_05_03_2016", "", ""));
        topics.add(new KConstants.Topic("LIC AAO 06-03-2016 Solved Paper", "lic_aao_06_03_2016", "", ""));
        topics.add(new KConstants.Topic("LIC AAO 04-05-2019 Solved Paper", "lic_aao_04_05_2019", "", ""));
        topics.add(new KConstants.Topic("LIC AAO 05-05-2019 Solved Paper", "lic_aao_05_05_2019", "", ""));
        KConstants.GROUP_ITEMS.add(new KConstants.Group("LIC AAO Previous Papers", topics));

        topics = new ArrayList<>();
        topics.add(new KConstants.Topic("LIC AAO Model Paper 1", "licaao_md1", "", ""));
        topics.add(new KConstants.Topic("LIC AAO Model Paper 2", "licaao_md2", "", ""));
        topics.add(new KConstants.Topic("LIC AAO Model Paper 3", "licaao_md3", "", ""));
        topics.add(new KConstants.Topic("LIC AAO Model Paper 4", "licaao_md4", "", ""));
        topics.add(new KConstants.Topic("LIC AAO Model Paper 5", "licaao_md5", "", ""));

        KConstants.GROUP_ITEMS.add(new KConstants.Group("LIC AAO Model Papers Set 1-5", topics));

        topics = new ArrayList<>();
        topics.add(new KConstants.Topic("LIC AAO Model Paper 6", "licaao_md6", "", ""));
        topics.add(new KConstants.Topic("LIC AAO Model Paper 7", "licaao_md7", "", ""));
        topics.add(new KConstants.Topic("LIC AAO Model Paper 8", "licaao_md8", "", ""));
        topics.add(new KConstants.Topic("LIC AAO Model Paper 9", "licaao_md9", "", ""));
        topics.add(new KConstants.Topic("LIC AAO Model Paper 10", "licaao_md10", "", ""));
        KConstants.GROUP_ITEMS.add(new KConstants.Group("LIC AAO Model Papers Set 6-10", topics));

        topics = new ArrayList<>();
        topics.add(new KConstants.Topic("English Practice Tests", "market://details?id=com.studyhub.english", "", ""));
        topics.add(new KConstants.Topic("Aptitude Practice Tests", "market://details?id=com.practiceapps.qaptitude", "", ""));
        topics.add(new KConstants.Topic("NIACL Practice Tests", "market://details?id=com.practiceapps.niaclmodel", "", ""));
        topics.add(new KConstants.Topic("Other free apps", "http://www.practiceapps.example/apps", "", ""));

        KConstants.GROUP_ITEMS.add(new KConstants.Group("Free apps", topics));

        topics = new ArrayList<>();
        topics.add(new KConstants.Topic("www.practiceapps.example", "http://www.practiceapps.example", "", ""));
        KConstants.GROUP_ITEMS.add(new KConstants.Group("Our website", topics));

    }

}
