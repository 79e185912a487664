/*
 * Shows a back-camera preview with a location and compass overlay and takes one photo, returning
 * its file path and the current position and sensor readings to the caller. onCreate asks for
 * camera permission, and the grant leads through intCamera to bindCameraUseCases. It also
 * registers MyReceiver for LocationService broadcasts and starts that service when location
 * permission is already held. MyReceiver overwrites the overlay text and the lat, lng, accuracy
 * and satellite fields, which the shutter click checks before calling takePhoto. The capture
 * callback rotates and saves the JPEG, sets result code 101 and finishes; a failed capture
 * restores the shutter button instead.
 */
package com.cynovel.hechabao;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cynovel.hechabao.components.SensorHelper;
import com.cynovel.hechabao.service.LocationService;
import com.cynovel.hechabao.utils.ButtonUtils;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.Tools;
import com.google.common.util.concurrent.ListenableFuture;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The receiver, the capture callback, the provider listener and the click handlers all run on the
 * main thread, so the location fields they share are read and written without locking.
 */
public class CameraTestActivity extends BaseActivity {
    private PreviewView previewView;
    private ImageView img_picture;
    private View view_mask;
    private RelativeLayout rl_start;
    private TextView tv_back; // 返回按钮
    /**
     * Null until bindCameraUseCases runs after the camera permission is granted; takePhoto returns
     * early while it is null.
     */
    private ImageCapture imageCapture = null;
    private CameraControl mCameraControl;
    /**
     * Interval subscription from autoFocusTimer; autoFocusCancel disposes it before a new one
     * starts, before a capture and in onDestroy.
     */
    private Disposable mTimerDisposable;
    private ProcessCameraProvider cameraProvider;

    private EasyPermission easyPermission;
    /**
     * Read from SensorHelper at the moment of the shutter click and compared against degree ranges
     * in getRotationDegrees, where -1 skips the correction; it is also returned to the caller.
     */
    private int screenOrientation;

    private MyApplicaiton myApplicaiton = null;

    private ImageView iv_compass = null; // 获取指南针

    private Context mCameraParam;

    // 加载相关参数
    private SensorHelper sensorHelper = null;
    private ImageView img_take_photo;

    private TextView txt_location = null; // 转动手机 稳定数据

    private TextView txt_sensor = null; // 重新校正

    private LinearLayout ll_watermark = null; // 水印

    private TextView txt_longitude = null; // 经度
    private TextView txt_latitude = null; // 纬度
    private TextView txt_compass = null; // 方位角
    private TextView txt_time = null; // 时间
    private TextView txt_address = null; // 地址

    private RelativeLayout ll_take_photo = null; // 拍照按钮

    private TextView txt_get_satellite = null; // 获取卫星数量
    private TextView txt_used_satellite = null; // 使用卫星数量
    private ProgressBar progressBar = null;

    // 接收广播
    private MyReceiver receiver = null;

    // 状态
    private TextView txt_status = null;

    // 定义一个布尔变量用来标识GPS是否以使用
    private boolean isGPSEnable = false;

    /**
     * Both counts are copied from each LocationService broadcast; the shutter needs at least 3
     * used satellites.
     */
    private int usedGpsSatelliteCount = 0; //  使用卫星数量
    private int getGpsSatelliteCount = 0; //  获取卫星数量

    // 拍照所需要的定位
    private Double lat = 0.0;
    /**
     * lat, lng and alt start at 0.0 and are replaced by each broadcast; a latitude or longitude of
     * exactly 0.0 is treated as having no fix.
     */
    private Double lng = 0.0;
    private Double alt = 0.0;
    private String address = null;
    /**
     * Null until the first broadcast arrives; the click handler only unboxes it after a non-zero
     * lat and lng show that a broadcast was received.
     */
    private Float locationAccuracy; // 精度
    private String lastLocationTime; // 定位时间

    /**
     * Snapshot of SensorHelper.compass taken while the image is being saved, so the returned
     * heading matches the capture rather than the click.
     */
    private float compass; // 指南针

    private static final int CHUNK_SIZE = 1048576; // 1MB

