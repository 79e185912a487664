/*
 * Runs as a started, unbound Android service that listens to the GPS provider for location fixes
 * and satellite status. Every result is published as extras on one Intent that is reused and
 * broadcast with a fixed action, so each broadcast also carries the extras left by earlier ones.
 * onCreate registers both listeners only when a location permission is held, and onDestroy removes
 * them. A fix writes its coordinates and then reverse-geocodes them on a worker thread. The
 * address broadcast is posted back to the main thread. Satellite events count the satellites seen
 * and those used in the fix.
 */
package com.cynovel.hechabao.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationService extends Service implements LocationListener, GpsStatus.Listener {
    private LocationManager locationManager;
    private Geocoder geocoder = null;        // 地址解析
    private List<Address> gpsAddressList = null;
    /**
     * Written on the geocoding thread. It keeps the last successful address when a later lookup
     * fails or finds nothing, and it stays null until the first success.
     */
    public String address = null;   //解析得到的实时地址
    /**
     * Both satellite lists are rebuilt on each satellite-status event, and only their sizes leave
     * the service.
     */
    private List<GpsSatellite> getGpsSatelliteList = new ArrayList<>();
    private List<GpsSatellite> usedGpsSatelliteList = new ArrayList<>();
    /**
     * Shared by every callback. Extras are overwritten key by key and never cleared, so a
     * GpsStatus text stays in later location broadcasts.
     */
    private Intent myIntent = null;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service must be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the incoming
        // intent is not read.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        myIntent = new Intent();
        // Receivers must filter on this action string to get any of the broadcasts.
        myIntent.setAction("com.cynovel.hechabao.LocationService");

        // 地址解析
        geocoder = new Geocoder(this);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // 检查定位权限是否获得
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either permission no listener is registered, so the service stays alive but
            // never broadcasts.
            return;                             // 若没有此权限，直接返回
        }

        // 判断当前GPS状态
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        System.out.println("222333" + gpsEnabled);
        System.out.println();

        // Either branch stores false, so GPSEnable becomes true only when onLocationChanged
        // receives a fix.
        if (gpsEnabled) {
            myIntent.putExtra("GPSEnable", false);
        } else {
            myIntent.putExtra("GPSEnable", false);             //GPS不可用
        }
        // GPS关闭时也注册，用户开启GPS后即可收到定位
        // 注册定位事件，0是时间间隔（毫秒），0是距离间隔（米），this是LocationListener接口
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        locationManager.addGpsStatusListener(this);         // 注册一个 GPS状态监听回调
    }


    @Override
    public void onGpsStatusChanged(int event) {
        // Each handled event replaces the GpsStatus extra and broadcasts, and events not listed
        // are ignored.
        switch (event) {
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                myIntent.putExtra("GpsStatus", "GPS获取第一个定位修正");
                sendBroadcast(myIntent);
                break;
            case GpsStatus.GPS_EVENT_STARTED:
                myIntent.putExtra("GpsStatus", "GPS初始化");
                sendBroadcast(myIntent);
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                myIntent.putExtra("GpsStatus", "GPS停止");
                sendBroadcast(myIntent);
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:      //周期性的报告卫星状态

                myIntent.putExtra("GpsStatus", "GPS可用了");
                sendBroadcast(myIntent);

                // Check location permissions
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Handle location permissions
                    return;
                }

                // Get satellite status
                GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                int maxSatellites = gpsStatus.getMaxSatellites();

                // Get satellite information
                Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                int count = 0;

                this.usedGpsSatelliteList.clear();
                this.getGpsSatelliteList.clear();
                // The bound is checked before count is incremented, so up to maxSatellites + 1
                // entries are read; with a maximum of 3, at most 4 are read.
                while (iters.hasNext() && count <= maxSatellites) {
                    count++;
                    GpsSatellite gpsSatellite = iters.next();

                    // A satellite counts as used when it took part in the current fix.
                    if (gpsSatellite.usedInFix()){
                        this.usedGpsSatelliteList.add(gpsSatellite);
                    }
                    this.getGpsSatelliteList.add(gpsSatellite);
                }

                // With 12 satellites seen and 7 in the fix, the extras are used 7 and get 12. This
                // is a second broadcast after the status one, so each satellite event sends two.
                myIntent.putExtra("usedGpsSatelliteCount", this.usedGpsSatelliteList.size());
                myIntent.putExtra("getGpsSatelliteCount", this.getGpsSatelliteList.size());
                sendBroadcast(myIntent);

                break;
        }

    }


    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // A non-null fix is the only place GPSEnable is set to true.
            myIntent.putExtra("GPSEnable", true);
            myIntent.putExtra("lat", location.getLatitude());
            myIntent.putExtra("lng", location.getLongitude());
            myIntent.putExtra("alt", location.getAltitude());
            myIntent.putExtra("locationAccuracy", location.getAccuracy());
            // 获取 GPS 定位的时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // getTime is epoch milliseconds, formatted here in the device's default time zone.
            myIntent.putExtra("lastLocationTime", simpleDateFormat.format(location.getTime()));

            gpsAddressList = new ArrayList<>();
            //地址解析
            StringBuilder stringBuilder=new StringBuilder();
            // The geocoder may ask the network and block, so it runs on its own thread; the address
            // and the broadcast go back to the main thread.
            new Thread(() -> {
                try {
                    gpsAddressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);// 解析经纬度
                    // An empty result leaves the previous address in place.
                    if (gpsAddressList.size() > 0) {
                        // 从结果数组中提取地址信息,用StringBuilder拼接数据
                        Address address = gpsAddressList.get(0);
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            stringBuilder.append(address.getAddressLine(i)).append("\n");   // 每条信息占一行
                        }
                        stringBuilder.append(address.getFeatureName());                    // 拼接"某附近"
                        this.address = stringBuilder.toString();                                      //将构建好的字符串赋值给成员变量address
                    }
                } catch (Exception e) {    //解析异常
                    e.printStackTrace();
                }
                // Posting to the main looper keeps the intent's extras from being changed and
                // broadcast on two threads at once, because the other callbacks also run there.
                new Handler(Looper.getMainLooper()).post(() -> {
                    myIntent.putExtra("address", this.address);
                    sendBroadcast(myIntent);
                });
            }).start();
        } else {
            // A null location broadcasts only a status text and leaves the earlier coordinates in
            // the intent.
            myIntent.putExtra("GpsStatus", "Location为空，无法获取定位信息");
            sendBroadcast(myIntent);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Runs on the main thread, which Toast needs, and shows one toast per status change.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:               // GPS处于服务区外状态
                Toast.makeText(this, "当前GPS状态为服务区外状态", Toast.LENGTH_SHORT).show();
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:      // 暂停服务
                Toast.makeText(this, "当前GPS状态为暂停服务状态", Toast.LENGTH_SHORT).show();
                break;
            case LocationProvider.AVAILABLE:                    // 可见状态
                Toast.makeText(this, "当前GPS状态为可见状态", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.myIntent.putExtra("GPSEnable", false);
        // Removing both listeners stops the location manager from calling back into the destroyed
        // service.
        locationManager.removeUpdates(this);
        locationManager.removeGpsStatusListener(this);
    }



}
