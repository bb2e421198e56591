package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylibrary.appadapter.CustomDialogAdapter;
import com.example.mylibrary.view.CustomDialog;
import com.zyyoona7.lib.EasyPopup;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The page, which  is picture
 *
 */
public class PictureActivityLanvidor extends BaseActivity implements View.OnClickListener, CustomDialogAdapter.CustomDialogCallBack {


    private List<String> list;

    protected CustomDialogAdapter adapter;
    protected CustomDialog dialogList;
    private EasyPopup mChoicePicturePop;
    /**
     * Stays empty until a picture is taken or picked. The submit button does nothing while it is
     * empty.
     */
    private String uploadUri = "";
    /**
     * Set only by returnInfo. While it is empty, submitting uses the first entry of list as the
     * title, or the empty title text when there is no list.
     */
    private String title = "";
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_back_img)
    ImageView commonBackImg;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;
    @BindView(R.id.choice_photo_title)
    TextView choicePhotoTitle;
    @BindView(R.id.upload_picture)
    ImageView uploadPicture;
    @BindView(R.id.choice_photo_btn)
    TextView choicePhotoBtn;
    @BindView(R.id.choice_photo_layout)
    RelativeLayout choicePhotoLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_picture;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        commonTitleLin.setBackground(null);
        commonBackImg.setBackgroundResource(R.drawable.lanvidor_back_white);
        initPopudow();
        adapter = new CustomDialogAdapter(this);
        dialogList = new CustomDialog(this, adapter);
        adapter.setCallBack(this);
    }

    @Override
    public void initData() {
        commonBackLayout.setOnClickListener(this);
        choicePhotoBtn.setOnClickListener(this);
        choicePhotoTitle.setOnClickListener(this);
        uploadPicture.setOnClickListener(this);
        // May be null, in which case the title dialog has no entries.
        list = getIntent().getStringArrayListExtra("list");
        if (list != null) {
            adapter.setList(list);
        }
    }


    /**
     * The popup dims choicePhotoLayout, so this must run after ButterKnife.bind, as initView does.
     */
    protected void initPopudow() {
        mChoicePicturePop = new EasyPopup(this)
                .setContentView(R.layout.popuwindow_choice_picture)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimValue(0.4f)
                .setDimView(choicePhotoLayout)
                .createPopup();
        mChoicePicturePop.getView(R.id.pop_choice_picture_album).setOnClickListener(this);
        mChoicePicturePop.getView(R.id.pop_choice_picture_camera).setOnClickListener(this);
        mChoicePicturePop.getView(R.id.pop_choice_picture_cancel).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.choice_photo_title:
                dialogList.show();
                break;
            case R.id.choice_photo_btn:
                if (!TextUtils.isEmpty(uploadUri)) {
                    Intent intent = new Intent();
                    // With no chosen title this reads list.get(0) when there is one. Once a title
                    // is chosen, the shown text equals title.
                    intent.putExtra("title", TextUtils.isEmpty(title) && list != null && !list.isEmpty() ? list.get(0) : choicePhotoTitle.getText().toString());
                    intent.putExtra("IMG_PATH", uploadUri);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.upload_picture:
                mChoicePicturePop.showAtLocation(choicePhotoLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.pop_choice_picture_cancel:
                mChoicePicturePop.dismiss();
                break;
            case R.id.pop_choice_picture_camera:
                mChoicePicturePop.dismiss();
                // The camera screen opens only once camera and storage permissions are granted.
                // Its result returns under request code 190.
                checkPermission(() -> {
                    Intent intent = new Intent(this, TakeCameraActivityLanvidor.class);
                    intent.putExtra("id", 1);
                    this.startActivityForResult(intent, 190);
                }, R.string.read_phone, Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.pop_choice_picture_album:
                mChoicePicturePop.dismiss();
                selectPicFromLocal();
                break;
        }
    }

    protected void selectPicFromLocal() {
        Intent intent;
        // Below API 19 the generic content picker is used, and from 19 on the gallery picker. Both
        // results arrive under 200.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 200);
    }

    /**
     * Resolves the picked Uri to a file path through the MediaStore DATA column, then compresses
     * the file and shows it. Every branch dismisses the progress dialog.
     */
    protected void sendPicByUri(Uri selectedImage) {
        ProgressDialog.getInstance().show(PictureActivityLanvidor.this);
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (null != cursor) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // The literal text "null" is treated the same as a missing path.
            if (picturePath != null && !picturePath.equals("null")) {
                Luban.get(this)
                        .load(new File(picturePath))
                        .putGear(Luban.THIRD_GEAR)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                String filePath = file.getAbsolutePath();
                                uploadPicture.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                // Stores the compressed copy's path, not the original file's.
                                uploadUri = filePath;
                                ProgressDialog.getInstance().dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ProgressDialog.getInstance().dismiss();
                            }
                        }).launch();
            } else {
                ProgressDialog.getInstance().dismiss();
            }
        } else {
            // With no cursor, the dialog closes and uploadUri keeps its previous value.
            ProgressDialog.getInstance().dismiss();
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                return;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves uploadUri and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 190:
                    // The camera screen's path is used as returned, without compression.
                    String filePath = data.getStringExtra(
                            "IMG_PATH"); //得到图片的全路径
                    uploadUri = filePath;
                    uploadPicture.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    break;
                case 200:
                    //本地相册
                    Uri selectedImage = data.getData();
                    sendPicByUri(selectedImage);
                    break;
            }
        }
    }

    /**
     * Called by the dialog adapter when the user picks a title.
     */
    @Override
    public void returnInfo(String string) {
        // hide keeps the dialog so it can be shown again from choice_photo_title.
        dialogList.hide();
        title = string;
        choicePhotoTitle.setText(string);
    }
}