    /**
     * Scans the services ActivityManager reports and matches them by fully qualified class name;
     * an empty list gives false, so the caller starts the service.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // 检查LocationService是否在运行的函数
    private boolean isLocationServiceRunning() {
        return isServiceRunning(LocationService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_test);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mCameraParam = getIntent().getParcelableExtra("camera_param_key");

        // 获取全局配置
        myApplicaiton = ((MyApplicaiton) getApplication());
        initView();
        // 传感器监听
        sensorHelper = new SensorHelper(this, iv_compass, txt_compass, txt_sensor, img_take_photo);
        // 相机权限
        PermissionAlertInfo alertInfo = new PermissionAlertInfo(
                "禾查宝申请您的相机权限。", "1.禾查宝申请访问您的相机权限，获取您通过后置相机拍摄的田间照片。");
        // The camera starts only from the grant callback, so the preview and imageCapture stay
        // unset until the permission exists; a denial closes the activity.
        easyPermission = EasyPermission.build()
                .mRequestCode(1024)
                .mAlertInfo(alertInfo)
                .setAutoOpenAppDetails(true)
                .mPerms(android.Manifest.permission.CAMERA)
                .mResult(new EasyPermissionResult() {
                    @Override // 获得权限
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        // 立即打开相机
                        intCamera();
                    }

                    @Override // 被拒绝了
                    public void onPermissionsDismiss(int requestCode, List<String> rejectPermission) {
                        super.onPermissionsDismiss(requestCode, rejectPermission);
                        mToast("摄像头被拒绝了，无法使用该服务");
                        finish();
                    }

                    @Override // 被永久拒绝了
                    public boolean onDismissAsk(int requestCode, List<String> permanentPermission) {
                        mToast("摄像头被用户禁止了，需要您到系统-设置中打开，否则将会影响您使用拍照服务。");
                        return super.onDismissAsk(requestCode, permanentPermission);
                    }

                    @Override
                    public void openAppDetails() {
                        super.openAppDetails();
                    }

                }).requestPermission();

        img_take_photo.setVisibility(View.VISIBLE);

        // 注册广播并设置其过滤器
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cynovel.hechabao.LocationService");
        // Registered as not exported, so broadcasts from other apps are not delivered to
        // MyReceiver; it is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // 开启服务
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Either fine or coarse permission is enough here; without both, the service is
            // started later from the grant callback of the shutter handler's location request.
            if (!isLocationServiceRunning()) {
                Intent intent = new Intent(CameraTestActivity.this, LocationService.class);
                startService(intent);
            }
        }
    }

    // 锁定屏幕方向
    private void lockScreenOrientation() {
        // SENSOR_LANDSCAPE and SENSOR_PORTRAIT keep the current axis while still allowing its
        // 180-degree flip, so the activity is not turned into the other axis between the click and
        // the capture result.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    // 解锁屏幕方向
    private void unlockScreenOrientation() {
        // Hands orientation back to the system; the capture success path and captureFailed call
        // it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    // 拍照失败：恢复拍照按钮，隐藏进度条，解锁屏幕方向
    private void captureFailed() {
        // Reached from both the save-failure path and onError, each on the main executor.
        progressBar.setVisibility(View.GONE);
        img_take_photo.setVisibility(View.VISIBLE);
        unlockScreenOrientation();
        Toast.makeText(CameraTestActivity.this, "拍照失败，请重新拍照。", Toast.LENGTH_SHORT).show();
    }

    private void initView() {
        previewView = findViewById(R.id.previewView);
        img_picture = findViewById(R.id.img_picture);
        view_mask = findViewById(R.id.view_mask);
        rl_start = findViewById(R.id.rl_start);
        tv_back = findViewById(R.id.tv_back);
        img_take_photo = findViewById(R.id.img_take_photo); // 拍摄按钮
        ll_take_photo = findViewById(R.id.ll_take_photo);
        ll_watermark = findViewById(R.id.ll_watermark);

        txt_longitude = findViewById(R.id.txt_longitude);
        txt_latitude = findViewById(R.id.txt_latitude);
        txt_compass = findViewById(R.id.txt_compass);
        txt_time = findViewById(R.id.txt_time);
        iv_compass = findViewById(R.id.iv_compass);
        txt_location = findViewById(R.id.txt_location);
        txt_sensor = findViewById(R.id.txt_sensor);
        txt_address = findViewById(R.id.txt_address);
        txt_get_satellite = findViewById(R.id.txt_get_satellite);
        txt_used_satellite = findViewById(R.id.txt_used_satellite);

        txt_status = findViewById(R.id.txt_status);

        progressBar = findViewById(R.id.cicle_progressBar);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        img_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounced by ButtonUtils; a fast second tap that is rejected does nothing at
                // all, not even the permission request below.
                if (!ButtonUtils.isFastDoubleClick()){
                    // 锁定屏幕方向
                    lockScreenOrientation();
                    // 获取屏幕方向
                    screenOrientation = sensorHelper.screenOrientation;

                    // 判断定位是否完善
                    if(usedGpsSatelliteCount >= 3){ // 至少3颗有效卫星
                        // The checks run in order: at least 3 used satellites, non-zero lat and
                        // lng, a position different from the one MyApplicaiton holds, then
                        // accuracy of 15 m or less. Each rejection shows a toast, and all but the
                        // satellite case start LocationService again. Example: 5 satellites,
                        // accuracy 8.0 and a new position reach takePhoto; accuracy 20.0 does not.
                        if(lat.doubleValue() != 0.0 && lng.doubleValue() != 0.0){
                            // Exact double equality with MyApplicaiton's stored coordinates means
                            // the fix has not changed, so the service is started again to refresh
                            // it.
                            if(lat.doubleValue() == myApplicaiton.getLat() && lng.doubleValue() == myApplicaiton.getLng()){
                                Toast.makeText(CameraTestActivity.this,"当前照片的经纬度与上一张照片的一致，重新定位中。", Toast.LENGTH_SHORT).show();
                                // 重新开启服务
                                Intent intent = new Intent(CameraTestActivity.this, LocationService.class);
                                // 启动服务
                                startService(intent);
                            }else if(locationAccuracy > 15){ // 精度大于15米无效
                                Toast.makeText(CameraTestActivity.this,"当前照片的定位精度较大，重新定位中。", Toast.LENGTH_SHORT).show();
                                // 重新开启服务
                                Intent intent = new Intent(CameraTestActivity.this, LocationService.class);
                                // 启动服务
                                startService(intent);
                            }else { // 定位成功
                                // The button is hidden after the capture is queued; the result
                                // arrives later through the callback on the main executor.
                                takePhoto();
                                img_take_photo.setVisibility(View.GONE);
                                // The progress bar replaces the button until the result is
                                // returned and the activity closes, or the capture fails.
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }else{
                           Toast.makeText(CameraTestActivity.this,"当前位置未获取到经纬度，请稍后拍照。", Toast.LENGTH_SHORT).show();
                           // 重新开启服务
                           Intent intent = new Intent(CameraTestActivity.this, LocationService.class);
                           // 启动服务
                           startService(intent);
                        }
                    }else {
                        Toast.makeText(CameraTestActivity.this,"正在寻找卫星信号，暂时无法拍照，请到户外开阔地带。", Toast.LENGTH_SHORT).show();
                    }

                    // This location and storage request runs on every accepted tap, whichever
                    // branch above was taken; its grant starts LocationService only when it is not
                    // already running, and a denial finishes the activity.
                    PermissionAlertInfo alertInfo = new PermissionAlertInfo(
                            "禾查宝申请您的精确定位权限、大概定位权限、读写外部存储权限和允许关闭其他应用权限", "1.禾查宝申请访问您的精确定位权限和大概定位权限，获取您打开相机拍照时的位置，用于确定您拍摄田间照片的位置；" +
                            "2.禾查宝申请读写手机的外部存储权限，临时存储您拍摄的田间照片。3.禾查宝申请允许关闭其他应用权限，允许切换到后台时，关闭应用。");
                    easyPermission = EasyPermission.build()
                            .mRequestCode(1024)
                            .mAlertInfo(alertInfo)
                            .setAutoOpenAppDetails(true)
                            .mPerms(android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) // 多个权限的申请
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    // 获取定位权限成功后，启动服务
                                    // 检查服务是否在运行
                                    if (!isLocationServiceRunning()) {
                                        // 开启服务
                                        Intent intent = new Intent(CameraTestActivity.this, LocationService.class);
                                        startService(intent);
                                    }else{
                                        System.out.println("服务正在运行，不用重新启动");
                                    }
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, List<String> rejectPermission) {
                                    super.onPermissionsDismiss(requestCode, rejectPermission);
                                    mToast("定位权限被拒绝了，无法使用该服务");
                                    finish();
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, List<String> permanentPermission) {
                                    mToast("定位权限被用户禁止了，需要您到系统-设置中打开，否则将会影响您使用拍照和定位服务。");
                                    return super.onDismissAsk(requestCode, permanentPermission);
                                }

                                @Override
                                public void openAppDetails() {
                                    super.openAppDetails();
                                }
                            }).requestPermission();
                }
            }
        });
    }

    // Desc: 自动对焦的逻辑
    private void autoFocusTimer() {
        // Targets the centre of view_mask from the position Tools.getViewLocal returns, e.g.
        // position (100, 200) and a 400x300 mask give (300, 350); the position is read once, the
        // size on each tick.
        int[] location = Tools.getViewLocal(view_mask);
        autoFocusCancel();
        // 自动对焦
        mTimerDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        autoFocus(location[0] + view_mask.getMeasuredWidth() / 2, location[1] + view_mask.getMeasuredHeight() / 2, true);
                    }
                });
    }

    // 自动对焦取消
    private void autoFocusCancel() {
        if (null != mTimerDisposable) {
            mTimerDisposable.dispose();
        }
    }

    // 拍摄图片
    private void takePhoto() {
        // Returns when the camera provider has not yet bound the capture use case.
        if (imageCapture == null) {
            return;
        }

        autoFocusCancel();
        // OnImageCapturedCallback delivers the image in memory, and this activity writes the file
        // itself so it can apply its own rotation.
        imageCapture.takePicture(
                ContextCompat.getMainExecutor(this), new ImageCapture.OnImageCapturedCallback() {
                    @Override
                    public void onCaptureSuccess(@NonNull ImageProxy image) {
                        super.onCaptureSuccess(image);

                        // A null path means the image could not be read or written; the UI is
                        // restored and the activity stays open.
                        String url = saveRotatedImage(image);
                        if (url == null) {
                            captureFailed();
                            return;
                        }

                        // 传递参数回去
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // These keys are what the caller reads; the location values are the ones
                        // from the latest broadcast received before the capture finished, not read
                        // again at this point.
                        bundle.putDouble("lat", lat);
                        bundle.putDouble("lng", lng);
                        bundle.putDouble("alt", alt);

                        bundle.putString("address", address);
                        bundle.putString("path", url);

                        bundle.putFloat("locationAccuracy", locationAccuracy);
                        bundle.putString("lastLocationTime", lastLocationTime);

                        bundle.putInt("screenOrientation", screenOrientation);

                        bundle.putFloat("compass", compass);

                        bundle.putInt("usedGpsSatelliteCount", usedGpsSatelliteCount);
                        bundle.putInt("getGpsSatelliteCount", getGpsSatelliteCount);

                        bundle.putInt("roll", sensorHelper.roll);
                        bundle.putFloat("compassAccuracy", sensorHelper.compassAccuracy);

                        intent.putExtras(bundle);

                        // Result code 101 marks a successful capture; the other exits, such as the
                        // back button, leave the default result.
                        setResult(101, intent);
                        // 解锁屏幕方向
                        unlockScreenOrientation();
                        CameraTestActivity.this.finish();

                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        super.onError(exception);
                        captureFailed();
                    }
                }
        );
    }

    public String saveRotatedImage(ImageProxy imageProxy) {
        // Files go into the app-specific Pictures directory, named IMG_ plus a timestamp to the
        // second, so two captures in the same second get the same name and the later write
        // replaces the earlier file.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String timeStamp = dateFormat.format(new java.util.Date());

        // 创建一个新的 File 对象以保存拍摄的照片
        File photoFile = new File(storageDir, "IMG_" + timeStamp + ".jpg");
        // 调用 saveAndRotateImage 方法来保存照片，保存失败时返回 null
        if (!saveAndRotateImage(imageProxy, photoFile)) {
            return null;
        }

        return photoFile.getPath();
    }

    // 保存拍摄的照片
    private boolean saveAndRotateImage(ImageProxy image, File photoFile) {
        // 读取原始 JPEG 图像字节
        Image imageInner = image.getImage();
        if (imageInner == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // getRotationDegrees combines the rotation CameraX reports for this image with the
            // orientation recorded at click time.
            int imageRotation = image.getImageInfo().getRotationDegrees();
            int rotationDegrees = getRotationDegrees(screenOrientation, imageRotation);

            // With ImageCapture's default JPEG output, the whole compressed file sits in the first
            // plane; remaining() sizes the array to exactly those bytes.
            ByteBuffer byteBuffer = imageInner.getPlanes()[0].getBuffer();
            byte[] imageBytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(imageBytes); // 得到原始 byte 数据

            compass = sensorHelper.compass;

            // 旋转图像
            imageBytes = rotateImage(imageBytes, rotationDegrees);

            // The stream and the underlying Image are both closed in finally, on success and on
            // IOException alike.
            fileOutputStream = new FileOutputStream(photoFile);
            fileOutputStream.write(imageBytes);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                imageInner.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    // 旋转图像的方法，根据提供的旋转角度进行旋转
    private byte[] rotateImage(byte[] imageBytes, int rotationDegrees) {
        // Decodes to a full Bitmap, rotates it with filtering and re-encodes it at JPEG quality
        // 100, so the saved file is a new encoding without the camera's EXIF data; a 4000x3000
        // image turned 90 degrees comes out 3000x4000.
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationDegrees);

        Bitmap originalImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        Bitmap rotatedImage = Bitmap.createBitmap(originalImage, 0, 0, originalImage.getWidth(), originalImage.getHeight(), matrix, true);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        rotatedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); // 将旋转后的图像转换为字节数组

        return outputStream.toByteArray(); // 返回旋转后的图像字节数组
    }

    // Desc: 构建点击位置的对焦测光动作
    private void autoFocus(int x, int y, boolean isAutoFocus) {
        // Builds a focus-only metering action at (x, y) with a three-second auto-cancel; the timer
        // passes the mask centre and the touch handler passes touch coordinates.
        SurfaceOrientedMeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(x, y);
        MeteringPoint point = factory.createPoint(x, y);
        FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                .setAutoCancelDuration(3, TimeUnit.SECONDS)
                .build();
    }

    // 相机始化
    private void intCamera() {
        // getInstance completes asynchronously; the listener runs on the main executor, and any
        // failure is only printed, leaving cameraProvider and imageCapture null.
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
        providerFuture.addListener(() -> {
            try {
                cameraProvider = providerFuture.get();
                bindCameraUseCases();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void bindCameraUseCases() {
        // Tools.aspectRatio supplies the preview's target ratio; the capture use case is not given
        // one.
        int aspectRatio = Tools.aspectRatio(this);

        // 设置预览
        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .build();

        // 设置拍摄
        ImageCapture.Builder builder = new ImageCapture.Builder();
        // 最小延迟拍摄模式
        builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        // Target rotation is taken once from the display at bind time; the rotation CameraX
        // reports with each image follows from it.
        builder.setTargetRotation(this.getWindowManager().getDefaultDisplay().getRotation());
        configureCamera2Interop(builder);
        imageCapture = builder.build();

        // 将所有的用例解绑可以重新绑定，以防止环境发生变化
        cameraProvider.unbindAll();

        // 设置后置摄像相机
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        // 解绑后与相机生命周期绑定
        Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);

        // surfaceProvider 用来显示预览
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // Replaced each time the use cases are bound.
        mCameraControl = camera.getCameraControl();
    }

    private void configureCamera2Interop(ImageCapture.Builder builder) {
        // Camera2 options on the capture request: an exposure of 100000000 ns is 0.1 s and the
        // sensitivity is ISO 100; only the ImageCapture builder is extended, so the preview does
        // not get them.
        Camera2Interop.Extender ext = new Camera2Interop.Extender(builder);
        // 根据需要设置相机传感器的快门大小
        ext.setCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME, 100000000L);
        // 根据需要设置相机传感器的ISO
        ext.setCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY, 100);
    }

    // 点击触摸屏 自动聚焦
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch-down produces a focus point, and the activity's touch coordinates
        // are passed unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            autoFocus((int) event.getX(), (int) event.getY(), false);
        }
        return super.onTouchEvent(event);
    }

    // 移除在 CameraTest 页面内的所有用例并解绑
    @Override
    protected void onDestroy() {
        // Cleanup stops the focus timer, releases the camera use cases, stops location broadcasts
        // to this screen and then SensorHelper; LocationService itself is not stopped here.
        super.onDestroy();
        autoFocusCancel(); // 取消自动聚焦
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        // 注销定位广播
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // 停止指南针
        sensorHelper.destroy();
    }

    // 获取合适的图片方向角度
    private int getRotationDegrees(int screenOrientation, int rotation) {
        // -1 skips the correction. Over 315 or under 45 keeps the rotation, 45 to 135 adds 90, 225
        // to 315 subtracts 90, and 136 to 224 also keeps it. Example: rotation 90 gives 0 with
        // orientation 270 and 180 with orientation 90; results such as 360 or -90 still work with
        // Matrix.setRotate.
        if (screenOrientation != -1) {
            if (screenOrientation > 315 || screenOrientation < 45) {
                // 竖屏
            } else if (screenOrientation >= 45 && screenOrientation <= 135) {
                // 反向横屏
                int correctImageRotation = rotation + 90;
                return correctImageRotation;
            } else if (screenOrientation >= 225 && screenOrientation <= 315) {
                // 横屏
                int correctImageRotation = rotation - 90;
                return correctImageRotation;
            }
        }
        return rotation; // 默认角度
    }

    // 服务：定位
    // 接收广播类
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast overwrites every field and view; a missing double or int key reads as
            // 0, which the shutter checks treat as no fix or too few satellites.
            Bundle bundle = intent.getExtras();
            isGPSEnable = bundle.getBoolean("GPSEnable");
            // 获取状态
            txt_status.setText(bundle.getString("GpsStatus"));

            // 设置经纬度
            DecimalFormat decimalFormat = new DecimalFormat("#.000000");
            txt_latitude.setText(decimalFormat.format(bundle.getDouble("lat")));
            txt_longitude.setText(decimalFormat.format(bundle.getDouble("lng")));

            // 获取地址
            txt_address.setText(bundle.getString("address"));
            // 获取时间
            txt_time.setText(bundle.getString("lastLocationTime"));
            // 获取使用卫星数量
            txt_used_satellite.setText(String.valueOf(bundle.getInt("usedGpsSatelliteCount")));
            // 获取接收卫星数量
            txt_get_satellite.setText(String.valueOf(bundle.getInt("getGpsSatelliteCount")));


            // These fields, not the TextViews, are what the click handler checks and what
            // takePhoto returns.
            lat = bundle.getDouble("lat");
            lng = bundle.getDouble("lng");
            alt = bundle.getDouble("alt");
            address = bundle.getString("address");

            locationAccuracy = bundle.getFloat("locationAccuracy"); // 定位精度（米）
            lastLocationTime = bundle.getString("lastLocationTime"); // 定位时间


            // 使用卫星数量
            usedGpsSatelliteCount = bundle.getInt("usedGpsSatelliteCount");
            // 获取卫星数量
            getGpsSatelliteCount = bundle.getInt("getGpsSatelliteCount");

        }
    }
}
