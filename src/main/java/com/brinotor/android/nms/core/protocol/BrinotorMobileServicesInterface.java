package com.brinotor.android.nms.core.protocol;

import android.graphics.Point;

import com.brinotor.android.nms.NMSEnum;
import com.brinotor.android.nms.NMSSettings;
import com.brinotor.android.nms.BrinotorMobileServices;
import com.brinotor.android.nms.core.NSError;
import com.brinotor.android.nms.model.CGRect;

/**
 * Operations the SDK facade delegates to its native implementation.
 */
public interface BrinotorMobileServicesInterface extends DelegateInterface {

	/**
	 * Initialize the sdk.
	 */
	public boolean initializeWithSettings(NMSSettings settings, NSError error);

	public boolean isBrinotorUserLoggedIn();
	
	/**
	 * point is a screen point; implementations may map it into view content coordinates first.
	 */
	public boolean geoObjectsAtPoint(Point point);
	
	public void shutDown();
	
	public boolean searchGeoObjectsByName(String name);
	
	/**
	 * Implementations may identify the category by its enum position.
	 */
	public boolean searchGeoObjectsByCategory(NMSEnum.NMSSearchCategory category);
	
	public boolean enableDownloadAreaSelector();

	/**
	 * rect gives the area corners; confirm decides whether the selection is confirmed.
	 */
	public boolean disableDownloadAreaSelectorAndConfirm(boolean confirm, CGRect rect);

	public boolean enableGPSServices();

	public boolean disableGPSServices();

	public boolean loginWithUser(String user, String pass);

	public void setOnAuthentication(BrinotorMobileServices.OnAuthenticationListener lsnr);
	
	/**
	 * If your application will be using the refresh product ORs
	 */
	public void setOnRefreshProducts(BrinotorMobileServices.OnRefreshProductsListListener lsnr);
	
	/**
	 * If your application will be using the search ORs
	 */
	public void setOnSearchWithStatus(BrinotorMobileServices.OnSearchWithStatusListListener lsnr);
	
	/**
	 * If your application will be using the Objects at point ORs
	 */
	public void setOnObjectsAtPoint(BrinotorMobileServices.OnObjectsAtPointListener lsnr);

}
