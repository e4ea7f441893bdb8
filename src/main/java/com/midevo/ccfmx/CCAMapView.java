/*
 * Wraps an AMap map in a RelativeLayout so a host can drive it through plain method calls, with
 * coordinates always passed as longitude then latitude. The constructor inflates the layout,
 * starts the inner MapView with the view's own Bundle and sets the view up as the map's location
 * source and click handler. The host must forward its activity lifecycle through the AMapView_
 * methods. Map clicks, marker clicks, screenshots and location fixes are passed out through
 * optional listener fields that stay null until set. A track added with addPolylineInPlayGround is
 * stored in two fields that startMove later reads to animate a car marker along it.
 */
package com.midevo.ccfmx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.midevo.ccfmx.commlib.AssertsHelper;
import com.midevo.ccfmx.commlib.SdkUtils;
import com.midevo.ccfmx.gaode.amap.CCAMapLatLng;
import com.midevo.ccfmx.gaode.amap.CCPolylineOptions;
import com.midevo.ccfmx.gaode.amap.Listener;
import com.midevo.ccfmx.gaode.amap.SensorEventHelper;
import com.midevo.ccfmx.gaode.amap.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CCAMapView extends RelativeLayout implements View.OnClickListener,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        AMap.OnMapScreenShotListener, LocationSource, AMapLocationListener {
    private MapView mapView;
    private AMap aMap;
    /**
     * Bundle owned by this view, not the activity's saved state; onSaveInstanceState writes into
     * it and every later mapView.onCreate call reads the same object back.
     */
    Bundle savedInstanceState = new Bundle();

    private UiSettings mUiSettings;//定义一个UiSettings对象

    private GroundOverlay groundoverlay;

    /**
     * Needed by startMove's move listener to post text updates to the UI thread; it must be set
     * through setSharedActivity before a smooth move starts, because the listener dereferences it
     * without a null check.
     */
    private Activity SharedActivity;

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Handed in by the map in activate and cleared in stopLocation; onLocationChanged only
     * forwards fixes while it is non-null, so clearing it silences the blue dot at once.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private MyLocationStyle myLocationStyle;
    private SensorEventHelper mSensorHelper;
    private Marker mLocMarker;
    private Circle mCircle;
    private boolean mFirstFix = false;
    private Listener.LocationChangedCallbackListener locationChangedCallbackListener = null;
    private TextView mLocationErrText;

    /**
     * Written by addPolylineInPlayGround and read by startMove; a null polyline is how startMove
     * tells that no track has been added yet.
     */
    private Polyline mPolyline_SmoothMove;
    /**
     * The track's points; startMove edits this list in place, and the sliding marker moves along a
     * view backed by it.
     */
    private List<LatLng> mLatLngs_SmoothMove;

    /**
     * Both callbacks return the same shared view from getInfoWindowView; the adapter is installed
     * on the map only when startMove runs, so info windows before that use the map's default look.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };
    /**
     * Application context, used for asset loading and address lookup; it stays valid for as long
     * as the app runs, independent of the activity that holds this view.
     */
    private Context appContext;

    private Listener.MapScreenShotCallbackListener mapScreenShotCallbackListener = null;

    /**
     * Starts true, so marker clicks bounce the marker until the host turns it off.
     */
    private boolean MarkerClickWithJumpPoint = true;

    private Listener.MarkerClickCallbackListener markerClickCallbackListener = null;

    private Listener.MapClickCallbackListener mapClickCallbackListener = null;

    /**
     * Order matters here: the view must be inflated before the map can be fetched, and the map
     * must exist before the camera, location style and listeners are set on it. zoomTo(0) asks for
     * the lowest zoom level, so the map opens zoomed fully out.
     */
    public CCAMapView(Context context){
        super(context);
        appContext = context.getApplicationContext();
        FindView(context);
        CheckAMap();
        mapView.onCreate(savedInstanceState);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(0));
        CheckMyLocation();
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    public void setSharedActivity(Activity activity)
    {
        SharedActivity = activity;
    }




    private void FindView(Context context)
    {
        // The layout and the id are looked up by name at runtime rather than through the generated
        // R class; getIdentifier returns 0 when a name is missing, and inflating with this as root
        // attaches the map layout straight into the view.
        LayoutInflater.from(context).inflate(getResources().getIdentifier("amap_basicmap", "layout", context.getPackageName()),this );
        mapView = findViewById(context.getResources().getIdentifier("map", "id", context.getPackageName()));
    }

    private void CheckAMap()
    {
        // Fetches the map only once; because the constructor calls this, aMap is already set
        // before any public method runs, and the later calls only guard against it being null.
        if (aMap == null)
            aMap = mapView.getMap();
    }

    //地图初始化
    public void AMapView_onCreate()
    {
        // Runs mapView.onCreate a second time on the same Bundle and fetches the map again, then
        // resets the type to the normal map, which undoes any earlier setMapType.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
    }

    //恢复地图
    public void AMapView_onResume()
    {
        mapView.onResume();
    }
    //暂停地图
    public void AMapView_onPause()
    {
        mapView.onPause();
    }

    //保存状态
    public void AMapView_onSaveInstanceState()
    {
        mapView.onSaveInstanceState(savedInstanceState);
    }

    //销毁地图
    public void AMapView_onDestroy()
    {
        // Location is stopped first so the client is destroyed and no more fixes arrive while the
        // MapView is being torn down.
        stopLocation();
        mapView.onDestroy();
    }

    //显示指南针
    public void setCompassEnabled(boolean compassEnabled)
    {
        CheckAMap();
        aMap.getUiSettings().setCompassEnabled(compassEnabled);
    }

    //显示比例尺
    public void setScaleControlsEnabled(boolean scaleControlsEnabled)
    {
        CheckAMap();
        aMap.getUiSettings().setScaleControlsEnabled(scaleControlsEnabled);
    }

    //将地图缩放到指定级别
    public void Zoom(float zoomTo)
    {
        CheckAMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomTo));
    }

    //点击后移动到我的位置
    public void setMyLocationButtonEnabled(boolean MyLocationButtonEnabled)
    {
        CheckAMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(MyLocationButtonEnabled);
    }

    private void CheckMyLocation()
    {
        // Guarded by the null check so the style, the location source and the blue-dot switch are
        // only set up once; enabling the blue dot makes the map call activate on this view.
        if (myLocationStyle == null)
        {
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            // Requests a new blue-dot position every 2000 ms, that is every two seconds.
            myLocationStyle.interval(2000); //设置定位间隔，单位为毫秒。
            aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            aMap.setLocationSource(this);//设置定位资源。
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示默认定位按钮
            aMap.setMyLocationEnabled(true);// 启动显示定位蓝点
        }
    }

    //显示我的位置
    public void ShowMyLocation(float markerIcon)
    {
        CheckMyLocation();
        // The float is passed to defaultMarker as a hue, so it picks the colour of the standard
        // pin used as the location icon.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.defaultMarker(markerIcon));
        myLocationStyle.showMyLocation(true);
        // The changed style only takes effect once it is handed back to the map, which is why
        // every show and hide method ends with setMyLocationStyle.
        aMap.setMyLocationStyle(myLocationStyle);
    }

    //显示我的位置
    public void ShowMyLocation(Bitmap markerIcon)
    {
        CheckMyLocation();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(markerIcon));
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    //显示我的位置
    public void showMyLocation()
    {
        CheckMyLocation();
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    //隐藏我的位置
    public void hideMyLocation()
    {
        CheckMyLocation();
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    //更改我的位置类型
    public void setMyLocationType(int myLocationType)
    {
        CheckAMap();
        // myLocationStyle is already built by the constructor's CheckMyLocation call, so it is
        // non-null here; myLocationType returns the style itself, which lets the call be passed
        // straight to the map.
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(myLocationType));
    }

    //设置位置变化的回调
    public void SerLocationChangedCallbackListener(Listener.LocationChangedCallbackListener value)
    {
        locationChangedCallbackListener = value;
    }

    //设置地图上的文字语言
    public void setMapLanguage(String mapLanguage)
    {
        if (aMap == null)
        {
            aMap = mapView.getMap();
        }
        aMap.setMapLanguage(mapLanguage);
    }

    //设置地图的模式
    //MAP_TYPE_NORMAL 普通地图
    //MAP_TYPE_SATELLITE  卫星地图
    //MAP_TYPE_NAVI 导航地图
    //MAP_TYPE_NIGHT  夜景地图
    //MAP_TYPE_BUS  公交地图
    public void setMapType(int mapType)
    {
        if (aMap == null)
        {
            aMap = mapView.getMap();
        }
        aMap.setMapType(mapType);
    }

    //移动摄像机
    public void moveCamera(double longitude,double latitude,float zoom,float tilt,float bearing)
    {
        // LatLng takes latitude first, so the arguments are swapped from the method's
        // longitude-first order; the same swap appears in each addMarker.
        LatLng latlng = new LatLng(latitude,longitude);
        // moveCamera jumps with no animation; zoom, tilt and bearing are all applied in one camera
        // position.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, zoom, tilt, bearing)));
    }

    //添加一个 Marker
    public void addMarker(double longitude,double latitude,boolean draggable,float markerIcon)
    {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.draggable(draggable);
        // The marker is added first and its icon is set afterward through setIcon, so for a moment
        // it carries the default icon.
        Marker marker = aMap.addMarker(markerOptions);
        // The float is a hue for the standard pin, not an index into a set of icons.
        BitmapDescriptor des = BitmapDescriptorFactory.defaultMarker(markerIcon);
        marker.setIcon(des);
    }

    //添加一个 Marker
    public void addMarker(double longitude,double latitude,boolean draggable,Bitmap markerIcon)
    {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.draggable(draggable);
        Marker marker = aMap.addMarker(markerOptions);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(markerIcon);
        marker.setIcon(des);
    }

    //添加一个 Marker
    public void addMarker(double longitude,
                          double latitude,
                          String title,
                          String snippet,
                          boolean draggable,
                          float markerIcon,
                          boolean showInfoWindow)
    {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title(title);
        markerOptions.snippet(snippet);
        markerOptions.draggable(draggable);
        Marker marker = aMap.addMarker(markerOptions);
        BitmapDescriptor des = BitmapDescriptorFactory.defaultMarker(markerIcon);
        marker.setIcon(des);
        // Only this overload and its Bitmap twin can open the info window, since the two shorter
        // overloads set no title or snippet.
        if(showInfoWindow)
            marker.showInfoWindow();
    }

    //添加一个 Marker
    public void addMarker(double longitude,
                          double latitude,
                          String title,
                          String snippet,
                          boolean draggable,
                          Bitmap markerIcon,
                          boolean showInfoWindow)
    {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title(title);
        markerOptions.snippet(snippet);
        markerOptions.draggable(draggable);
        Marker marker = aMap.addMarker(markerOptions);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(markerIcon);
        marker.setIcon(des);
        if(showInfoWindow)
            marker.showInfoWindow();
    }

    //添加一个地面覆盖物
    public void addOverlayToMap(double longitude,double latitude,Bitmap overlayImage) {
        CheckAMap();
        // Zooms to level 18 centered on the given point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude), 18));
        // The overlay's place on the map comes from these two fixed corner points, not from the
        // longitude and latitude arguments, which only steer the camera.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(39.935029, 116.384377))
                .include(new LatLng(39.939577, 116.388331))
                .build();
        // Anchored at its centre with transparency 0.1, so the image is drawn mostly opaque; the
        // returned overlay is kept in groundoverlay, replacing any earlier one.
        groundoverlay = aMap.addGroundOverlay(new GroundOverlayOptions()
                .anchor(0.5f, 0.5f)
                .transparency(0.1f)
                .positionFromBounds(bounds)
                .image(BitmapDescriptorFactory.fromBitmap(overlayImage)));
    }

    //清除地图上的所有覆盖物
    public void Clear()
    {
        CheckAMap();
        // Removes markers, lines and overlays alike; mPolyline_SmoothMove and mLatLngs_SmoothMove
        // keep their old values, so startMove still runs on the stored points.
        aMap.clear();
    }

    //获取地图截图
    public void getMapScreenShot() {
        // The result comes back asynchronously through onMapScreenShot, which hands it to
        // mapScreenShotCallbackListener.
        aMap.getMapScreenShot(this);
    }

    //添加线条
    public void addPolylineFromLatLng(CCAMapLatLng point,CCPolylineOptions polylineOptions)
    {
        PolylineOptions op = new PolylineOptions();
        // Only the single given point is added to the options, so the resulting polyline has one
        // vertex.
        op.add(new LatLng(point.getLatitude(),point.getLongitude()));
        op.color(polylineOptions.color);
        op.setDottedLine(polylineOptions.isDottedLine);
        op.geodesic(polylineOptions.geodesic);
        op.width(polylineOptions.width);
        op.zIndex(polylineOptions.zIndex);
        aMap.addPolyline(op);
    }

    //添加线条
    public void addPolylineFromLatLngList(List<CCAMapLatLng> points,CCPolylineOptions polylineOptions)
    {
        PolylineOptions op = new PolylineOptions();
        op.color(polylineOptions.color);
        op.setDottedLine(polylineOptions.isDottedLine);
        op.geodesic(polylineOptions.geodesic);
        op.width(polylineOptions.width);
        op.zIndex(polylineOptions.zIndex);

        List<LatLng> latLngs = new ArrayList<>();

        // Each CCAMapLatLng is copied into a LatLng in order; an empty list yields a polyline with
        // no points.
        for(int i=0;i<points.size();i++) {
            latLngs.add(new LatLng(points.get(i).getLatitude(),points.get(i).getLongitude()));
        }
        op.addAll(latLngs);
        aMap.addPolyline(op);
    }


    /**
     * Called by both methods of infoWindowAdapter.
     */
    private View getInfoWindowView(Marker marker) {
        // One layout is built lazily and reused for every marker; each time a window is shown, the
        // marker's own title and snippet are copied in. startMove then writes the distance into it.
        if (infoWindowLayout == null) {
            infoWindowLayout = new LinearLayout(getContext());
            infoWindowLayout.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(getContext());
            snippet = new TextView(getContext());
            title.setTextColor(Color.BLACK);
            snippet.setTextColor(Color.BLACK);
            infoWindowLayout.addView(title);
            infoWindowLayout.addView(snippet);
        }
        title.setText(marker.getTitle());
        snippet.setText(marker.getSnippet());
        return infoWindowLayout;
    }

    /**
     * Built lazily on the first info window and then reused; startMove's move listener writes into
     * title directly, which is why it checks for null first.
     */
    LinearLayout infoWindowLayout;
    TextView title;
    TextView snippet;

    //将运动轨迹添加到地图上
    public void addPolylineInPlayGround(List<CCAMapLatLng> points)
    {
        // A new list replaces the previous track on every call, so startMove always works on the
        // latest one.
        mLatLngs_SmoothMove = new ArrayList<>();
        int i;
        for(i=0;i<points.size();i++) {
            mLatLngs_SmoothMove.add(new LatLng(points.get(i).getLatitude(),points.get(i).getLongitude()));
        }

        List<Integer> colorList = new ArrayList<Integer>();
        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();

        // Three opaque colours, green, yellow and red, written as alpha then red, green and blue.
        int[] colors = new int[]{Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
        List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
        textureList.add(BitmapDescriptorFactory.fromBitmap(AssertsHelper.getImageFromAssetsFile(appContext,"custtexture.png")));
        List<Integer> texIndexList = new ArrayList<Integer>();
        texIndexList.add(0);//对应上面的第0个纹理
        texIndexList.add(1);
        texIndexList.add(2);
        Random random = new Random();

        // Fills one random colour and one texture per point.
        for(i = 0; i < mLatLngs_SmoothMove.size(); i++) {
            colorList.add(colors[random.nextInt(3)]);
            bitmapDescriptors.add(textureList.get(0));
        }

        // The drawn line uses the asset texture, gradient mode and a width of 18; the returned
        // polyline is kept so startMove can tell a track exists.
        mPolyline_SmoothMove = aMap.addPolyline(new PolylineOptions()
                        .setCustomTexture(BitmapDescriptorFactory.fromBitmap(AssertsHelper.getImageFromAssetsFile(appContext,"custtexture.png")))
                        .addAll(mLatLngs_SmoothMove)
                        .useGradient(true)
                        .width(18));

        // The bounds span every point of the track, so the camera fits all of it.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : mLatLngs_SmoothMove) builder.include(p);
        LatLngBounds bounds = builder.build();
        // Padding 100 leaves a 100-pixel margin around the fitted track; the camera change is
        // animated rather than instant.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    //开始运动
    public void startMove()
    {
        // Does nothing until addPolylineInPlayGround has run at least once.
        if(mPolyline_SmoothMove != null)
        {
            List<LatLng> points = mLatLngs_SmoothMove;

            // Same rule as when the track was added: the bounds span every point. This method uses
            // padding 50 rather than 100.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng p : points) builder.include(p);
            LatLngBounds bounds = builder.build();

            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            //设置平滑移动的图标
            final SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(AssertsHelper.getImageFromAssetsFile(appContext,"icon_car.png")));
            // Reading index 0 needs at least one point; an empty track makes get(0) throw.
            LatLng drivePoint = points.get(0);
            // Finds the track point nearest the start point and overwrites it with the start
            // point, so the marker begins exactly there. This writes into mLatLngs_SmoothMove
            // itself, so calling this method again works on the changed list.
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
            points.set(pair.first, drivePoint);
            // subList is a view backed by mLatLngs_SmoothMove, not a copy; later changes to that
            // list show up in the points the marker is sliding along.
            List<LatLng> subList = points.subList(pair.first, points.size());
            //设置滑动的轨迹坐标点
            smoothMarker.setPoints(subList);
            //设置滑动的总时间
            smoothMarker.setTotalDuration(40);

            // The adapter is set before showInfoWindow so the car's window is the shared layout
            // that the move listener later updates.
            aMap.setInfoWindowAdapter(infoWindowAdapter);
            smoothMarker.getMarker().showInfoWindow();
            //设置移动的监听事件
            smoothMarker.setMoveListener(
                    new SmoothMoveMarker.MoveListener() {
                        @Override
                        public void move(final double distance) {
                            // The listener is called from the smooth-move code rather than from a
                            // UI event, so the text update is posted to the UI thread through
                            // SharedActivity.
                            SharedActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (infoWindowLayout != null && title != null) {
                                        // The distance is cut down to whole metres by the int
                                        // cast, for example 153.8 shows as 153.
                                        title.setText("距离终点还有： " + (int) distance + "米");
                                    }
                                }
                            });
                        }
                    });

            smoothMarker.startSmoothMove();
        }
    }



    public void SetMapScreenShotCallbackListener(Listener.MapScreenShotCallbackListener value)
    {
        mapScreenShotCallbackListener = value;
    }

    public boolean GetMarkerClickWithJumpPoint()
    {
        return MarkerClickWithJumpPoint;
    }

    public void SetMarkerClickWithJumpPoint(boolean aValue)
    {
        MarkerClickWithJumpPoint = aValue;
    }

    public void SetMarkerClickCallbackListener(Listener.MarkerClickCallbackListener value)
    {
        markerClickCallbackListener = value;
    }

    /**
     * Bounces a marker into place: it starts 100 pixels above its real position and falls back to
     * it over 1500 ms.
     */
    private void jumpPoint(final Marker marker) {
        // A Handler built with no arguments uses the looper of the calling thread, so every frame
        // runs on the thread that handled the click.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // Screen y grows downward, so an offset of -100 moves the point 100 pixels up before it is
        // turned back into a LatLng.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time over duration gives a fraction, for example 750 ms gives 0.5, which
                // the bounce curve reshapes so the marker drops and then rebounds.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Blends between the raised start and the real position: t of 0 places the marker
                // at startLatLng and t of 1 places it back at markerLatlng.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Frames repeat every 16 ms, about 60 per second; the bounce curve reaches about 1
                // once elapsed hits the duration, which ends the loop with the marker at or next
                // to its real position.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    // 对marker标注点点击响应事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Both the bounce and the callback are skipped when no map is set.
        if (aMap != null)
        {
            if(MarkerClickWithJumpPoint)
            {
                jumpPoint(marker);
            }
            LatLng markerLatlng = marker.getPosition();
            if(markerClickCallbackListener != null)
            {
                // The marker's position is read before the bounce has moved it, so the callback
                // gets its real place, passed longitude first.
                markerClickCallbackListener.OnMarkerClickCallback(markerLatlng.longitude,markerLatlng.latitude,marker.getTitle(),marker.getSnippet());
            }
        }
        // Returning true marks the click as handled, so the map's own default marker-click
        // behaviour does not run.
        return true;
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        try {
            // A null bitmap or an unset listener drops the screenshot silently; any exception
            // thrown by the listener is caught and printed here so it does not reach the map's
            // caller.
            if(bitmap != null && mapScreenShotCallbackListener != null)
            {
                mapScreenShotCallbackListener.OnMapScreenShotCallback(
                        bitmap
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {

    }

    public void SetMapClickCallbackListener(Listener.MapClickCallbackListener value)
    {
        mapClickCallbackListener = value;
    }

    @Override
    public void onMapClick(LatLng point) {
        if(mapClickCallbackListener != null)
        {
            // Passes the tapped point longitude first, the same order the rest of this view uses.
            mapClickCallbackListener.OnMapClickCallback(point.longitude,point.latitude);
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is only built while none exists,
        // so a repeated activate does not start a second client.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位。
     */
    @Override
    public void deactivate() {
        stopLocation();
    }

    /**
     * 定位回调方法。
     *
     * @param amapLocation 回调的定位信息。
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error fields default to 0 and null and are only filled when a location object arrived.
        int ErrorCode = 0;
        String ErrorInfo = null;
        String LocationDetail = null;
        if(amapLocation!=null){
            ErrorCode = amapLocation.getErrorCode();
            ErrorInfo = amapLocation.getErrorInfo();
            LocationDetail = amapLocation.getLocationDetail();
        }
        // A null location or a cleared mListener drops the fix entirely; neither the blue dot nor
        // the callback hears of it.
        if (mListener!=null && amapLocation !=null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Only fixes with error code 0 move the blue dot and reach the callback.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                if(locationChangedCallbackListener != null)
                {
                    int LocationType = amapLocation.getLocationType();
                    double Longitude = amapLocation.getLongitude();
                    double Latitude = amapLocation.getLatitude();
                    float Accuracy = amapLocation.getAccuracy(); //获取定位精度
                    String Provider = amapLocation.getProvider();
                    float Speed = amapLocation.getSpeed();
                    float Bearing = amapLocation.getBearing();
                    int Satellites = amapLocation.getSatellites();
                    String Country = amapLocation.getCountry(); //国家信息
                    String Province = amapLocation.getProvince(); //省信息
                    String City = amapLocation.getCity(); //城市信息
                    String CityCode = amapLocation.getCityCode(); //城市编码
                    String District = amapLocation.getDistrict(); //城区信息
                    String AdCode = amapLocation.getAdCode(); //区域编码
                    String Address = amapLocation.getAddress(); //地址信息
                    String PoiName = amapLocation.getPoiName(); //兴趣点信息
                    // The fix time is turned into a text date in the pattern given here before it
                    // is passed on.
                    String LocationTime = SdkUtils.formatUTC(amapLocation.getTime(), "yyyy-MM-dd HH:mm:ss");//定位时间
                    //获取一次定位质量报告
                    boolean isWifiAble = amapLocation.getLocationQualityReport().isWifiAble(); //是否wifi打开
                    String wifiAbleText = "";
                    if (amapLocation.getLocationQualityReport().isWifiAble()) {
                        wifiAbleText = "开启";
                    } else {
                        wifiAbleText = "关闭";
                    }
                    int GPSStatus = amapLocation.getLocationQualityReport().getGPSStatus(); //获取GPS的状态
                    // The raw GPS status code and a text form from Util are both passed, so the
                    // receiver can use either.
                    String GPSStatusString = Util.getGPSStatusString(amapLocation.getLocationQualityReport().getGPSStatus());

                    locationChangedCallbackListener.OnLocationChangedCallback(ErrorCode,ErrorInfo,LocationDetail,
                            LocationType,
                            Longitude,
                            Latitude,
                            Accuracy,
                            Provider,
                            Speed,
                            Bearing,
                            Satellites,
                            Country,
                            Province,
                            City,
                            CityCode,
                            District,
                            AdCode,
                            Address,
                            PoiName,
                            LocationTime,
                            isWifiAble,
                            wifiAbleText,
                            GPSStatus,
                            GPSStatusString
                    );
                }
            } else {
                // A failed fix is logged under the AmapErr tag and is not passed to any listener.
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }
    }

    public void getAddress(CCAMapLatLng latLonPoint,Listener.GetAddressCallbackListener getAddressCallbackListener)
    {
        // Delegates the lookup to CCAMap with the application context; the answer arrives through
        // the given listener.
        CCAMap.getAddress(appContext,latLonPoint,getAddressCallbackListener);
    }

    /**
     * 停止定位。
     */
    public void stopLocation() {
        // The listener is cleared before the client stops, so any fix that still arrives is
        // dropped by onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is destroyed and then set to null, so the next activate builds a new one
            // from scratch.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Colours packed with alpha first: 180 out of 255 is about 71 percent opaque, and 10 is nearly
     * transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
}
