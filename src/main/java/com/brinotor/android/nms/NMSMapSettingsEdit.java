/*
 * Editable form of the map settings: each setter writes one protected field inherited from
 * NMSMapSettings, which the parent's getters then return; type and the min and max bounds are
 * private to the parent and have no setters here.
 */
package com.brinotor.android.nms;

public final class NMSMapSettingsEdit extends NMSMapSettings {
	
	public void setMapMode(NMSEnum.NMSMapMode mode) {
		this.mapMode = mode;
	}

	public void setDepthUnit(NMSEnum.NMSDepthUnit depthUnit) {
		this.depthUnit = depthUnit;
	}

	public void setSpeedUnit(NMSEnum.NMSSpeedUnit speedUnit) {
		this.speedUnit = speedUnit;
	}

	public void setDistanceUnit(NMSEnum.NMSDistanceUnit unit) {
		this.distanceUnit = unit;
	}

	public void setDepthContoursDensity(NMSEnum.NMSDepthContoursDensity density) {
		this.depthContoursDensity = density;
	}

	public void setEasyViewEnabled(boolean enabled) {
		this.easyViewEnabled = enabled;
	}

	/**
	 * Stored as given, without checking against getDepthContoursMin or getDepthContoursMax.
	 */
	public void setDepthContours(int contours) {
		this.depthContours = contours;
	}

	public void setDepthContoursAll(boolean enabled) {
		this.depthContoursAll = enabled;
	}

	public void setDepthAreas(int areas) {
		this.depthAreas = areas;
	}

	public void setPoolWaterLevel(int level) {
		this.poolWaterLevel = level;
	}

	public void setShallowDepthLimit(int limit) {
		this.shallowDepthLimit = limit;
	}

	public void setSeabedAreaEnabled(boolean enabled) {
		this.seabedAreaEnabled = enabled;
	}

	public void setFishingModeEnabled(boolean enabled) {
		this.fishingModeEnabled = enabled;
	}

	public void setFishingAreaRangeLower(int lower) {
		this.fishingAreaRangeLower = lower;
	}

	/**
	 * The lower and upper fishing bounds are set separately, so nothing here keeps lower at or
	 * below upper.
	 */
	public void setFishingAreaRangeUpper(int upper) {
		this.fishingAreaRangeUpper = upper;
	}


}
