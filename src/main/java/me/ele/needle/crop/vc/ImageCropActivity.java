/*
 * Shows an image file in a CropView whose viewport matches a requested aspect ratio. When the crop
 * menu item is chosen, it hands the scaled crop to NeedleActivityUtil under REQ_CROP. Callers
 * build the launch Intent with generateIntent. onCreate inflates the layout, reads path, width and
 * height from the extras, and loads the image only when a path is present. Width and height set
 * both the viewport ratio and the size of the output bitmap.
 */
package me.ele.needle.crop.vc;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.File;

import me.ele.needle.api.utils.NeedleActivityUtil;
import me.ele.needle.crop.CropResult;
import me.ele.needle.crop.CropView;
import me.ele.needle.crop.R;

public class ImageCropActivity extends AppCompatActivity {


    public static final int REQ_CROP = 65539;

    CropView cropView;
    private int width, height;
    private String path;

    public static Intent generateIntent(Context context, String path, int width, int height) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initParam();
        if (!TextUtils.isEmpty(path)) {
            handleCrop();
        }
    }

    void initView() {
        setContentView(R.layout.image_crop_activity);
        setTitle(R.string.edit_image);
        cropView = findViewById(R.id.crop_view);
    }

    void initParam() {
        path = getIntent().getStringExtra("path");
        // If the width or height extra is missing, it falls back to the system display's pixel
        // size, so with neither given the viewport takes the screen's ratio.
        width = getIntent().getIntExtra("width", Resources.getSystem().getDisplayMetrics().widthPixels);
        height = getIntent().getIntExtra("height", Resources.getSystem().getDisplayMetrics().heightPixels);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "path 不能为空", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    void handleCrop() {
        // Multiplying by 1.0f avoids integer division: width 300 and height 400 give 0.75 rather
        // than 0.
        cropView.setViewportRatio(width / (height * 1.0f));
        cropView.setImageURI(Uri.fromFile(new File(path)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_crop) {
            Bitmap bitmap = cropView.crop();
            // A null crop leaves the activity open and still consumes the menu event.
            if (bitmap == null) {
                return true;
            }
            // The crop is resized, with filtering, to exactly the requested width by height, so a
            // 600x800 crop with 300x400 requested becomes 300x400. The screen then closes after
            // the result is handed over.
            NeedleActivityUtil.getInstance().onActivityResult(REQ_CROP, RESULT_OK, new CropResult(Bitmap.createScaledBitmap(bitmap, width, height, true)));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
