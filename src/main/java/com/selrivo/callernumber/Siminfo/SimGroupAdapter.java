/*
 * Feeds an expandable list from a list of header strings and a map from each header string to its
 * child strings. Every child lookup first turns the group position into its header through groups,
 * then uses that header as the map key, so the two collections must agree on header text. Group
 * and child rows are inflated once from their own layouts, then reused through convertView with
 * only their text reset on each bind. Ids are plain positions, and hasStableIds reports false.
 */
package com.selrivo.callernumber.Siminfo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selrivo.callernumber.R;

import java.util.HashMap;
import java.util.List;

public class SimGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groups; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> children;

    public SimGroupAdapter(Context context, List<String> groups,
                           HashMap<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: with groups ["A","B"] and groupPosition 1, this reads children.get("B")
        // and then item childPosititon of that list.
        return this.children.get(this.groups.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // A recycled row already holds an inflated list_item, so only the text set below changes.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> children = this.children.get(this.groups.get(groupPosition));
        // A header with no entry in the map counts as having zero children.
        return (children == null) ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final String group = (String) this.getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.list_group, null);
        }

        TextView header = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // Set on every bind, so a reused header view is bold whether or not it was inflated here.
        header.setTypeface(null, Typeface.BOLD);
        header.setText(group);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the lists change, so they cannot be reported as
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
