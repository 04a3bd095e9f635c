/*
 * Feeds an ExpandableListView from a list of KConstants.Group. Each group row shows the group's
 * name in the platform's one-line layout. Each child row shows a topic's title above the result
 * last saved for that topic in the default SharedPreferences. When the list hands back a recycled
 * view it is reused, so every call sets both texts again. Ids are plain positions, so they are not
 * stable when the list changes.
 */
package com.cyrilio.commonlibrary;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The list of groups; each topic row shows its title and, for a paper taken before, its previous
 * result.
 */
public class CustomAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    /**
     * Held by reference, not copied, so counts and rows always read the caller's list as it stands
     * when the list view asks.
     */
    private final ArrayList<KConstants.Group> groups;

    public CustomAdapter(Activity activity, ArrayList<KConstants.Group> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).topics.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).topics.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; since hasStableIds is false, the list view does not rely on
        // them surviving changes to the data.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated only when the list view offers no recycled row to reuse.
            view = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(groups.get(groupPosition).name);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        // text2 reads the key PREV_RESULT_KEY followed by the topic's fname, the same key
        // MHelper.PaperInterface.saveTestData writes. A topic never taken gets the empty default,
        // which also clears a recycled row's old result.
        KConstants.Topic topic = groups.get(groupPosition).topics.get(childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(topic.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(PreferenceManager
                .getDefaultSharedPreferences(activity).getString(KConstants.PREV_RESULT_KEY + topic.fname, ""));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
