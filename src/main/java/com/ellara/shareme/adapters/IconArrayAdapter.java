/*
 * Spinner or list adapter whose items are string resource ids: each row is inflated from the given
 * layout, and the TextView with the given id shows the resolved string.
 */
package com.ellara.shareme.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class IconArrayAdapter extends ArrayAdapter{
    Integer[] items;
    int layoutResId;
    int textViewId;
    Activity activity;

    public IconArrayAdapter(Activity activity, Integer[] items, int resource, int textViewResourceId) {
        super(activity, resource, items);
        this.activity = activity;
        layoutResId = resource;
        this.items = items;
        textViewId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each element goes to getString, so it must be a valid string resource id. A new row is
        // inflated without a parent on every call instead of reusing convertView.
        Integer object = items[position];
        LayoutInflater inflater = activity.getLayoutInflater();
        View convertView2 = inflater.inflate(layoutResId, null);
        TextView tv = (TextView) convertView2.findViewById(textViewId);
        tv.setText(activity.getString(object));

        return convertView2;
    }

    // Dropdown rows are built the same way, so they show the texts too.
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
