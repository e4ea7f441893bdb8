/*
 * Opens the navigation SDK's route-planning page in driving mode and speaks its navigation text.
 * Each ShowRouteActivity overload turns string coordinates into LatLng points, wraps them in Poi
 * objects inside AmapNaviParams, and passes this object as the INaviInfoCallback, so the SDK later
 * calls back into it. Only the two speech callbacks do any work, forwarding to the
 * AmapTTSController that the constructor sets up. The other callbacks are empty.
 */
package com.midevo.ccfmx;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.midevo.ccfmx.gaode.amap.utils.AmapTTSController;

import java.util.ArrayList;
import java.util.List;

public class CCAmapNavi implements INaviInfoCallback {
	   
	/**
	 * Holds the application context rather than the caller's, and every route page is opened with
	 * it.
	 */
	private Context AppContext = null;

	private AmapTTSController amapTTSController;

	public CCAmapNavi(Context context) {
		AppContext = context.getApplicationContext();
		
		// The controller is fetched and initialised here, before any route page can reach
		// onGetNavigationText or onStopSpeaking.
		amapTTSController= AmapTTSController.getInstance(AppContext);
        amapTTSController.init();
	}


	//规划路线
	public void ShowRouteActivity(){
		// 调用路径规划页面
		AmapNaviPage.getInstance().showRouteActivity(AppContext, new AmapNaviParams(null), this);
	}

	// 指定起点和终点，驾车模式
	public void ShowRouteActivity(String StartPosLongitude, String StartPosLatitude, String StartPosName,
								  String EndPosLongitude, String EndPosLatitude, String EndPosName, String amapPageType){
		// LatLng takes latitude first, so the longitude-first parameters are swapped here. For
		// example, longitude "116.4" and latitude "39.9" give LatLng(39.9, 116.4). Double.valueOf
		// throws NumberFormatException on empty or non-numeric text, and AmapPageType.valueOf
		// throws IllegalArgumentException on a name that is not an enum constant.
		LatLng StartPos = new LatLng(Double.valueOf(StartPosLatitude), Double.valueOf(StartPosLongitude));
		LatLng EndPos = new LatLng(Double.valueOf(EndPosLatitude), Double.valueOf(EndPosLongitude));

		// 调用路径规划页面
		AmapNaviPage.getInstance().showRouteActivity(AppContext,
				new AmapNaviParams(new Poi(StartPosName,StartPos,""),null,new Poi(EndPosName,EndPos,""), AmapNaviType.DRIVER, AmapPageType.valueOf(amapPageType)),
				CCAmapNavi.this);

	}

	/**
	 * Only the end point is set, and the start slot of AmapNaviParams is passed as null.
	 */
	public void ShowRouteActivity(String EndPosLongitude, String EndPosLatitude, String EndPosName, String amapPageType){
		LatLng EndPos = new LatLng(Double.valueOf(EndPosLatitude), Double.valueOf(EndPosLongitude));

		// 调用路径规划页面
		AmapNaviPage.getInstance().showRouteActivity(AppContext,
				new AmapNaviParams(null,null,new Poi(EndPosName,EndPos,""), AmapNaviType.DRIVER, AmapPageType.valueOf(amapPageType)),
				CCAmapNavi.this);

	}

	// 坐标为空字符串的点位将被忽略（途经点最多三个）
	public void ShowRouteActivity(String StartPosLongitude, String StartPosLatitude, String StartPosName, String WayPos1Longitude, String WayPos1Latitude, String WayPos1Name, String WayPos2Longitude, String WayPos2Latitude, String WayPos2Name, String WayPos3Longitude, String WayPos3Latitude, String WayPos3Name, String EndPosLongitude, String EndPosLatitude, String EndPosName, String amapPageType){
		// Start and end stay null when either of their coordinates is empty, but a Poi is still
		// built around them with the given name.
		LatLng StartPos = null;
		if (!StartPosLongitude.equals("") && !StartPosLatitude.equals(""))
			StartPos = new LatLng(Double.valueOf(StartPosLatitude), Double.valueOf(StartPosLongitude));

		LatLng EndPos = null;
		if (!EndPosLongitude.equals("") && !EndPosLatitude.equals(""))
			EndPos = new LatLng(Double.valueOf(EndPosLatitude), Double.valueOf(EndPosLongitude));

		List<Poi> poiList = new ArrayList<Poi>();
		// A waypoint is added only when both its coordinates are non-empty, and points keep slot
		// order. For example, if WayPos2 has longitude "", it is skipped and the list holds
		// WayPos1 then WayPos3. A null string throws from equals.
		if(!WayPos1Longitude.equals("") && !WayPos1Latitude.equals(""))
			poiList.add(new Poi(WayPos1Name,new LatLng(Double.valueOf(WayPos1Latitude), Double.valueOf(WayPos1Longitude)),""));
		if(!WayPos2Longitude.equals("") && !WayPos2Latitude.equals(""))
			poiList.add(new Poi(WayPos2Name,new LatLng(Double.valueOf(WayPos2Latitude), Double.valueOf(WayPos2Longitude)),""));
		if(!WayPos3Longitude.equals("") && !WayPos3Latitude.equals(""))
			poiList.add(new Poi(WayPos3Name,new LatLng(Double.valueOf(WayPos3Latitude), Double.valueOf(WayPos3Longitude)),""));

		// 调用路径规划页面
		AmapNaviPage.getInstance().showRouteActivity(AppContext,
				new AmapNaviParams(new Poi(StartPosName,StartPos,""),poiList,new Poi(EndPosName,EndPos,""), AmapNaviType.DRIVER, AmapPageType.valueOf(amapPageType)),
				CCAmapNavi.this);

	}


	/**
	 * The SDK callbacks from here through onExitPage are empty, so those navigation events are
	 * ignored.
	 */
	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

	}

	@Override
	public void onArriveDestination(boolean b) {

	}

	@Override
	public void onStartNavi(int i) {

	}

	@Override
	public void onCalculateRouteSuccess(int[] ints) {

	}

	@Override
	public void onCalculateRouteFailure(int i) {

	}

	@Override
	public void onReCalculateRoute(int i) {

	}

	@Override
	public void onExitPage(int i) {

	}

	@Override
	public void onGetNavigationText(String s) {
		// Each spoken-text event is forwarded straight to the shared TTS controller, and
		// onStopSpeaking below stops it the same way.
		amapTTSController.onGetNavigationText(s);
	}

	@Override
	public void onStopSpeaking() {
		amapTTSController.stopSpeaking();
	}
}
