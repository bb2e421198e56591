/*
 * Records a short watermarked camera video of at most 30 seconds, re-encodes it and returns the
 * encoded file's path to the caller. initView wires the views, listeners, a screen broadcast
 * receiver and the EventBus subscription, and recording cannot start until onPreviewFrame has seen
 * a preview frame. The record button starts recording together with a one-second countdown. Either
 * a second tap or the countdown reaching zero stops recording and calls saveVideo, which waits
 * three seconds on a background thread and then transcodes localPath through VideoCompressor. On
 * success it sets RESULT_OK with the path and finishes; screen-off, leave hints, some keys, errors
 * and an EventBus Intent also finish the activity.
 */
package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylibrary.utils.NoFastClickUtils;
import com.guoxiaoxing.phoenix.compress.video.VideoCompressor;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.videoview.CameraView;
import lanvidor.emitcon.rmiteon.custom.videoview.FocusImageView;
import lanvidor.emitcon.rmiteon.custom.videoview.helper.MagicFilterType;
import lanvidor.emitcon.rmiteon.custom.videoview.shortvideo.ICamera;
import lanvidor.emitcon.rmiteon.custom.videoview.shortvideo.SensorControler;
import lanvidor.emitcon.rmiteon.custom.videoview.utils.SlideGpuFilterGroup;
import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;
import lanvidor.emitcon.rmiteon.utils.FileUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.vedio.AndroidFormat;
import lanvidor.emitcon.rmiteon.utils.vedio.FileUtil;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each implemented interface is a callback source. The view listeners feed onClick and onTouch,
 * SensorControler triggers onFocus, CameraView reports filter changes, capture errors and preview
 * frames.
 */
public class RecordElseActivityLanvidor extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SensorControler.CameraFocusListener, SlideGpuFilterGroup.OnFilterChangeListener, CameraView.CameraClickBack, ICamera.PreviewFrameCallback {
    private String TAG = "UserRecordElseActivity";

    private ImageView imgClose;
    private Button imgBtn;


    private  boolean pausing = true;
    /**
     * Set true when recording starts and never reset in this class, so camera switching and the
     * back key stay locked after the first start.
     */
    private boolean start_record = false;
    /**
     * False only between startRecord and saveVideo (or the EventBus finish); onPause stops a
     * recording only while this is false.
     */
    private  boolean finish_record = true;
    private TextView textTime;
    /**
     * Seconds left in the countdown, starting at 30 and dropping by one per tick; stopTimer forces
     * it to 0.
     */
    int timeCount = 30;
    private Timer timer;
    private TimerTask timerTask;
    private ImageView btnSwicht;

    private CameraView cameraView;
    /**
     * Cleared by whichever stop path runs first (button tap or countdown end), so stopRecord and
     * saveVideo run at most once per recording.
     */
    private boolean safeToTakePicture = true;


    private FocusImageView focusImageView;
    private SensorControler mSensorControler;
    private TextView textInfo;

    /**
     * Raw recording path, set in initData; getVideoRecord later deletes it after a successful
     * transcode.
     */
    private String  localPath = "";
    /**
     * Stays false until the first preview frame arrives; until then both buttons only request
     * permissions.
     */
    private boolean  isStartEnable = false;

