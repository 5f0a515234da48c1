/*
 * Lets a Spinner list SpeciesTable rows by their species name, drawing each as a new black
 * TextView. The owner passes the list at construction and replaces it with refreshAdapter, and
 * getCount treats null as empty.
 */
package com.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.model.SpeciesTable;

import java.util.ArrayList;

public class CustomSpinnerAdapterSpecies extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<SpeciesTable> mainList;
    private final Context activity;

    public CustomSpinnerAdapterSpecies(Context context, ArrayList<SpeciesTable> mainList) {
        this.mainList = mainList;
        this.activity = context;

    }

    /**
     * A null list is stored, and getCount turns it into 0 entries. Observers are notified for
     * either.
     */
    public void refreshAdapter(ArrayList<SpeciesTable> mainList) {
        this.mainList = mainList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return (mainList != null) ? mainList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the SpeciesTable object itself, so a selection handler can read its id or link
        // key. It does no null or range check, so positions must stay below getCount.
        return mainList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not tied to a species and shift when the list
        // is replaced.
        return i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // A new view is created on every call, with the passed-in view unused; dropdown rows show
        // the name at 18 sp with 4 pixels of padding.
        TextView txt = new TextView(activity);
        txt.setPadding(4, 4, 4, 4);
        txt.setTextSize(18);
        txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        txt.setText(mainList.get(i).getSpecies_name());
        txt.setTextColor(android.graphics.Color.parseColor("#000000"));
        return txt;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // The closed spinner uses 15 sp text for the selected name.
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER);
        txt.setPadding(4, 4, 4, 4);
        txt.setTextSize(15);
        txt.setText(mainList.get(i).getSpecies_name());
        txt.setTextColor(android.graphics.Color.parseColor("#000000"));
        return txt;

    }

}
