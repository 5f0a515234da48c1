package com.brinotor.android.nms;

import android.graphics.Point;

import com.brinotor.android.nms.core.NMSMap;
import com.brinotor.android.nms.core.NSError;
import com.brinotor.android.nms.core.listen.NMSWatcher;
import com.brinotor.android.nms.core.protocol.BrinotorMobileServicesInterface;

import java.util.List;

/**
 * Static facade; every call forwards to the single delegate bound in the static initializer.
 */
public final class BrinotorMobileServices {

	public interface OnRefreshProductsListListener extends NMSWatcher.NMSAbstractListener {
		/**
		 * Refreshed purchased products successfully.
		 * 
		 * @param products list of purchased products.
		 */
		void onRefresh(List<NMSBrinotorProduct> products);
	}

	public interface OnSearchWithStatusListListener extends NMSWatcher.NMSAbstractListener {
		/**
		 * Search operation of the map view has been concluded.
		 * 
		 * @param status - status of search.
		 * @param searchResults list of found objects.
		 */
		void onSearchWithStatus(NMSEnum.NMSGeoObjectSearchStatus status,
				List<NMSGeoObject> searchResults);
	}

	public interface OnObjectsAtPointListener extends NMSWatcher.NMSAbstractListener {
		/**
		 * Search operation of the map view has been concluded.
		 * 
		 * @param searchResults list of found objects.
		 */
		void objectsAtPoint(List<NMSGeoObject> searchResults);
	}

	public interface OnAuthenticationListener extends NMSWatcher.NMSAbstractListener {
		/**
		 * Reaction on session status change.
		 * 
		 * @param status - status of secure session.
		 */
		void onStatusChanged(String status);
	}

	/**
	 * Will create instance of secure session.
	 * Must be balanced by call to shutDown.
	 * 
	 * @param settings
	 * @param outError
	 * @return <CODE>YES</CODE> when session was properly created, <CODE>NO</CODE> otherwise.
	 */
	static public boolean initializeWithSettings(NMSSettings settings, NSError outError){
		// Must be balanced by shutDown; errors are reported through outError.
		return instance.ndo.initializeWithSettings(settings, outError);
	}

	/**
	 * Close secure session, balances call to initialize method.
	 * 
	 */
	static public void shutDown(){
		instance.ndo.shutDown();
	}

	/**
	 * Starts searching geo objects around a point. Result will be posted to the listener
	 * registered with setOnObjectsAtPoint.
	 *
	 * @param point -- screen point to search geo objects around
	 *
	 * @return <CODE>YES</CODE> search was performed, <CODE>NO</CODE> otherwise.
	 */
	static public boolean geoObjectsAtPoint(android.graphics.Point point){
		return instance.ndo.geoObjectsAtPoint(point);
	}

	/**
	 * Starts searching geo objects by name. Result will be posted to the listener
	 * registered with setOnSearchWithStatus.
	 *
	 * @param name - object name to search for.
	 *
	 * @return <CODE>YES</CODE> search was performed, <CODE>NO</CODE> otherwise.
	 */
	static public boolean searchGeoObjectsByName(String name){
		return instance.ndo.searchGeoObjectsByName(name);
	}

	/**
	 * Starts searching geo objects by category. Result will be posted to the listener
	 * registered with setOnSearchWithStatus.
	 *
	 * @param category - category of object to search for.
	 *
	 * @return <CODE>YES</CODE> search was performed, <CODE>NO</CODE> otherwise.
	 */
	static public boolean searchGeoObjectsByCategory(NMSEnum.NMSSearchCategory category){
		return instance.ndo.searchGeoObjectsByCategory(category);
	}

	/**
	 * Will show login screen.
	 */
	static public void brinotorUser(){
		// Goes straight to NMSMap, not through the delegate.
		NMSMap.showLogin();
	}

	/**
	 * Check Brinotor user logged in.
	 *
	 * @return YES or NO value correspondly. 
	 */
	static public boolean isBrinotorUserLoggedIn(){
		return instance.ndo.isBrinotorUserLoggedIn();
	}

	/**
	 * Set delegate for authentication process.
	 */
	static public void setOnAuthentication(OnAuthenticationListener listener){
		// Each setter replaces the listener held by the delegate for that event.
		instance.ndo.setOnAuthentication(listener);
	}

	/**
	 * Register listener for event when refreshProducts is perforemd.
	 */
	static public void setOnRefreshProducts(OnRefreshProductsListListener listener){
		instance.ndo.setOnRefreshProducts(listener);
	}

	/**
	 * Register listener for results of geoObjectsAtPoint.
	 */
	static public void setOnObjectsAtPoint(OnObjectsAtPointListener listener){
		instance.ndo.setOnObjectsAtPoint(listener);
	}

	/**
	 * Register listener for results of searches by name or category.
	 */
	static public void setOnSearchWithStatus(OnSearchWithStatusListListener listener){
		instance.ndo.setOnSearchWithStatus(listener);
	}

	/**
	 * This method will activate selection rect for downloading purpose
	 * 
	 * @return <CODE>YES</CODE> if selection rect was properly activated, <CODE>NO</CODE> otherwise.
	 */
	static public boolean enableDownloadAreaSelector(){
		return instance.ndo.enableDownloadAreaSelector();
	}

	/**
	 * This method will deactivate selection rect for downloading purpose
	 * 
	 * @param confirmed - when <CODE>YES</CODE> a confirmation popup will be shown to user for confirmation
	 * @return <CODE>YES</CODE> if selection rect was properly deactivated, <CODE>NO</CODE> otherwise.
	 */
	static public boolean disableDownloadAreaSelectorAndConfirm(boolean confirmed){
		// Needs a current map view; if mCurrentMapView is null this throws NullPointerException.
		return instance.ndo.disableDownloadAreaSelectorAndConfirm(confirmed, mCurrentMapView.getSelectedRect());
	}


	//GPS services
	/**
	 * Will enable GPS services.
	 */
	static public boolean enableGPSServices(){
		return instance.ndo.enableGPSServices();
	}

	/**
	 * Will disable GPS services.
	 */
	static public boolean disableGPSServices(){
		return instance.ndo.disableGPSServices();
	}


	/**
	 * This method will try to log in as Brinotor user
	 *
	 * @param userName - user name.
	 * @param password - password.
	 *
	 * @return <CODE>YES</CODE> method was called, <CODE>NO</CODE> otherwise.
	 */
	static public boolean loginWithUser(String userName, String password){
		return instance.ndo.loginWithUser(userName, password);
	}

	/**
	 * Retrieve reference to the map view if it is associated
	 * @return reference to the map view or null
	 */
	static public NMSMapView getCurrentView() {
		// Returns null while no map view is attached to a window.
		return mCurrentMapView;
	}


	/**
	 * Return current version of the Brinotor Mobile Services
	 * 
	 * @return human readable version of Brinotor Mobile Services
	 */
	static public String version(){
		// Fixed string returned as is.
		return "1.0";
	}

	//Keeping the map: set and cleared by the map view as it is attached and detached
	static NMSMapView mCurrentMapView;

	//Binding with instance
	private BrinotorMobileServicesInterface ndo;
	static private BrinotorMobileServices instance;
	static {
		BrinotorMobileServices services = new BrinotorMobileServices();
		// The delegate is set before publishing to instance so static methods never see a null
		// ndo.
		services.ndo = (BrinotorMobileServicesInterface) NMSMap.impl(services);
		instance = services;
	}
}
