/*
 * Static helpers the activity calls: opening links and store pages through intents, measuring a
 * purchase's age, toggling the ad banner, and running a paper. A paper is first parsed from assets
 * into KConstants.JSON_DATA_MAP. The WebView then loads paper.html, which uses the "Paper" bridge
 * to fetch the questions for KConstants.CURRENT_TEST_NAME and later to send back answers. Those
 * answers are marked, saved under the previous-result key and shown in the clicked row. So the
 * paper must be loaded, and CURRENT_TEST_NAME and currentSelectedView set, before the page calls
 * the bridge.
 */
package com.cyrilio.commonlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** Papers, links, menu actions, purchase age and ads. */
public class MHelper {

    public static void startAnimations(Activity activity) {
        activity.findViewById(R.id.group_item_list)
                .startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
    }

    public static boolean checkFileNameIsURL(String name) {
        return name.contains("://");
    }

    public static void openUrlInChrome(Activity activity, String url) {
        // The system picks the app for the URL's scheme; nothing here selects Chrome.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void rateActionCalled(Activity activity) {
        openUrlInChrome(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void shareActionCalled(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id="
                        + activity.getPackageName());
        // A null title gives the system's default chooser title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Whole days from a date written as dd/MM/yyyy HH:mm:ss to now; 0 when it can't be read.
     */
    public static long dateDifference(String date) {
        try {
            // Parsed in the device's default time zone. toDays truncates, so a date nine days and
            // one hour back gives 9.
            long then = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(date).getTime();
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - then);
        } catch (ParseException e) {
            return 0;
        }
    }

    public static void triggerEnableAds(Activity activity) {
        activity.findViewById(R.id.adView).setVisibility(View.VISIBLE);
    }

    public static void triggerDisableAds(Activity activity) {
        activity.findViewById(R.id.adView).setVisibility(View.GONE);
    }

    /** Reads the paper fname from the assets into JSON_DATA_MAP. */
    public static void loadJSONDataFromFile(String fname, Activity activity) {
        try (InputStream in = activity.getAssets().open(fname + ".json")) {
            // The \A delimiter makes next() return the whole stream as one token. Loading the same
            // fname again replaces the stored array.
            KConstants.JSON_DATA_MAP.put(fname, new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (Exception e) {
            // Any failure, such as a missing asset or bad JSON, is rethrown unchecked with the
            // paper's name attached.
            throw new RuntimeException("Can't read paper " + fname, e);
        }
    }

    /** Shows the current paper in the WebView once its page has loaded. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void loadNewWebViewHere(final Activity activity) {
        WebView webView = activity.findViewById(R.id.webview);
        // JavaScript must be on for paper.html to reach the bridge, which the page sees as the
        // global "Paper".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PaperInterface(activity), "Paper");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress bar hides and the WebView appears only once the page finishes, so a
                // half-loaded page is never shown.
                activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl("file:///android_asset/paper.html");
    }

    /** positive for each right answer, minus negative for each wrong one, 0 for none (-1): "1.5/3". */
    public static String markAnswers(JSONArray questions, JSONArray answers) throws JSONException {
        double score = 0;
        for (int i = 0; i < questions.length(); i++) {
            // A missing or non-numeric entry reads as -1, that is, unanswered.
            int answer = answers.optInt(i, -1);
            // Worked example: with positive 1 and negative 0.25, answers [1,0,-1] where only the
            // first matches its key score 1 - 0.25 + 0 = 0.75, shown as "0.75/3". DecimalFormat
            // drops trailing zeros, so a score of 2.0 prints as "2".
            if (answer == questions.getJSONObject(i).getInt("answer")) {
                score += KConstants.positive;
            } else if (answer >= 0) {
                score -= KConstants.negative;
            }
        }
        return new DecimalFormat("0.##").format(score) + "/" + questions.length();
    }

    /** The paper page's "Paper". */
    public static class PaperInterface {
        private final Activity activity;

        PaperInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public String getTestData() {
            // The paper must already be loaded under CURRENT_TEST_NAME; otherwise get returns
            // null.
            return KConstants.JSON_DATA_MAP.get(KConstants.CURRENT_TEST_NAME).toString();
        }

        /** Marks the answers (a JSON array of option indexes); keeps and shows the result. */
        @JavascriptInterface
        public String saveTestData(String answers) throws JSONException {
            // Read once, so the marking and the saved key refer to the same paper even if
            // CURRENT_TEST_NAME changes meanwhile.
            final String fname = KConstants.CURRENT_TEST_NAME;
            final String result = markAnswers(KConstants.JSON_DATA_MAP.get(fname), new JSONArray(answers));
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // adapter sees the result the next time it draws the row.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(KConstants.PREV_RESULT_KEY + fname, result).apply();
            // Bridge calls arrive off the UI thread, so the row is captured here and only its text
            // update is posted to the UI thread.
            final View row = KConstants.currentSelectedView;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) row.findViewById(android.R.id.text2)).setText(result);
                }
            });
            return result;
        }
    }
}
