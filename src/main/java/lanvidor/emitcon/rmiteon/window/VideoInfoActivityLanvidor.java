/*
 * Runs the video step of a multi-screen verification flow. initData reads status, aut and jump
 * from the launching intent. When status is above 2 it loads the earlier upload, and unless status
 * is 4 it asks for upload credentials. Recording starts from the dialog callback and returns
 * through onActivityResult into getVideoInfo, which fills videoPath, duration and videoImagePath.
 * The next button then runs MyAsynTask to push both files with the stored credentials, and
 * uploadVideo to send the returned keys. The handler keeps the credentials fresh while the screen
 * is open.
 */
package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.contract.VideoContract;
import app.utils.mvp.presenter.VideoPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.mylibrary.utils.BitmapUtils;
import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.phonestate.RomUtils;
import com.example.mylibrary.view.CustomDialog;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FileUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.OssUtils;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Video step of the verification flow: records a video, shows its thumbnail and length, uploads
 * both files to OSS, then sends the returned keys to the server and moves on to
 * BankInfoActivityLanvidor.
 */
public class VideoInfoActivityLanvidor extends BaseMvpActivity<VideoPresenter> implements VideoContract.View, CustomDialog.DialogCallBack {

    @BindView(R.id.authentication_title_back)
    ImageButton authenticationTitleBack;
    @BindView(R.id.authentication_title_close)
    ImageButton authenticationTitleClose;
    @BindView(R.id.authentication_video_img)
    ImageView authenticationVideoImg;
    @BindView(R.id.authentication_video_time)
    TextView authenticationVideoTime;
    @BindView(R.id.authentication_video_begin)
    ImageView authenticationVideoBegin;
    @BindView(R.id.authentication_video_play)
    ImageView authenticationVideoPlay;
    @BindView(R.id.authentication_video_reset)
    ImageView authenticationVideoReset;
    @BindView(R.id.authentication_next_tv)
    TextView authenticationNextTv;

    /**
     * Created in initData, used by getVideoInfo to read the recording's length, released in
     * onDestroy.
     */
    private MediaMetadataRetriever retriever;

    //上传视频真实路径
    protected String videoPath = "";
    /**
     * Either the local JPEG written by getVideoInfo or the image URL from a previous upload;
     * MyAsynTask reads its bytes for the thumbnail upload.
     */
    protected String videoImagePath = "";
    /**
     * Earlier upload response; while non-null, the next button compares videoPath with its video
     * URL to decide whether anything new must be uploaded.
     */
    protected KoinAuthenticationEntity videoEntity;
    protected CustomDialog dialogVideo;
    protected int status = 0; //记录当前在哪一步
    protected int aut = 0;//来源
    /**
     * Whole seconds as text once a recording is read, later sent as videoTime.
     */
    protected String duration = "";

    /**
     * These four credentials stay empty until onGetImageParams gets a response with code 1, and
     * are passed unchanged to every upload call in MyAsynTask.
     */
    protected String bucket = "";
    protected String accessKeyId = "";
    protected String accessKeySecret = "";
    protected String securityToken = "";
    /**
     * Replaced in initData by the "jump" extra, which is null when the extra is absent, then
     * forwarded to every screen this one opens.
     */
    protected String jump = "Aut";
    Intent intent = null;

