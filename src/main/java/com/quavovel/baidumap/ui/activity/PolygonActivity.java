/*
 * Lets the user draw a polygon fence on an AMap map by tapping vertices, dragging them, undoing
 * the last one or resetting them all, and then hands the shape to PolygonSettingActivity. Setup
 * runs in initData: the lists are created, the map is centred on the lat/lon extras with a
 * location marker, listeners are attached and, if a positive fenceId was passed, the saved fence
 * is fetched and drawn as editable vertices. The vertices list and vertexMarkers stay
 * index-aligned, and each marker's zIndex holds its index, which the drag handler uses to replace
 * the matching vertex. A toggle button starts or stops a one-shot location request once location
 * permission is granted.
 */
package com.quavovel.baidumap.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import app.base.BaseActivity;
import app.ui.binding.MapBinding;
import app.model.TrackInfo;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.PermissionHelper;
import app.common.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 类描述：绘制多边形围栏界面
 */
public class PolygonActivity extends BaseActivity{
    
    private MapBinding binding;
    private AMapLocationClient locationClient = null;


    private AMap map;

    private Polygon polygon;
    /**
     * One marker per vertex, in the same order as vertices, so undo can pop the last of both
     * together.
     */
    private ArrayList<Marker> vertexMarkers;
    /**
     * The polygon being edited; its order is the drawing order and is what goFence serialises.
     */
    private ArrayList<LatLng> vertices;
    /**
     * Toggle state for the locate button: true while a location client has been started and not
     * yet stopped from the button.
     */
    private boolean locating = false;
    /**
     * Initial centre as strings from the launching intent; they must parse as decimals or initMap
     * and addLocationMarker throw.
     */
    private String lat,lon;

    private ArrayList<LatLng> serverPoints;//服务器上已保存的围栏点
    private TrackInfo fenceInfo;//固定电子围栏的信息
    /**
     * Zero (the intent default) means a new fence, so nothing is loaded.
     */
    private int fenceId;

    private PreferenceStore prefs;


    private void initListeners() {
        binding.title.setLeftbtnClickListener(v -> { onBackClick(v); });
        binding.title.showRightText();
        binding.title.setRightText("重置");
        binding.title.setRightBtnClickListener(v -> { onClearClick(v); });

        map.addOnMapClickListener(point -> onMapClick(point));
        //地图覆盖物拖动listener
        AMap.OnMarkerDragListener markerDragListener = new AMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDragStart(Marker arg0) {
            }
            // The marker's zIndex was set to its vertex index in addVertexMarker, so after a drag
            // the vertex at that index is replaced in place and the shape is rebuilt. For example,
            // dragging the marker with zIndex 2 swaps vertices[2] for its new position.
            @Override
            public void onMarkerDragEnd(Marker dragMarker) {
                //拖动结束后，修改点vertices，并多边形重绘图多边形
                vertices.remove((int)dragMarker.getZIndex());
                vertices.add((int)dragMarker.getZIndex(), dragMarker.getPosition());
                redrawPolygon(vertices);

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }
        };
        map.setOnMarkerDragListener(markerDragListener);

        binding.buttonFirst.setOnClickListener(v -> { onLocationClick(v); });

