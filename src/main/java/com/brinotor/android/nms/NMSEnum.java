package com.brinotor.android.nms;

/**
 * Enumerations of the SDK. Ordinals cross to the native engine, so constants keep their order.
 */
public final class NMSEnum {

	/**
	 * Single-constant enums: ordinal 0 is the only value the engine can receive.
	 */
	public enum NMSLanguage {
		NMSLanguageEnglish
	}

	public enum NMSFrameworkMode {
		NMSFrameworkModeProduction
	}

	public enum NMSMapMode {
		NMSMapModeDefault
	}

	public enum NMSDepthUnit {
		NMSDepthUnitMeters
	}

	public enum NMSSpeedUnit {
		NMSSpeedUnitKPH
	}

	public enum NMSDistanceUnit {
		NMSDistanceUnitKilometers
	}

	public enum NMSDepthContoursDensity {
		NMSDepthContoursDensityMedium
	}

	/**
	 * No constants, so null is the only value of this type.
	 */
	public enum NMSMapSettingsType {
	}

	public enum NMSGeoObjectSearchStatus {
		NMSGeoObjectSearchStart,
		NMSGeoObjectSearchInProgress,
		NMSGeoObjectSearchEnd
	}

	public enum NMSSearchCategory {
	}

	/**
	 * Native values 0 to 4, in the order NMSMapViewNative.getGpsMode reads them back.
	 */
	public enum NMSGPSMode {
		/**
		 * Insert nothing between these and append nothing, or native values stop matching
		 * ordinals.
		 */
		NMSGPSModeUnlinked,
		NMSGPSModeNorthUp,
		NMSGPSModeCompass,
		NMSGPSModeCourseUp,
		NMSGPSModeCourseUpUnlinked
	}

	private NMSEnum() {
	}
}
