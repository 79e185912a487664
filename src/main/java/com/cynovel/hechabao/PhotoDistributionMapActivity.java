/*
 * Shows a report parcel's photos as markers on a raster tile map, with a horizontal strip of the
 * same photos below it. The parcel comes from the shared application object, and nothing is drawn
 * until the map finishes loading asynchronously. Each photo gets a marker rotated to its compass
 * heading. A separate highlight marker follows the photo chosen through the strip's location
 * action, and the camera moves to it. Choosing a photo's view action hands it over through the
 * application object and opens a preview screen. The activity forwards lifecycle calls to the
 * MapView and clears the shared photo and parcel when destroyed.
 */
package com.cynovel.hechabao;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovel.hechabao.adapter.PhotoAdapter;
import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerView;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.ArrayList;
import java.util.List;

public class PhotoDistributionMapActivity extends BaseActivity {
    private static final String DEFAULT_MAP_STYLE = "mapbox://styles/mapbox/streets-v10";
    private ImageButton btn_back = null;
    private MyApplicaiton myApplicaiton = null;
    private ReportParcelBean reportParcelBean = null;
    /**
     * Starts as an empty list for the first adapter, and is replaced by the parcel's own photo
     * list once the map is ready; the click listeners index into it by position.
     */
    private List<PhotoBean> photoBeanList = new ArrayList<>();
    private MapView mapView = null;
    private MapboxMap mapboxMap = null;
    private RecyclerView recyclerView = null;
    private PhotoAdapter photoAdapter = null;
    private Feature feature = null;
    /**
     * Holds the highlight marker currently on the map, so a new selection can remove it before
     * adding the next one.
     */
    private MarkerView marker_inter = null;
    private FeatureCollection featureCollection = null;

    /**
     * An anchor of 0.5, 0.5 centres each icon on its photo's coordinates, so the compass rotation
     * turns the icon around that point.
     */
    private float anchorX = 0.5f; // 锚点的X坐标
    private float anchorY = 0.5f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Mapbox instance must be initialised with the access token before the layout that
        // contains the MapView is inflated.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        setContentView(R.layout.activity_photo_distribution_map);
        myApplicaiton = (MyApplicaiton) getApplication();

        initView();


        mapView = (MapView) findViewById(R.id.mapView);
        // MapView needs the activity's lifecycle calls forwarded, starting with onCreate and the
        // saved state; the overrides below forward the rest.
        mapView.onCreate(savedInstanceState);
        // All map setup, markers and adapter wiring happen in this callback, so before the map is
        // ready the strip shows the empty adapter from initView.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mapboxMap.getUiSettings().setLogoEnabled(false);

                mapboxMap.getUiSettings().setLogoEnabled(false);
                mapboxMap.getUiSettings().setAttributionEnabled(false);
                mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
                mapboxMap.getUiSettings().setRotateVelocityAnimationEnabled(false);
                mapboxMap.getUiSettings().setDoubleTapGesturesEnabled(false);

                mapboxMap.addImage("icon_id", BitmapFactory.decodeResource(PhotoDistributionMapActivity.this.getResources(), R.mipmap.accor));

                // The tile URL uses the {z}, {y} and {x} placeholders, which the map fills in for
                // each tile request.
                TileSet tileSet = new TileSet("tileset", "https://t0.tianditu.gov.cn/img_w/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=img&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles&TILEMATRIX={z}&TILEROW={y}&TILECOL={x}&tk=YOUR_TIANDITU_KEY");
                tileSet.setMinZoom(0.0f);

                // Caps zooming at level 17; the camera moves below use level 15, which stays under
                // this cap.
                mapboxMap.setMaxZoomPreference(17);

                // Registers 256-pixel raster tiles under the source id "web-map-source". The layer
                // added next refers to that id, so the source must be added first.
                RasterSource rasterSource = new RasterSource("web-map-source", tileSet, 256);

                mapboxMap.addSource(rasterSource);

                RasterLayer rasterLayer = new RasterLayer("web-map-layer", "web-map-source");
                mapboxMap.addLayer(rasterLayer);



