/*
 * Lets a Spinner list SpeciesTypeTable rows by their type name, drawing each as a new black
 * TextView. The owner sets the list in the constructor and swaps it with refreshAdapter, and
 * getCount reports 0 for a null list.
 */
package com.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.model.SpeciesTypeTable;

import java.util.ArrayList;

public class CustomSpinnerAdapterSpeciesType extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<SpeciesTypeTable> mainList;
    private final Context activity;

    public CustomSpinnerAdapterSpeciesType(Context context, ArrayList<SpeciesTypeTable> mainList) {
        this.mainList = mainList;
        this.activity = context;

    }

    /**
     * The list is replaced even with null, so getCount then reports 0. Either way
     * notifyDataSetChanged tells the spinner.
     */
    public void refreshAdapter(ArrayList<SpeciesTypeTable> mainList) {
        this.mainList = mainList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return (mainList != null) ? mainList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the SpeciesTypeTable itself, so its id can be matched against a species' link
        // key after a selection. Positions must be below getCount, since nothing checks null or
        // range.
        return mainList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so the id changes meaning whenever the list is replaced.
        return i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // A new TextView is made for every dropdown row rather than reusing the given view; the
        // text is 18 sp, centred, with 4 pixels of padding.
        TextView txt = new TextView(activity);
        txt.setPadding(4, 4, 4, 4);
        txt.setTextSize(18);
        txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        txt.setText(mainList.get(i).getSpeciestype_name());
        txt.setTextColor(android.graphics.Color.parseColor("#000000"));
        return txt;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // The closed spinner shows the chosen type name at 15 sp, smaller than the open list.
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER);
        txt.setPadding(4, 4, 4, 4);
        txt.setTextSize(15);
        txt.setText(mainList.get(i).getSpeciestype_name());
        txt.setTextColor(android.graphics.Color.parseColor("#000000"));
        return txt;

    }

}
