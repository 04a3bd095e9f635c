/*
 * Holds app-wide mutable statics that the adapter, MHelper and the activity read and write. They
 * cover ad flags, the marking weights, the preference key prefix, the paper in use, the list's
 * groups and each paper's parsed questions. Nothing here is synchronized, yet
 * MHelper.PaperInterface reads these fields from the WebView's JavaScript bridge thread.
 */
package com.cyrilio.commonlibrary;

import android.view.View;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's shared state.
 */
public class KConstants {

    public static boolean showads = true;
    public static boolean showInAds = true;
    public static boolean enableAllAds = true;
    public static boolean myapp = false;
    public static boolean realscore = false;
    /** Marks for a right answer, and taken for a wrong one. */
    public static double positive = 1.0;
    /**
     * Subtracted only for a question answered wrongly; 0 means no penalty, and unanswered
     * questions never cost anything.
     */
    public static double negative = 0.0;
    public static char[] packer;
    /** Before a paper's fname, the preference key of its previous result. */
    public static String PREV_RESULT_KEY;
    /**
     * The fname of the paper open in the WebView; getTestData and saveTestData both use it as the
     * JSON_DATA_MAP key.
     */
    public static String CURRENT_TEST_NAME;
    /** The list row of the paper last clicked. */
    public static View currentSelectedView;
    public static ArrayList<Group> GROUP_ITEMS = new ArrayList<>();
    /** Each paper's questions by fname. */
    public static HashMap<String, JSONArray> JSON_DATA_MAP = new HashMap<>();

    /** A paper (fname names its asset) or a link (fname is the URL). */
    public static class Topic {
        public String title;
        public String fname;

        public Topic(String title, String fname, String description, String extra) {
            this.title = title;
            this.fname = fname;
        }
    }

    public static class Group {
        public String name;
        public ArrayList<Topic> topics;

        public Group(String name, ArrayList<Topic> topics) {
            this.name = name;
            this.topics = topics;
        }
    }
}