        binding.buttonSecond.setOnClickListener(v -> { onUndoClick(v); });
        binding.textFirst.setOnClickListener(v -> { onFenceClick(v); });

    }


    /**
     * Marks the starting position with a bottom-anchored, non-draggable icon, so it never reaches
     * the drag handler and is not in vertexMarkers, which keeps reset and undo from removing it.
     */
    private void addLocationMarker() {

        final LatLng COLOR_POS = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        MarkerOptions option1 = new MarkerOptions();
        option1.position(COLOR_POS).anchor(0.5f, 1);
        option1.draggable(false);
        final Bitmap bitmap_color = BitmapFactory.decodeResource(
                getResources(), DrawableIds.location_marker);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap_color);
        option1.icon(bitmapDescriptor);
        option1.setFlat(false);
        map.addMarker(option1);
    }

    /* 添加Marker */
    private void addVertexMarker(LatLng point, int id) {
        MarkerOptions templateMarker = new MarkerOptions();
        // The caller passes the vertex's list index as id, so zIndex doubles as the lookup key in
        // onMarkerDragEnd.
        templateMarker.position(point).anchor(0.5f, 1).zIndex(id);//点的位置，居中，底部，Marker id作为ZIndex
        templateMarker.draggable(true);//点可拖动
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.vertex_marker));
        templateMarker.icon(bitmapDescriptor);
        Marker marker = map.addMarker(templateMarker);
        vertexMarkers.add(marker);
    }

    /**
     * Keeps at most one polygon overlay by removing the previous one before adding a new one built
     * from positions.
     */
    private void redrawPolygon(ArrayList<LatLng> positions) {
        if (polygon != null) {
            polygon.remove();
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(positions);
        polygonOptions.strokeWidth(15)
                .strokeColor(Color.argb(255, 73, 165, 254))
                .fillColor(Color.argb(100, 158, 230, 252));
        polygon = map.addPolygon(polygonOptions);
    }

    /**
     * Configures a single high-accuracy fix (once-location) with a 30000 ms network timeout; the
     * 2000 ms interval only matters for continuous mode.
     */
    private AMapLocationClientOption createLocationOption(){
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
        option.setGpsFirst(false);//设置是否gps优先
        option.setHttpTimeOut(30000);//设置网络请求超时时间
        option.setInterval(2000);//设置定位间隔
        option.setNeedAddress(true);//设置是否返回逆地理地址信息
        option.setOnceLocation(true);//设置是否单次定位
        option.setOnceLocationLatest(true);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        option.setSensorEnable(false);//设置是否使用传感器
        option.setWifiScan(true); //设置是否开启wifi扫描
        option.setLocationCacheEnable(true); //设置是否使用缓存定位
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return option;
    }

    /**
     * Expects a non-empty list; zoomToSpan checks the size before calling.
     */
    private LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(int i=0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        return builder.build();
    }
    /**
     * Any earlier client is destroyed first so only one is live. If creation or start throws, the
     * toggle and its button image are set back to off.
     */
    private void startLocating(){
        try {
            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
            }
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption locationOpetion = createLocationOption();
            locationClient.setLocationOption(locationOpetion);
            map.setMyLocationEnabled(true);
            locationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
            locating = false;
            binding.buttonFirst.setBackgroundResource(DrawableIds.locate_off);
        }
    }
    /**
     * Fetches the saved fence by fenceId and vipId from preferences, then parses datas into a
     * TrackInfo. A result other than 1 shows the server's msg, and a network error just closes the
     * progress dialog.
     */
    private void loadFence() {
        showProgressDialog("加载中");
            String vipid = prefs.getString("vid");
        String url = AppConfig.getBaseUrl() + "/tbtermpolygon/getById";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(fenceId));
        params.put("vipId", vipid);
        // 加密因子
        params.put("jm", AppUtils.secretStr(new String[]{vipid}));

        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("fence:"+response);
                        dismissProgressDialog();
                        JSONObject oj = JSON.parseObject(response);
                        int result = oj.getIntValue("result");
                        if (result == 1) {
                            String datas = oj.getString("datas");
                            fenceInfo = JSON.parseObject(datas,TrackInfo.class);

                            if(fenceInfo!=null){
                                //将固定的电子围栏显示在地图上
                                String lonlats = fenceInfo.getLonlattwo();//经纬度以分号分隔、经度在前
                                // Splitting on commas gives one pair per point, and each pair is
                                // split on ';' with longitude first. For example,
                                // "116.4;39.9,116.5;39.9" yields LatLng(39.9,116.4) and
                                // LatLng(39.9,116.5).
                                String [] lonlatsArr = lonlats.split(",");
                                for(int i=0;i<lonlatsArr.length;i++){
                                    String lonlatstrArr [] = lonlatsArr[i].split(";");
                                    LatLng tempoint = new LatLng(Double.parseDouble(lonlatstrArr[1]), Double.parseDouble(lonlatstrArr[0]));
                                    serverPoints.add(tempoint);
                                    // The marker index i matches the point's position, so once
                                    // serverPoints is copied into vertices below, drag and undo
                                    // line up with the loaded shape.
                                    addVertexMarker(tempoint, i);
                                    redrawPolygon(serverPoints);
                                }
                                // Copying into vertices makes the loaded fence editable like
                                // hand-drawn points.
                                vertices.addAll(serverPoints);
                                //地图缩放，包含serverpoints
                                zoomToSpan();
                            }
                        }else{
                            showToast(oj.getString("msg"));
                        }
                    }
                });
    }
    /**
     * Reads the required lat and lon extras, centres the camera on them at zoom 16 and places the
     * location marker; the built-in zoom buttons are hidden in favour of the custom zoomControl
     * bound to the map view.
     */
    private void initMap(Intent intent) {
        map = binding.map.getMap();
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        LatLng loc = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));


        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(loc, 16f);
        map.animateCamera(cu);
        binding.zoomControl.setMapView(binding.map);
        addLocationMarker();
    }

    @Override
    protected View createContentView() {
        binding = MapBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        binding.map.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this,"CarGps");
        vertices = new ArrayList<LatLng>();
        vertexMarkers = new ArrayList<Marker>();
        serverPoints = new ArrayList<LatLng>();
        fenceId = intent.getIntExtra("fenceId",0);
        initMap(intent);
        initListeners();
        if(fenceId>0){
            loadFence();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    /**
     * Stops and releases the location client if one exists, so no request outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.map.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.map.onPause();
    }

    /**
     * Fits the camera to the loaded fence with 200 px padding. It does nothing when no fence was
     * loaded or after reset, since serverPoints is then empty.
     */
    public void zoomToSpan() {
        if (serverPoints != null && serverPoints.size() > 0) {
            if (map == null) {
                return;
            }
            LatLngBounds bounds = buildBounds(serverPoints);
            CameraUpdate cu= CameraUpdateFactory
                    .newLatLngBounds(bounds,200);
            map.moveCamera(cu);

        }
    }
    private void onBackClick(View view){
        finish();
    }
    /**
     * Removes the overlay and every vertex marker and empties both point lists, so the next tap
     * starts again at index 0. fenceInfo is kept, so a fence redrawn after reset is still sent
     * with the loaded fence's id and settings.
     */
    private void onClearClick(View view){
        if(polygon!=null){
            polygon.remove();
        }
        vertices.clear();
        serverPoints.clear();
        for(Marker marker:vertexMarkers){
            marker.remove();
        }

        vertexMarkers.clear();
    }
    /**
     * The new vertex's index is size minus one; for example, the third tap gets index 2 and is the
     * first to produce a polygon, since fewer than 3 points are not drawn.
     */
    private void onMapClick(LatLng point){
        vertices.add(point);
        addVertexMarker(point, vertices.size()-1);
        if (vertices.size() >= 3) {
            redrawPolygon(vertices);
        }
    }
    private void onLocationClick(View view){
        getLocation();
    }
    private void onUndoClick(View view){
        doPointBack();
    }
    private void onFenceClick(View view){
        goFence();
    }
    /**
     * 关闭对话框并申请定位权限
     */
    private void onPermissionDialogConfirm(Dialog dialog, View view) {
        dialog.dismiss();

        String[] mPermissionList = new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        PermissionHelper permissionHelper = new PermissionHelper(PolygonActivity.this);
        permissionHelper.checkPermissions(100, mPermissionList);
    }

    /**
     * Pops the last marker and the last vertex together, keeping the lists aligned. With 3 or more
     * points left the shape is redrawn; otherwise the overlay is removed and the field is nulled.
     */
    public void doPointBack() {
        if (vertexMarkers.size() > 0) {
            vertexMarkers.get(vertexMarkers.size() - 1).remove();
            vertexMarkers.remove(vertexMarkers.size() - 1);
            vertices.remove(vertices.size() - 1);
            if (vertices.size() >= 3) {
                redrawPolygon(vertices);
            } else {
                if (polygon != null) {
                    polygon.remove();
                    polygon = null;
                }
            }
        }
    }

    /**
     * Only coarse location is checked. Without it, an explanatory dialog is shown whose confirm
     * button starts the permission request, and nothing is toggled yet.
     */
    public void getLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
             /*
                 1.首先检查权限的状态
                 2.允许的话，执行定位
                 3.不允许的话 提示功能不可用
              */

            // 弹出一个框，说明定位功能需要位置权限
            final Dialog permissionDialog = myShowDialog(LayoutIds.dialog_permission);
            TextView title = (TextView) permissionDialog.findViewById(ViewIds.dialog_message);
            title.setText("此功能需收集您的位置信息来判断您所处的地点，若您选择不开启定位功能，将不能查看当前手机所在位置。");
            ImageButton header_close = (ImageButton) permissionDialog.findViewById(ViewIds.dialog_close);
            header_close.setOnClickListener(v -> {
                permissionDialog.dismiss();
            });
            TextView btn_ok = (TextView) permissionDialog.findViewById(ViewIds.dialog_confirm);
            btn_ok.setOnClickListener(v -> onPermissionDialogConfirm(permissionDialog,v));
            return;
        }

        // 切换定位状态
        if (locating) {
            locating = false;
            binding.buttonFirst.setBackgroundResource(DrawableIds.locate_off);
            map.setMyLocationEnabled(false);
            locationClient.stopLocation();

            zoomToSpan();
        } else {
            locating = true;
            binding.buttonFirst.setBackgroundResource(DrawableIds.locate_on);
            // A new client is created on each switch-on; a failure there is printed and
            // locating is switched back off.
            startLocating();
        }
    }

    /**
     * Serialises each vertex as longitude;latitude with five decimals in US locale, joined by
     * commas. For example, (lat 39.9, lon 116.4) and (lat 39.91, lon 116.41) give
     * "116.40000;39.90000,116.41000;39.91000" once the trailing comma is cut.
     */
    public void goFence() {
        String latlonstr = "";
        for(LatLng ll:vertices){
            latlonstr += String.format(Locale.US,"%.5f",ll.longitude)+";"+String.format(Locale.US,"%.5f",ll.latitude)+",";
        }
        // At least 3 vertices are required before moving on; otherwise only a toast is shown and
        // this screen stays open.
        if(vertices.size()>=3){
            latlonstr = latlonstr.substring(0,latlonstr.length()-1);
            Intent intent = new Intent(this, PolygonSettingActivity.class);
            intent.putExtra("latlon",latlonstr);
            intent.putExtra("firstlon", String.valueOf(vertices.get(0).longitude));
            intent.putExtra("firstlat", String.valueOf(vertices.get(0).latitude));
            // When editing a loaded fence, its device list, aco, name and id are passed on so the
            // next screen can update that fence rather than create one.
            if(fenceInfo!=null){
                intent.putExtra("snList",fenceInfo.getSn());
                intent.putExtra("aco",fenceInfo.getAco());
                intent.putExtra("wlname",fenceInfo.getWlname());
                intent.putExtra("fenceId",fenceInfo.getId());
            }
            intent.putExtra("flag","0");
            startActivity(intent);
            finish();
        }else{
            showToast("请点击地图画出围栏区域!");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限已授予时切换定位状态
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (locating) {
                locating = false;
                binding.buttonFirst.setBackgroundResource(DrawableIds.locate_off);
                map.setMyLocationEnabled(false);
                locationClient.stopLocation();

                zoomToSpan();
            } else {
                locating = true;
                binding.buttonFirst.setBackgroundResource(DrawableIds.locate_on);
                startLocating();
            }

        }
    }
}