    /**
     * Seconds counted by message 1 since the last successful credentials response.
     */
    private int timeInfo = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 ticks once a second: after 600 ticks timeInfo is reset and credentials are
            // fetched again, so a working session asks roughly every 600 seconds.
            if (msg.what == 1) {
                timeInfo++;
                if (timeInfo == 600) {
                    timeInfo = 0;
                    getImageParams();
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if (msg.what == 2) {
                getImageParams();
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.item_aut_three;
    }

    @Override
    public void initView() {
        // Must run before any view field is used; it fills them through the generated binding
        // class.
        ButterKnife.bind(this);
        // Its record and reset choices come back through videoCallBack and videoResetCallBack.
        dialogVideo = new CustomDialog(context, 2);
        dialogVideo.setCallBack(this);
        authenticationNextTv.setText(R.string.upload_video);
        // Play and reset stay hidden until a recording exists.
        authenticationVideoPlay.setVisibility(View.GONE);
        authenticationVideoReset.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // status gates the screen: above 2 loads the earlier upload, 4 makes it read-only.
        status = getIntent().getIntExtra("status", 0);
        aut = getIntent().getIntExtra("aut", 0);
        jump = getIntent().getStringExtra("jump");
        mPresenter = new VideoPresenter();
        mPresenter.attachView(this);
        retriever = new MediaMetadataRetriever();
        //资料已经提交过,获取已上传的视频信息
        if (status > 2) {
            Map<String, String> params = new HashMap<>();
            params.put("type", 2 + "");
            params.put("step", "userVideo");
            // The answer arrives in onGetAuthenticationInfo.
            mPresenter.getAuthenticationInfo(FixedUtilsLanvidor.addCommonParams(params), this);
        }
        //status 4只能看
        if (status == 4) {
            authenticationVideoBegin.setEnabled(false);
            authenticationVideoPlay.setEnabled(false);
            authenticationVideoReset.setEnabled(false);
            authenticationNextTv.setVisibility(View.GONE);
        } else {
            // Credentials are only fetched when the user can still upload.
            getImageParams();
        }
    }

    @OnClick({R.id.authentication_title_back, R.id.authentication_title_close, R.id.authentication_video_begin,
            R.id.authentication_next_tv, R.id.authentication_video_play, R.id.authentication_video_reset})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.authentication_title_back:
                // Back returns to LifeInfoActivityLanvidor with the same three extras and closes
                // this screen.
                Intent intentAut = new Intent(this, LifeInfoActivityLanvidor.class);
                intentAut.putExtra("status", status);
                intentAut.putExtra("aut", aut);
                intentAut.putExtra("jump", jump);
                startActivity(intentAut);
                finish();
                break;
            case R.id.authentication_title_close:
                finish();
                break;
            case R.id.authentication_video_play:
                pushUserBehavior("log_playvideo", "点击播放");
                // Only local recordings open the player; a server URL from an earlier upload does
                // nothing.
                if (!videoPath.startsWith("http")) {
                    Intent intentPlay = new Intent(this, VideoPlayerActivityLanvidor.class);
                    intentPlay.putExtra("path", videoPath);
                    startActivity(intentPlay);
                }
                break;
            case R.id.authentication_video_reset:
                resetVideo();
                break;
            case R.id.authentication_video_begin:
                // Dialog mode 1 offers recording; its choice lands in videoCallBack.
                dialogVideo.setViewInfoElse(1);
                dialogVideo.setBtnInfo(1);
                dialogVideo.show();
                break;
            case R.id.authentication_next_tv:
                if (duration.equals("null")) {
                    return;
                }
                if (!TextUtils.isEmpty(videoPath)) {
                    if (!videoPath.startsWith("http")) {
                        // Local recordings under 6 seconds open dialog mode 2 instead of
                        // uploading: 5 is blocked, 6 passes. Server URLs skip this check.
                        if (Integer.parseInt(duration) < 6) {
                            dialogVideo.setViewInfoElse(2);
                            dialogVideo.setBtnInfo(2);
                            dialogVideo.show();
                            return;
                        }
                    }
                }
                // An unchanged earlier upload skips uploading and moves straight on; a new
                // recording, or no earlier upload, goes through uploadVideoInfo.
                if (videoEntity != null) {
                    //说明用户选择了新的视频
                    if (!videoPath.equals(videoEntity.getResponse().getCont().getVideoUrl())) {
                        uploadVideoInfo();
                    } else {
                        intentAut = new Intent(VideoInfoActivityLanvidor.this, BankInfoActivityLanvidor.class);
                        intentAut.putExtra("aut", aut);
                        intentAut.putExtra("status", status);
                        intentAut.putExtra("jump", jump);
                        startActivity(intentAut);
                        finish();
                    }
                } else {
                    uploadVideoInfo();
                }
                break;
        }
    }

