/*
 * Lists products in the platform's one-line row layout, where ArrayAdapter fills each row's text
 * from the product's toString().
 */
package com.brinotor.android.nms.ui.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.brinotor.android.nms.NMSBrinotorProduct;

import java.util.List;

/**
 * One line per product, showing its name.
 */
public class SubscriptionAdapter extends ArrayAdapter<NMSBrinotorProduct> {

	public SubscriptionAdapter(Context context, List<NMSBrinotorProduct> products) {
		super(context, android.R.layout.simple_list_item_1, products);
	}
}