    @Override
    public void initView() {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The sensor controller calls onFocus back to refocus on the screen centre.
        mSensorControler = SensorControler.getInstance();
        mSensorControler.setCameraFocusListener(this);

        imgClose = findViewById(R.id.record_short_video_close);
        imgBtn = findViewById(R.id.record_short_video_btn);
        cameraView = findViewById(R.id.record_short_video_camera_view);
        focusImageView = findViewById(R.id.record_short_video_focusImageView);
        textTime = findViewById(R.id.record_short_video_time);
        btnSwicht = findViewById(R.id.record_short_video_reversal);
        textInfo = findViewById(R.id.record_short_video_text);
        //设置水印
        cameraView.setWaterMark(R.drawable.lanvidor_video_water);
        cameraView.setVisibility(View.VISIBLE);

        imgClose.setOnClickListener(this);
        imgBtn.setOnClickListener(this);
        btnSwicht.setOnClickListener(this);

        cameraView.setOnTouchListener(this);
        cameraView.setOnFilterChangeListener(this);
        cameraView.changeBeautyLevel(1);
        // Builds the Timer and its task ahead of time; the start branch of onClick only schedules
        // them.
        timerInfo();
        // CLOSE_SYSTEM_DIALOGS is in the filter, but screenStateReceiver acts only on SCREEN_OFF
        // and merely logs SCREEN_ON.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenStateReceiver, filter);

        cameraView.setCallback(this);
        cameraView.setPreviewFrameCallback(this);

        // Paired with the unregister in onDestroy; reLoadingData receives the posted Intents.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // getVideoRecord builds the transcode output name with this same expression.
        localPath =FileUtilsLanvidor.takePicRootDir(this)+".mp4";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_ecord_video;
    }