    //上传视频
    private void uploadVideoInfo() {
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtil.show("Harap isi informasi dengan lengkap");
        } else {
            // Dismissed in MyAsynTask.onPostExecute once both uploads finish.
            ProgressDialog.getInstance().show(this);
            //文件上传到oss
            new MyAsynTask().execute("");
        }
    }

    protected void resetVideo() {
        // Returns the buttons to the record-only state.
        authenticationVideoBegin.setVisibility(View.VISIBLE);
        authenticationVideoPlay.setVisibility(View.GONE);
        authenticationVideoReset.setVisibility(View.GONE);
        authenticationVideoImg.setEnabled(true);
        authenticationNextTv.setVisibility(View.GONE);
        // Only local recordings are deleted from disk; a server URL is simply forgotten.
        if (!TextUtils.isEmpty(videoPath)) {
            if (!videoPath.startsWith("http")) {
                new File(videoPath).delete();
                // Stops the old thumbnail from drawing; onGetAuthenticationInfo turns drawing back
                // on.
                authenticationVideoImg.setWillNotDraw(true);
            }
        }
        videoPath = "";
        // With no entity left, the next press always uploads.
        videoEntity = null;
        authenticationVideoTime.setText("");
    }

    @Override
    public void videoCallBack() {
        // Passes the four permissions and the read_phone text to checkPermission; its listener
        // opens the recorder.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                // Meizu ROMs and API levels below 18 use RecordVideoActivityLanvidor, all others
                // RecordElseActivityLanvidor; both report back under request code 210.
                if (RomUtils.checkIsMeizuRom() || (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)) {
                    intent = new Intent(VideoInfoActivityLanvidor.this, RecordVideoActivityLanvidor.class);
                } else {
                    intent = new Intent(VideoInfoActivityLanvidor.this, RecordElseActivityLanvidor.class);
                }
                startActivityForResult(intent, 210);
                // The entry event is logged after the recorder is launched.
                pushUserBehavior("log_videomaking_entry", "进入录制视频页面");
            }
        }, R.string.read_phone, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void videoResetCallBack() {
        resetVideo();
    }

    @Override
    public void btnCallBack() {

    }


    /**
     * The buttons switch to the recorded state before the file is read; a failure inside the try
     * drops the recording and returns the screen to its "record" state.
     */
    private void getVideoInfo(final Intent intent) {
        authenticationVideoBegin.setVisibility(View.GONE);
        authenticationVideoPlay.setVisibility(View.VISIBLE);
        authenticationVideoReset.setVisibility(View.VISIBLE);
        authenticationVideoImg.setEnabled(false);
        authenticationNextTv.setVisibility(View.VISIBLE);
        // Called from onActivityResult on the main thread, so this body runs at once and reads the
        // file and builds the bitmap there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The recorder returns a file path under "uri".
                videoPath = intent.getStringExtra("uri");
                if (!TextUtils.isEmpty(videoPath)) {
                    try {
                        retriever.setDataSource(videoPath);
                        // Metadata gives milliseconds; integer division keeps whole seconds, e.g.
                        // 7450 becomes 7.
                        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        int durationServer = Integer.parseInt(duration) / 1000;
                        duration = durationServer + "";
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                        authenticationVideoImg.setImageBitmap(null);
                        authenticationVideoImg.setImageBitmap(bitmap);
                        // Pads single digits: 7 shows as "0:07 s", 45 as "0:45 s".
                        authenticationVideoTime.setText("0:" + (Integer.parseInt(duration) < 10 ? ("0" + duration) : duration) + " s");
                        // This JPEG is the file MyAsynTask later uploads as the thumbnail.
                        videoImagePath = FileUtilsLanvidor.takePicRootDir(VideoInfoActivityLanvidor.this) + ".jpg";
                        BitmapUtils.saveJPEG_After(context, bitmap, videoImagePath, 50);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("Rekaman video gagal");
                        resetVideo();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 210 is handled; it comes from either recorder.
        if (resultCode == RESULT_OK) {
            if (requestCode == 210) {
                getVideoInfo(data);
            }
        } else if (resultCode == 230) {
            if (requestCode == 210) {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        intent = new Intent(VideoInfoActivityLanvidor.this, RecordVideoActivityLanvidor.class);
                        startActivityForResult(intent, 210);
                    }
                }, R.string.read_phone, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void onGetAuthenticationInfo(KoinAuthenticationEntity bean) {
        // Kept whatever the code, so the next button compares against it.
        videoEntity = bean;
        if (videoEntity.getCode() == 1) {
            // Code 1 makes videoPath a server URL, so play does nothing and next skips the upload
            // until reset.
            videoPath = videoEntity.getResponse().getCont().getVideoUrl();
            videoImagePath = videoEntity.getResponse().getCont().getVideoImg();
            // Undoes setWillNotDraw(true) from resetVideo so the loaded image shows.
            authenticationVideoImg.setWillNotDraw(false);
            Glide.with(this).load(videoEntity.getResponse().getCont().getVideoImg()).dontAnimate().error(R.drawable.lanvidor_corner_bank).placeholder(R.drawable.lanvidor_corner_bank).into(authenticationVideoImg);
        }
    }

    //上传服务器
    @Override
    public void onUploadVideo(KoinCommonEntity bean) {
        if (bean.getCode() == 1) {
            pushUserBehavior("log_videomaking_successwindow", "弹出视频上传成功窗口");
            // Stores the "upload" flag as true.
            SharedPreferencesUtils.saveboolean(VideoInfoActivityLanvidor.this, "upload", true);
            // Raises status to at least 3 for the next screen: 1 becomes 3, 4 stays 4.
            if (status < 3) {
                status = 3;
            }
            ToastUtil.show("Verifikasi berhasil");
            Intent intentAut = new Intent(VideoInfoActivityLanvidor.this, BankInfoActivityLanvidor.class);
            intentAut.putExtra("aut", aut);
            intentAut.putExtra("status", status);
            intentAut.putExtra("jump", jump);
            startActivity(intentAut);
            finish();
        } else {
            // Any code other than 1 goes to MsgCode.showTips with the server message.
            MsgCode.showTips(context, bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable t, String code) {

    }

    @Override
    public void onGetImageParams(CardEntityResponse.UploadKeys responseJson) {
        // A usable response starts the 600-second refresh loop one second later; null or any other
        // code retries after 10 seconds through message 2.
        if (responseJson != null && responseJson.code == 1) {
            bucket = responseJson.response.cont.bucket;
            accessKeyId = responseJson.response.cont.credentials.accessKeyId;
            accessKeySecret = responseJson.response.cont.credentials.accessKeySecret;
            securityToken = responseJson.response.cont.credentials.securityToken;
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            handler.sendEmptyMessageDelayed(2, 10000);
        }
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    private void getImageParams() {
        Map<String, String> maps = new HashMap<>();
        // Sends only the common parameters; the result comes back in onGetImageParams.
        mPresenter.getImageParams(FixedUtilsLanvidor.addCommonParams(maps), VideoInfoActivityLanvidor.this);
    }

    //上传到OSS
    public class MyAsynTask extends AsyncTask<String, Integer, String> {

        /**
         * Runs off the main thread. A null thumbnail read leaves imageKey empty, which uploadVideo
         * then rejects.
         */
        protected String doInBackground(String... params) {
            byte[] thumbnailBytes = OssUtils.imageBytes(videoImagePath);
            String imageKey = "";
            if (thumbnailBytes != null) {
                // Object keys are the folder prefix plus DateUtils.showDateUpload of the current
                // time.
                imageKey = OssUtils.UploanFile(VideoInfoActivityLanvidor.this, bucket, accessKeyId, accessKeySecret, securityToken,
                        "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), thumbnailBytes);
            }
            String videoKey = OssUtils.UploanFileElse(VideoInfoActivityLanvidor.this, bucket, accessKeyId, accessKeySecret, securityToken,
                    "cashday/authvideo/" + DateUtils.showDateUpload(System.currentTimeMillis()), videoPath);
            // Image key first, video key second; onPostExecute splits on the comma in that order.
            return imageKey + "," + videoKey;
        }

        /**
         * Back on the main thread. Nothing more happens unless the "hasNet" flag is true and the
         * split gives two parts: "a.jpg,b.mp4" calls uploadVideo("b.mp4", "a.jpg"), while "a.jpg,"
         * splits to one part because split drops trailing empties.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            ProgressDialog.getInstance().dismiss();
            if (SharedPreferencesUtils.getboolean(VideoInfoActivityLanvidor.this, "hasNet", false)) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.split(",").length > 1) {
                        uploadVideo(s.split(",")[1], s.split(",")[0]);
                    }
                }
            }
        }
    }

    //上传视频
    private void uploadVideo(String videoUrl, String videoImg) {
        // Both keys are required: ",b.mp4" reaches here with an empty image key and shows the
        // failure toast.
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(videoImg)) {
            ToastUtil.show("proses unggah gagal Coba lagi nanti");
            ProgressDialog.getInstance().dismiss();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("videoTime", duration);
        params.put("videoUrl", videoUrl);
        params.put("videoImg", videoImg);
        // The result arrives in onUploadVideo.
        mPresenter.uploadVideo(FixedUtilsLanvidor.addCommonParams(params), VideoInfoActivityLanvidor.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh and retry messages so getImageParams is not called after the
        // screen is gone.
        handler.removeMessages(1);
        handler.removeMessages(2);
        try {
            // Release failures are only logged.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
