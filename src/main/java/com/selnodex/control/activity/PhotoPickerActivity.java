/*
 * Builds a list of image file paths once in onCreate, from the media store or, if that gives
 * nothing, from a directory scan, and shows it in a grid whose cells reflect the selected list.
 * Taps either finish at once (single mode) or toggle membership in that list; the done button, a
 * single tap or a saved camera thumbnail all end through finishWith, which sets the result and
 * closes.
 */
package com.selnodex.control.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnodex.R;
import com.selnodex.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 图片选择：列出设备上的图片（媒体库，没有时扫描 DCIM 和 Pictures 目录），可拍照。
 * 参数 "is_show_camera"（显示拍照）、"select_mode"（0 单选，点一张即返回）、"max_num"（多选上限）；
 * 结果 RESULT_OK，"picker_result" 为所选图片路径的 ArrayList。
 */
public class PhotoPickerActivity extends AppCompatActivity {
    /**
     * Request code that marks the camera result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Paths in grid order; their position is the index the grid reports on a tap.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Picked paths in the order they were tapped; this order is what finishWith returns.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean single;
    private int maxNum;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        // Only 0 selects single mode; a missing extra (default 1) or any other value means
        // multi-select.
        single = getIntent().getIntExtra("select_mode", 1) == 0;
        // Defaults to 9; 0 or a negative value is raised to 1.
        maxNum = Math.max(1, getIntent().getIntExtra("max_num", 9));
        View camera = findViewById(R.id.picker_camera);
        camera.setVisibility(getIntent().getBooleanExtra("is_show_camera", false) ? View.VISIBLE : View.GONE);
        camera.setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can take the picture, the tap does nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        View done = findViewById(R.id.picker_done);
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        // Returns RESULT_OK even when nothing is selected, so the caller can get an empty list.
        done.setOnClickListener(v -> finishWith(selected));
        loadPhotos();
        // Decided once after loading; the list is not reloaded while the screen is open.
        findViewById(R.id.picker_empty).setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = findViewById(R.id.picker_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView == null ? new ImageView(PhotoPickerActivity.this) : (ImageView) convertView;
                // A third of the grid width, e.g. 1080 px gives 360 px cells; before layout the
                // width is 0, so 240 px is used.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 选中的图片加蓝色边框并变淡
                boolean on = selected.contains(photos.get(position));
                // The 8 px padding is raw pixels, not dp; it lets the blue background show as a
                // frame around the image.
                iv.setPadding(on ? 8 : 0, on ? 8 : 0, on ? 8 : 0, on ? 8 : 0);
                iv.setBackgroundColor(on ? 0xFF3F8CF0 : 0xFFEEEEEE);
                iv.setAlpha(on ? 0.6f : 1f);
                Glide.with(PhotoPickerActivity.this).load(new File(photos.get(position))).into(iv);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = photos.get(position);
            if (single) {
                finishWith(new ArrayList<>(Arrays.asList(path)));
            } else if (selected.remove(path)) {
                adapter.notifyDataSetChanged();
            } else if (selected.size() >= maxNum) {
                ToastUtils.showShort("最多选择" + maxNum + "张图片");
            } else {
                selected.add(path);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadPhotos() {
        // Asks only for the file path column, newest first; try-with-resources closes the cursor.
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The query can return null, hence the check; paths whose file no longer exists are
            // skipped.
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) {
                    photos.add(path);
                }
            }
        } catch (Exception e) {
            // 没有读取媒体库的权限时改为扫描目录
        }
        // The scan runs whenever the media store gave no paths, including after the exception
        // above.
        if (photos.isEmpty()) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 3);
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 3);
        }
    }

    /**
     * Walks dir recursively; depth 3 covers the folder plus three levels of subfolders, and deeper
     * folders are not entered.
     */
    private void scan(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory() && depth > 0) {
                scan(f, depth - 1);
            } else if (f.getName().toLowerCase().matches(".+\\.(jpe?g|png|gif|webp|bmp)")) {
                photos.add(f.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output file the camera puts a small Bitmap under "data"; cancelling, or any
        // result without it, leaves the picker open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // 拍照返回的是缩略图，存成文件后作为所选图片返回
            File out = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            // The single saved path is returned even in multi mode, and the paths already selected
            // are not included.
            try (FileOutputStream os = new FileOutputStream(out)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, os);
                finishWith(new ArrayList<>(Arrays.asList(out.getAbsolutePath())));
            } catch (Exception e) {
                // On a write failure the picker stays open with its selection kept.
                ToastUtils.showShort("保存照片失败");
            }
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // Every exit that returns paths passes through here with RESULT_OK and the "picker_result"
        // list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
        finish();
    }
}