    /**
     * Tap-to-focus works only on the rear camera; returning false for the front camera leaves the
     * touch unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT)
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float rawX = event.getRawX();//屏幕点击位置xy
            float rawY = event.getRawY();
            //旋转后屏幕尺寸
            float x2 = (rawY * LanvidorApplication.screenWidth) / LanvidorApplication.screenHeight;//旋转的关键 y点做屏幕宽度  x点做屏幕高度
            float y2 = ((LanvidorApplication.screenWidth - rawX) * LanvidorApplication.screenHeight) / LanvidorApplication.screenWidth;
            Point point = new Point((int) x2, (int) y2);

            //对焦操作
            cameraView.onFocus(point, callback);

            //显示对焦框
            focusImageView.startFocus(new Point((int)  rawX, (int)  rawY));
        }
        // Every rear-camera event is consumed, including DOWN and MOVE, though only UP acts.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_short_video_close:
                //关闭页面
                FileUtil.deleteFile(localPath);
                finish();
                break;
            case R.id.record_short_video_btn:
                // The permission callback is empty, so after granting, the user has to tap again
                // once a preview frame has set isStartEnable.
                if (!isStartEnable){
                    checkPermission(new CheckPermListener(){
                        @Override
                        public void superPermission() {

                        }

                    }, R.string.read_phone, Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    return;
                }

                // Disabled at once for both start and stop. After a start, the timer re-enables it
                // when timeCount first drops below 28, on the third tick, about three seconds in.
                imgBtn.setEnabled(false);
                if (start_record) {                                                                  //判断是否点击开始
                    // After the first stop this flag is false, so further taps do nothing.
                    if (safeToTakePicture) {
                        cameraView.stopRecord();                                                     //执行停止录制
                        stopTimer();                                                          //停止计时
                        // stopRecord runs before saveVideo, whose thread reads localPath three
                        // seconds later.
                        saveVideo();

                        ProgressDialog.getInstance().show(this);
                        safeToTakePicture = false;
                    }
                } else {
                    if (!start_record) {
                        // timeCount is still 30 here, so this shows "00:30".
                        textTime.setText("00:" + timeCount);                                          //将倒计时初始化显示为 00:30
                        textInfo.setText("berhenti");
                        imgBtn.setBackgroundResource(R.drawable.lanvidor_video_stop);
                        //进行录制
                        cameraView.setSavePath(localPath);
                        cameraView.startRecord();
                        btnSwicht.setEnabled(false);
                        start_record = true;
                        finish_record = false;
                        // First tick one second after the start, then one every second; the task
                        // comes from timerInfo.
                        timer.schedule(timerTask, 1000, 1000);
                        pushUserBehavior("log_startvideo", "点击开始录制");
                    }
                }
                break;
            case R.id.record_short_video_reversal:
                if (!isStartEnable){
                    checkPermission(new CheckPermListener(){
                        @Override
                        public void superPermission() {

                        }

                    }, R.string.read_phone, Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    return;
                }
                // Rapid repeated taps are dropped before any camera switch.
                if (NoFastClickUtils.isFastClick2()){
                    return;
                }
                // Switching needs at least two cameras and no recording started yet; btnSwicht is
                // also disabled at start.
                if (Camera.getNumberOfCameras() >= 2 && !start_record) cameraView.switchCamera();             //判断手机摄像头数量  切换前后置
                break;
        }
    }


    @Override
    public void onFocus() {
        // As in onTouch, the front camera is skipped.
        if (cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) return;
        //设置中心对焦
        Point point = new Point(LanvidorApplication.screenWidth / 2, LanvidorApplication.screenHeight / 2);
        cameraView.onFocus(point, callback);

    }

    @Override
    public void onFilterChange(MagicFilterType type) {
        if (type == MagicFilterType.NONE) {
            Toast.makeText(this, "当前没有设置滤镜--" + type, Toast.LENGTH_SHORT).show();
        } else Toast.makeText(this, "当前滤镜切换为--" + type, Toast.LENGTH_SHORT).show();
    }

    /**
     * The timer thread only posts to the UI thread, so timeCount, the button and the text views
     * change only on the main thread.
     */
    private void timerInfo(){
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeCount--;
                        //当倒计时完毕时
                        if (timeCount == 0) {
                            // Cleared as the button's stop does, so a tap on the re-enabled button
                            // can't stop and save the recording a second time.
                            safeToTakePicture = false;
                            // Cancels and nulls timer and task so no later tick decrements past
                            // zero; it also leaves timeCount at 0.
                            stopTimer();                                                             //停止计时
                            ProgressDialog.getInstance().show(RecordElseActivityLanvidor.this);
                            cameraView.stopRecord();                                                 //停止录制
                            saveVideo();
                        }
                        // Pads single digits, so 9 shows as "00:09" and the final tick as "00:00".
                        if(timeCount>=10){
                            textTime.setText("00:"+timeCount);
                        }else{
                            textTime.setText("00:0"+timeCount);
                        }

                        // Re-enables the button disabled by the start tap; see the tap handler for
                        // when this first happens.
                        if (timeCount <28){
                            imgBtn.setEnabled(true);
                        }

                    }
                });
            }
        };
    }


    /**
     * 停止倒计时
     */
    private void stopTimer(){
        // The null checks let the button, countdown, onPause and onDestroy all call this in any
        // order without cancelling twice.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        // Forcing 0 makes the display read zero however the countdown ended.
        timeCount = 0;
    }

    /**
     * 保存视频
     */
    private void saveVideo(){
        // Set first, so an onPause during the three-second wait no longer stops recording or the
        // timer.
        finish_record = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // getVideoRecord starts three seconds after the stop; if the sleep is
                            // interrupted, the transcode never starts.
                            Thread.sleep(3000);
                            getVideoRecord(localPath);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view resumes on every resume; recording resumes only if it had started and at
        // least one tick has passed.
        cameraView.onResume();
        if (start_record && timeCount != 30){                                                          //恢复界面时，若已开始录制则继续录制
            cameraView.resume(true);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // An unfinished recording is paused and stopped but not saved, and the countdown is
        // cancelled.
        if (start_record && !finish_record) {                                                          //暂停界面时，若正在录制则停止录制
            cameraView.pause(true);
            cameraView.stopRecord();
            stopTimer();
        }
        cameraView.onPause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        cameraView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (screenStateReceiver != null){
            try {
                // unregisterReceiver throws IllegalArgumentException for an unregistered receiver;
                // the catch keeps teardown going.
                unregisterReceiver(screenStateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While recording, back is consumed; otherwise it returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!start_record) {
                return false;
            } else {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_POWER) {
            // Power and menu both finish the activity without saving.
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume-up returns false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {                                       //音量上键不处理
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);

    }

    @Override
    protected void onUserLeaveHint() {
        // Leaving through home or recents finishes the activity, abandoning any recording.
        super.onUserLeaveHint();
        finish();
    }


    /**
     * 拍摄异常时关闭视频拍摄页面
     */
    @Override
    public void exceptionClick() {
        // Called by CameraView when capture fails.
        finish();

    }




    /**
     * Assigned in the instance initializer below, which runs during construction, so the callback
     * exists before initView uses it in onTouch and onFocus.
     */
    Camera.AutoFocusCallback callback = null;

    {
        callback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean b, Camera camera) {
                Log.e("hero", "----onAutoFocus====" + b);
                // The flag reports whether autofocus succeeded and picks the focus ring's success
                // or failure state.
                if (b) {
                    focusImageView.onFocusSuccess();
                } else {
                    focusImageView.onFocusFailed();
                }

            }
        };
    }

    /**
     * Registered in initView; turning the screen off finishes the activity.
     */
    BroadcastReceiver screenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {  //屏幕关闭
                RecordElseActivityLanvidor.this.finish();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {   //屏幕点亮
                Log.e("test", "PowerKey-on");
            }
        }
    };


    /**
     * Reads the "reason" extra of CLOSE_SYSTEM_DIALOGS and tells home from recents, with empty
     * branches for both.
     */
    class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
        static  final String SYSTEM_REASON = "reason";  //原因

        static  final String SYSTEM_HOME_KEY = "homekey";   //home 按键
        static  final String SYSTEM_RECENT_APPS = "recentapps";  //最近

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                        //按了home键
                    } else if (reason.equals(SYSTEM_RECENT_APPS)) {
                        //按了最近任务键
                    }
                }
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, int widthPixels, int heightPixels) {

        // Set on every frame; once true it stays true for this activity.
        isStartEnable  = true;                                                                          //检测到有预览帧时可以开始录制
    }

    /**
     * Runs on saveVideo's background thread. It transcodes path into fileName using an
     * AndroidFormat built with 1200000, and the listener's outcome decides the result.
     */
    private void getVideoRecord(String  path){

        String fileName = FileUtilsLanvidor.takePicRootDir(this) + ".mp4";

        try {
            VideoCompressor.with()
                    .asyncTranscodeVideo(
                            path,
                            fileName,
                            new AndroidFormat(1200000),
                            new VideoCompressor.Listener() {
                                @Override
                                public void onTranscodeProgress(double progress) {

                                }

                                @Override
                                public void onTranscodeCompleted() {
                                    //提示成功
                                    ProgressDialog.getInstance().dismiss();
                                    // The caller receives the encoded path as "uri" with
                                    // "deleteFlag" true; the raw file at path is deleted after
                                    // finish is requested.
                                    Intent intent = new Intent();
                                    intent.putExtra("uri", fileName);
                                    intent.putExtra("deleteFlag",true);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                    File file = new File(path);
                                    file.delete();
                                }

                                @Override
                                public void onTranscodeCanceled() {
                                    // Cancel and failure both finish without setResult here, so
                                    // the caller gets the default result code.
                                    Log.e(TAG, "onTranscodeFailed 压缩取消" );
                                    ToastUtil.show("Rekaman video gagal");
                                    ProgressDialog.getInstance().dismiss();
                                    finish();
                                }

                                @Override
                                public void onTranscodeFailed(Exception exception) {
                                    ToastUtil.show("Rekaman video gagal");
                                    ProgressDialog.getInstance().dismiss();
                                    Log.e(TAG, "onTranscodeFailed 压缩失败" + exception.getMessage());
                                    finish();
                                }
                            });
        } catch (Exception e) {
            // Exceptions thrown while starting the transcode end like a failed transcode: toast,
            // dismiss, finish.
            e.printStackTrace();
            ToastUtil.showToastSafe("Rekaman video gagal");
            ProgressDialog.getInstance().dismiss();
            finish();
        }
    }

    /**
     * Any non-null Intent posted on EventBus closes the screen on the main thread with result code
     * 230.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(Intent intent) {
        if(null!=intent){
            // Marks recording finished before finishing, so the onPause that follows skips
            // stopRecord and stopTimer.
            finish_record = true;
            setResult(230);
            finish();
        }

    }
}
