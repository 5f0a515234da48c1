package com.brinotor.android.nms;

/**
 * Settings handed to BrinotorMobileServices.initializeWithSettings; the native engine reads the
 * fields.
 */
public final class NMSSettings {

	/**
	 * Fields start null and are never checked; an unset one reaches the engine as null.
	 */
	private NMSEnum.NMSLanguage language;
	private NMSEnum.NMSFrameworkMode mode;
	private String projectToken;
	private String privateKey;

	/**
	 * Creates a new settings object with nothing set.
	 */
	public static NMSSettings settings() {
		return new NMSSettings();
	}

	public void setLanguage(NMSEnum.NMSLanguage language) {
		this.language = language;
	}

	public void setMode(NMSEnum.NMSFrameworkMode mode) {
		this.mode = mode;
	}

	public void setProjectToken(String projectToken) {
		this.projectToken = projectToken;
	}

	/**
	 * Stored as given, with no trimming or validation.
	 */
	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
}
