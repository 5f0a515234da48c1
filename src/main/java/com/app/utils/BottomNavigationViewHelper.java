package com.app.utils;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

public class BottomNavigationViewHelper {

    /* every item keeps its label and its place, however many items the bar holds */
    public static void removeShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Without this the selected item still slides sideways; fixing labels alone leaves that
        // shift on.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
