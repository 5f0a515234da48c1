package com.brinotor.android.nms;

/**
 * Interface to query different map settings.
 *
 */
public class NMSMapSettings {

	/**
	 * Fields are protected so NMSMapSettingsEdit can write them; this class itself only reads.
	 */
	protected NMSEnum.NMSMapMode mapMode;

	protected NMSEnum.NMSDepthUnit depthUnit;

	protected NMSEnum.NMSSpeedUnit speedUnit;

	protected NMSEnum.NMSDistanceUnit distanceUnit;

	protected NMSEnum.NMSDepthContoursDensity depthContoursDensity;

	protected boolean easyViewEnabled;

	/**
	 * Each int setting has a Min and Max pair, readable through getters but with no setter in this
	 * class or in NMSMapSettingsEdit.
	 */
	protected int depthContours;
	private int depthContoursMin;
	private int depthContoursMax;

	/**
	 * Independent of depthContours; both values are stored as given.
	 */
	protected boolean depthContoursAll;

	protected int depthAreas;
	private int depthAreasMin;
	private int depthAreasMax;

	protected int poolWaterLevel;
	private int poolWaterLevelMin;
	private int poolWaterLevelMax;

	protected int shallowDepthLimit;
	private int shallowDepthLimitMin;
	private int shallowDepthLimitMax;

	protected boolean seabedAreaEnabled;

	protected boolean fishingModeEnabled;

	/**
	 * Lower and upper fishing bounds are stored separately; nothing here checks that lower is
	 * below upper.
	 */
	protected int fishingAreaRangeLower;
	private int fishingAreaRangeLowerMin;
	private int fishingAreaRangeLowerMax;

	protected int fishingAreaRangeUpper;
	private int fishingAreaRangeUpperMin;
	private int fishingAreaRangeUpperMax;

	/**
	 * No code shown assigns type, so getType returns null for objects built by mapSettings.
	 */
	private NMSEnum.NMSMapSettingsType type;


	//Creates a new settings object
	static NMSMapSettings mapSettings(){
		// A new object has null enums, false flags and 0 for every number, including each Min and
		// Max.
		return new NMSMapSettings();
	}

	/**
	 * Type of the settings value.
	 */
	public NMSEnum.NMSMapSettingsType getType() {
		return type;
	}

	/**
	 * Returns NMSMapMode value.
	 *
	 * @return NMSMapMode value.
	 */
	public NMSEnum.NMSMapMode getMapMode() {
		return mapMode;
	}

	/**
	 * Returns NMSDepthUnit value.
	 *
	 * @return NMSDepthUnit value.
	 */
	public NMSEnum.NMSDepthUnit getDepthUnit() {
		return depthUnit;
	}

	/**
	 * Returns NMSSpeedUnit value.
	 *
	 * @return NMSSpeedUnit value.
	 */
	public NMSEnum.NMSSpeedUnit getSpeedUnit() {
		return speedUnit;
	}

	/**
	 * Returns NMSDistanceUnit value.
	 *
	 * @return NMSDistanceUnit value.
	 */
	public NMSEnum.NMSDistanceUnit getDistanceUnit() {
		return distanceUnit;
	}

	/**
	 * Returns NMSDepthContoursDensity value.
	 *
	 * @return NMSDepthContoursDensity value.
	 */
	public NMSEnum.NMSDepthContoursDensity getDepthContoursDensity() {
		return depthContoursDensity;
	}

	/**
	 * Easy view state.
	 *
	 * @return true if easy view is enabled.
	 */
	public boolean isEasyViewEnabled() {
		return easyViewEnabled;
	}

	/**
	 * Depth contours value.
	 *
	 */
	public int getDepthContours() {
		return depthContours;
	}

	/**
	 * Min depth contours value.
	 *
	 */
	public int getDepthContoursMin() {
		return depthContoursMin;
	}

	/**
	 * Max depth contours value.
	 *
	 */
	public int getDepthContoursMax() {
		return depthContoursMax;
	}

	/**
	 * All depth contours state.
	 *
	 * @return true if all depth contours are shown.
	 */
	public boolean isDepthContoursAll() {
		return depthContoursAll;
	}

	/**
	 * Depth areas value.
	 *
	 */
	public int getDepthAreas() {
		return depthAreas;
	}

	/**
	 * Min depth areas value.
	 *
	 */
	public int getDepthAreasMin() {
		return depthAreasMin;
	}

	/**
	 * Max depth areas value.
	 *
	 */
	public int getDepthAreasMax() {
		return depthAreasMax;
	}

	/**
	 * Pool water level value.
	 *
	 */
	public int getPoolWaterLevel() {
		return poolWaterLevel;
	}

	/**
	 * Min pool water level value.
	 *
	 */
	public int getPoolWaterLevelMin() {
		return poolWaterLevelMin;
	}

	/**
	 * Max pool water level value.
	 *
	 */
	public int getPoolWaterLevelMax() {
		return poolWaterLevelMax;
	}

	/**
	 * Shallow depth value.
	 *
	 */
	public int getShallowDepthLimit() {
		return shallowDepthLimit;
	}

	/**
	 * Min Shallow depth value.
	 *
	 */
	public int getShallowDepthLimitMin() {
		return shallowDepthLimitMin;
	}

	/**
	 * Max Shallow depth value.
	 *
	 */
	public int getShallowDepthLimitMax() {
		return shallowDepthLimitMax;
	}

	/**
	 * Sea bed area display.
	 *
	 * @return true if seabed area is enabled.
	 */
	public boolean isSeabedAreaEnabled() {
		return seabedAreaEnabled;
	}

	/**
	 * Fishing mode.
	 *
	 * @return true if fishing mode is enabled.
	 */
	public boolean isFishingModeEnabled() {
		return fishingModeEnabled;
	}

	/**
	 * Fishing area lower depth range value.
	 *
	 */
	public int getFishingAreaRangeLower() {
		return fishingAreaRangeLower;
	}

	/**
	 * Min fishing area lower depth range value.
	 *
	 */
	public int getFishingAreaRangeLowerMin() {
		return fishingAreaRangeLowerMin;
	}


	/**
	 * Max fishing area lower depth range value.
	 *
	 */
	public int getFishingAreaRangeLowerMax() {
		return fishingAreaRangeLowerMax;
	}

	/**
	 * Fishing area upper depth range value.
	 *
	 */
	public int getFishingAreaRangeUpper() {
		return fishingAreaRangeUpper;
	}

	/**
	 * Min fishing area upper depth range value.
	 *
	 */
	public int getFishingAreaRangeUpperMin() {
		return fishingAreaRangeUpperMin;
	}

	/**
	 * Max fishing area upper depth range value.
	 *
	 */
	public int getFishingAreaRangeUpperMax() {
		return fishingAreaRangeUpperMax;
	}

}
