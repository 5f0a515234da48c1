/*
 * Feeds a list of plain strings to a Spinner, drawing each entry as a new black TextView. The
 * owner supplies the list at construction and swaps it through refreshAdapter, and getCount treats
 * a null list as empty.
 */
package com.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<String> mainList;
    private final Context activity;

    public CustomSpinnerAdapter(Context context, List<String> mainList) {
        this.mainList = mainList;
        this.activity = context;

    }

    /**
     * The new list is stored even when it is null, so getCount then returns 0. Listeners are
     * notified either way, so the spinner drops rows it no longer has.
     */
    public void refreshAdapter(List<String> mainList) {
        this.mainList = mainList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return (mainList != null) ? mainList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Has no null or range check, so callers must pass a position below getCount.
        return mainList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so after refreshAdapter the same id refers to whatever
        // string now sits there.
        return i;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // A fresh TextView is built on every call and the recycled view is ignored. Open rows get
        // centred 18 sp text with 4 pixels of padding.
        TextView txt = new TextView(activity);
        txt.setPadding(4, 4, 4, 4);
        txt.setTextSize(18);
        txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        txt.setText(mainList.get(i));
        txt.setTextColor(android.graphics.Color.parseColor("#000000"));
        return txt;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // The closed spinner shows the chosen string at 15 sp, smaller than the dropdown rows.
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER);
        txt.setPadding(4, 4, 4, 4);
        txt.setTextSize(15);
        txt.setText(mainList.get(i));
        txt.setTextColor(android.graphics.Color.parseColor("#000000"));
        return txt;

    }

}
