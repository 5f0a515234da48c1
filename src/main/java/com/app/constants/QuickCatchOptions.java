package com.app.constants;

import java.util.Arrays;
import java.util.List;

/**
 * What a quick catch starts from: the whole previous catch, only its place, or an empty form.
 * "Previous catch" is the stored default (Utills.getQuickCatchDataSettingPref).
 */
public class QuickCatchOptions {
    public static final String PREVIOUS_CATCH = "Previous catch";
    public static final String PREVIOUS_LOCATION = "Previous location";
    public static final String EMPTY_FORM = "Empty form";

    /**
     * The order is the spinner order, and position 0 is the fallback. Arrays.asList is fixed-size,
     * so add or remove throws.
     */
    private static final List<String> OPTIONS = Arrays.asList(PREVIOUS_CATCH, PREVIOUS_LOCATION, EMPTY_FORM);

    public static List<String> getOptions() {
        return OPTIONS;
    }

    /** Position of the option in getOptions(); an unknown option falls back to the default at 0. */
    public static int getOptionPosition(String option) {
        // indexOf compares with equals, so null or an unknown text gives -1 and becomes 0.
        int position = OPTIONS.indexOf(option);
        return position < 0 ? 0 : position;
    }
}