                if (myApplicaiton != null) {
                    reportParcelBean = myApplicaiton.getReportParcel();

                    // Markers and the strip are built only when a parcel exists and has at least
                    // one photo. This check also keeps the later get(0) in range.
                    if (reportParcelBean != null && reportParcelBean.getPhotos().size() > 0) {
                       photoBeanList = reportParcelBean.getPhotos();

                       for(int i=0;i<photoBeanList.size();i++)
                       {

                           PhotoBean photoBean = photoBeanList.get(i);

                           // Every photo gets a plain marker at its latitude and longitude,
                           // rotated by its compass value in degrees.
                           MarkerViewOptions markerViewOptions = new MarkerViewOptions()
                                   .position((new LatLng(photoBean.getLat(), photoBean.getLng())))
                                   .anchor(anchorX, anchorY)
                                   .rotation(photoBean.getCompass())
                                   .icon(IconFactory.getInstance(PhotoDistributionMapActivity.this).fromResource(R.mipmap.accor));

                           markerViewOptions.getMarker();

                           mapboxMap.addMarker(markerViewOptions);
                       }


                        // Replaces the empty adapter from initView with one backed by the parcel's
                        // photos.
                        photoAdapter = new PhotoAdapter(PhotoDistributionMapActivity.this, photoBeanList);
                        recyclerView.setAdapter(photoAdapter);
                        photoAdapter.notifyDataSetChanged();

                        // The first photo is highlighted at start with the second icon, drawn as
                        // an extra marker on top of its plain marker.
                        PhotoBean photoBean = photoBeanList.get(0);

                        MarkerViewOptions markerViewOptions_1 = new MarkerViewOptions()

                                .position(new LatLng(photoBean.getLat(), photoBean.getLng()))
                                .anchor(anchorX, anchorY)
                                .rotation(photoBean.getCompass())
                                .icon(IconFactory.getInstance(PhotoDistributionMapActivity.this).fromResource(R.mipmap.accor2));

                        marker_inter = markerViewOptions_1.getMarker();

                        mapboxMap.addMarker(markerViewOptions_1);

                        // Moves the camera to the highlighted photo at zoom 15, with no bearing or
                        // tilt, over 1000 ms. Both animation callbacks are empty.
                        CameraPosition position = new CameraPosition.Builder()
                                .target(new LatLng(photoBean.getLat(), photoBean.getLng()))
                                .zoom(15)
                                .bearing(0)
                                .tilt(0)
                                .build();
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position),1000,new MapboxMap.CancelableCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });


                        // The index comes from the adapter and is used directly on photoBeanList,
                        // which backs that adapter, so the two stay aligned.
                        photoAdapter.setOnItemLocationListener(new PhotoAdapter.onItemLocationListener() {
                            @Override
                            public void onLocationClick(int index) {
                                PhotoBean photoBean = photoBeanList.get(index);
                                // Both branches add the same highlight marker; the only difference
                                // is that an existing highlight is removed first, so at most one
                                // highlight marker is added at a time.
                                if(marker_inter!=null)
                                {
                                    mapboxMap.removeMarker(marker_inter);

                                    MarkerViewOptions markerViewOptions_1 = new MarkerViewOptions()
                                            .position(new LatLng(photoBean.getLat(), photoBean.getLng()))
                                            .anchor(anchorX, anchorY)
                                            .rotation(photoBean.getCompass())
                                            .icon(IconFactory.getInstance(PhotoDistributionMapActivity.this).fromResource(R.mipmap.accor2));

                                    marker_inter = markerViewOptions_1.getMarker();
                                    mapboxMap.addMarker(markerViewOptions_1);

                                }
                                else
                                {
                                    MarkerViewOptions markerViewOptions_1 = new MarkerViewOptions()
                                            .position(new LatLng(photoBean.getLat(), photoBean.getLng()))
                                            .anchor(anchorX, anchorY)
                                            .rotation(photoBean.getCompass())
                                            .icon(IconFactory.getInstance(PhotoDistributionMapActivity.this).fromResource(R.mipmap.accor2));

                                    marker_inter = markerViewOptions_1.getMarker();
                                    mapboxMap.addMarker(markerViewOptions_1);
                                }

                                CameraPosition position = new CameraPosition.Builder()
                                        .target(new LatLng(photoBean.getLat(), photoBean.getLng()))
                                        .zoom(15)
                                        .bearing(0)
                                        .tilt(0)
                                        .build();
                                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position),1000,new MapboxMap.CancelableCallback() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });

                            }
                        });


                        // Stores the chosen photo in the application object before starting the
                        // preview screen, which can then read it from there.
                        photoAdapter.setOnItemViewListener(new PhotoAdapter.onItemViewListener() {
                            @Override
                            public void onViewClick(int position) {
                                PhotoBean photoBean = photoBeanList.get(position);
                                myApplicaiton.setPhoto(photoBean);
                                Intent intent=new Intent();
                                intent.setClass(PhotoDistributionMapActivity.this,PhotoPreviewNoRephotoActivity.class);
                                startActivity(intent);
                            }
                        });



                    }

                }

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This adapter wraps the still-empty list and has no listeners yet; onMapReady replaces it
        // once photos are available.
        photoAdapter = new PhotoAdapter(this, photoBeanList);
        recyclerView.setAdapter(photoAdapter);
    }


    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the map is destroyed, the photo and parcel held by the application are set to
        // null, so a later screen that reads them gets null rather than this parcel.
        mapView.onDestroy();
        feature = null;
        marker_inter = null;
        myApplicaiton.setPhoto(null);
        myApplicaiton.setReportParcel(null);
    }
}
