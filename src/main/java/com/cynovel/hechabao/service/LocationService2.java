/*
 * Runs as a started, unbound Android service that listens to the GPS provider. It keeps GPS state
 * in the application object, cast to MyApplicaiton: an enabled flag plus satellite counts that go
 * there and are never broadcast. Each location fix builds a fresh Intent with the fix's
 * coordinates and time. The fix is reverse-geocoded on a worker thread, and the Intent is
 * broadcast from the main thread once the lookup ends. Listeners are registered in onCreate only
 * when a location permission is held, and they are removed in onDestroy.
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

import com.cynovel.hechabao.utils.MyApplicaiton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationService2 extends Service implements LocationListener, GpsStatus.Listener {
    private LocationManager locationManager;
    /**
     * Set in onCreate, and every state update is written through it.
     */
    private MyApplicaiton myApplicaiton = null;
    private Geocoder geocoder = null;        // 地址解析
    private List<Address> gpsAddressList = null;
    /**
     * Written on the geocoding thread. It keeps the last successful address when a lookup fails or
     * is empty, and it stays null until the first success.
     */
    public String address = null;   //解析得到的实时地址
    private List<GpsSatellite> getGpsSatelliteList = new ArrayList<>();
    private List<GpsSatellite> usedGpsSatelliteList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast throws ClassCastException unless the app's Application class is MyApplicaiton.
        myApplicaiton = (MyApplicaiton) getApplication();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // 检查定位权限是否获得
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without permission the GPS flag is left unchanged and nothing is registered, so no
            // updates ever arrive.
            return;                             // 若没有此权限，直接返回
        }

        // 判断当前GPS状态
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Records whether the provider is switched on at creation. Later fixes set the flag to
        // true, while a null location or onDestroy sets it to false.
        if (gpsEnabled) {
            myApplicaiton.setGPSEnable(true);               //GPS可用
            System.out.println("GPS开启");
        } else {
            System.out.println("GPS没有开启");
            myApplicaiton.setGPSEnable(false);             //GPS不可用
        }
        // GPS关闭时也注册，用户开启GPS后即可收到定位
        // 注册定位事件，0是时间间隔（毫秒），0是距离间隔（米），this是LocationListener接口
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        locationManager.addGpsStatusListener(this);     // 注册一个GPS状态监听回调
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("服务启动时返回START_STICK");
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // intent is ignored.
        return START_STICKY;
    }

    @Override
    public void onProviderEnabled(String provider) {
        System.out.println("定位启用时触发");
    }

    @Override
    public void onProviderDisabled(String provider) {
        System.out.println("定位禁用时触发");
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            myApplicaiton.setGPSEnable(true);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // A new Intent per fix means each broadcast carries only this fix's data plus the
            // address. Receivers must filter on this exact action, which differs from
            // LocationService's.
            Intent myIntent = new Intent();
            myIntent.setAction("com.cynovel.nograin.LocationService");
            myIntent.putExtra("lat", location.getLatitude());
            myIntent.putExtra("lng", location.getLongitude());
            myIntent.putExtra("alt", location.getAltitude());
            myIntent.putExtra("locationAccuracy", location.getAccuracy());
            myIntent.putExtra("lastLocationTime", simpleDateFormat.format(location.getTime()));
            //地址解析
            geocoder = new Geocoder(this);
            gpsAddressList = new ArrayList<>();
            StringBuilder stringBuilder=new StringBuilder();
            // The geocoder may ask the network and block, so it runs on its own thread; the address
            // and the broadcast go back to the main thread.
            new Thread(() -> {
                try {
                    gpsAddressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);// 解析经纬度
                    // An empty result keeps the previous address, so the broadcast may carry an
                    // older address or null.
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
                // Broadcasts from the main thread after the lookup ends, whether it succeeded or
                // failed.
                new Handler(Looper.getMainLooper()).post(() -> {
                    myIntent.putExtra("address", this.address);
                    sendBroadcast(myIntent);
                });
            }).start();
        } else {
            // A null location only clears the flag and sends no broadcast.
            myApplicaiton.setGPSEnable(false);
        }

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // 当GPS LocationProvider可用，暂时不可用和完全不可用的时候调用
        System.out.println("GPS状态" + status);
        // Runs on the main thread, so each status change can show a toast.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                System.out.println("当前GPS状态为服务区外状态");
                Toast.makeText(this, "当前GPS状态为服务区外状态", Toast.LENGTH_SHORT).show();
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                System.out.println("当前GPS状态为暂停服务状态");
                Toast.makeText(this, "当前GPS状态为暂停服务状态", Toast.LENGTH_SHORT).show();
                break;
            case LocationProvider.AVAILABLE:
                System.out.println("当前GPS状态为可见状态");
                Toast.makeText(this, "当前GPS状态为可见状态", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // 当GPS状态改变时调用
    @Override
    public void onGpsStatusChanged(int event) {
        // Only periodic satellite-status events are handled, and the others are ignored.
        switch (event) {
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:      //周期性的报告卫星状态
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
                // count is checked before it is incremented, so up to maxSatellites + 1 satellites
                // are read; with a maximum of 3, at most 4.
                while (iters.hasNext() && count <= maxSatellites) {
                    count++;
                    GpsSatellite gpsSatellite = iters.next();

                    if (gpsSatellite.usedInFix()){
                        this.usedGpsSatelliteList.add(gpsSatellite);
                    }

                    this.getGpsSatelliteList.add(gpsSatellite);
                }
                // Counts go only to the application object. With 9 seen and 5 in the fix, the
                // stored values are used 5 and get 9.
                myApplicaiton.setUsedGpsSatelliteCount(this.usedGpsSatelliteList.size());
                myApplicaiton.setGetGpsSatelliteCount(this.getGpsSatelliteList.size());

                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("销毁服务");
        //移除监听器
        myApplicaiton.setGPSEnable(false);
        // Removing both listeners stops callbacks into the destroyed service after the flag is
        // cleared.
        locationManager.removeUpdates(this);
        locationManager.removeGpsStatusListener(this);
    }
}
