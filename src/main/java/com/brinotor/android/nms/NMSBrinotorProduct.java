package com.brinotor.android.nms;

/**
 * A purchased chart product as the sign-in service lists it.
 */
public final class NMSBrinotorProduct {

	/**
	 * Both fields are final and set only by the constructor, so a product never changes.
	 */
	private final String name;
	private final boolean compatible;

	public NMSBrinotorProduct(String name, boolean compatible) {
		this.name = name;
		this.compatible = compatible;
	}

	/**
	 * Whether the product can be used by this application.
	 */
	public boolean isCompatible() {
		return compatible;
	}

	/**
	 * Shown in the subscription lists.
	 */
	@Override
	public String toString() {
		return name;
	}
}
