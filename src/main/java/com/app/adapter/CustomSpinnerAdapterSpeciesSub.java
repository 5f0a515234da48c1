/*
 * Lets a Spinner list SpeciesSubTable rows by their sub species name, each drawn as a new black
 * TextView. The list comes from the constructor or refreshAdapter, and a null list counts as
 * empty.
 */
package com.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.model.SpeciesSubTable;

import java.util.ArrayList;

public class CustomSpinnerAdapterSpeciesSub extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<SpeciesSubTable> mainList;
    private final Context activity;

    public CustomSpinnerAdapterSpeciesSub(Context context, ArrayList<SpeciesSubTable> mainList) {
        this.mainList = mainList;
        this.activity = context;

    }

    /**
     * A null list is stored and notified like any other, and getCount then reports 0 until a
     * non-null list arrives.
     */
    public void refreshAdapter(ArrayList<SpeciesSubTable> mainList) {
        this.mainList = mainList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return (mainList != null) ? mainList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Hands back the whole SpeciesSubTable, so a listener can read its id and its link key to
        // the parent species. There is no null or range check, so callers must stay below
        // getCount.
        return mainList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it identifies no particular sub species once the list
        // changes.
        return i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // Ignores the recycled view and builds a new one every time; dropdown entries use 18 sp
        // centred text with 4 pixels of padding.
        TextView txt = new TextView(activity);
        txt.setPadding(4, 4, 4, 4);
        txt.setTextSize(18);
        txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        txt.setText(mainList.get(i).getSpeciessub_name());
        txt.setTextColor(android.graphics.Color.parseColor("#000000"));
        return txt;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // The collapsed spinner shows the selected sub species name at 15 sp.
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER);
        txt.setPadding(4, 4, 4, 4);
        txt.setTextSize(15);
        txt.setText(mainList.get(i).getSpeciessub_name());
        txt.setTextColor(android.graphics.Color.parseColor("#000000"));
        return txt;

    }

}
