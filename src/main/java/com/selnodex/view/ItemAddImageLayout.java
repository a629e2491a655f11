/*
 * Form row for attaching one photo. A grid shows the picked images plus an add cell, and tapping
 * the add cell starts the photo picker with request code 100; the host activity must forward the
 * result to onActivityResult. Each new pick is compressed before it appears in the grid. The
 * compression result is kept so that getImagePathList can map the grid's source paths to
 * compressed output paths. The status icon is refreshed after each add or delete.
 */
package com.selnodex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnodex.R;
import com.selnodex.control.activity.PhotoPickerActivity;
import com.selnodex.control.adapter.AddImageAdapter;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.ToastUtils;
import com.selnodex.utils.compressor.LGImgCompressor;

import java.io.File;
import java.util.ArrayList;

public class ItemAddImageLayout extends LinearLayout {

    private GridView gv_pic;
    private ImageView iv_pic;
    private AddImageAdapter addImageAdapter;
    private Context context;
    /**
     * Keeps each accepted compression result, pairing a source path with its compressed output;
     * deleting from the grid does not remove entries here.
     */
    ArrayList<LGImgCompressor.CompressResult> loacationCompressResults = new ArrayList<>();

    public ItemAddImageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        initListener();
    }

    public ItemAddImageLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_gv_add_image,
                this, false);
        this.addView(rootView);
        iv_pic = rootView.findViewById(R.id.iv_pic);
        gv_pic = rootView.findViewById(R.id.gv_pic);
        addImageAdapter = new AddImageAdapter(context);
        gv_pic.setAdapter(addImageAdapter);
        ArrayList<String> images = new ArrayList<>();
        images.add(AddImageAdapter.ADDI_IMAGE);
        addImageAdapter.setDate(images);
        addImageAdapter.setOnDeleteCallBackListener(new AddImageAdapter.OnDeleteCallBackListener() {
            @Override
            public void OnDeleteCallBack(int position) {
                selectchange();
            }
        });
    }

    /**
     * The rule matches the file row: while the add placeholder is present, more than one item
     * means a real image was added, which selects the filled icon.
     */
    private void selectchange() {
        if (addImageAdapter.images.contains(AddImageAdapter.ADDI_IMAGE)) {
            if (addImageAdapter.images.size() > 1) {
                iv_pic.setBackgroundResource(R.mipmap.ic_quan_sec);
            } else {
                iv_pic.setBackgroundResource(R.mipmap.ic_quan_unsec);
            }
        } else {
            if (addImageAdapter.images.size() > 0) {
                iv_pic.setBackgroundResource(R.mipmap.ic_quan_sec);
            } else {
                iv_pic.setBackgroundResource(R.mipmap.ic_quan_unsec);
            }
        }
    }

    private void initListener() {
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the add cell opens the picker, with the camera shown, select mode 0 and at
                // most one image; the result returns through the top activity with code 100.
                if (addImageAdapter.getItem(position).equals(AddImageAdapter.ADDI_IMAGE)) {//图片选择
                    Intent intent = new Intent(context, PhotoPickerActivity.class);
                    intent.putExtra("is_show_camera", true);
                    intent.putExtra("select_mode", 0);
                    intent.putExtra("max_num", 1);
                    ((Activity) ActivityUtils.getTopActivityOrApp()).startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * Checks every kept result against every grid path and returns the output path when the source
     * path contains the grid path, so results for images removed from the grid are skipped. With
     * no results the list is empty. For example, source /a/b.jpg with a grid path /a/b.jpg gives
     * that result's output path.
     */
    public ArrayList<String> getImagePathList() {
        ArrayList<String> images = new ArrayList<>();
        if (loacationCompressResults != null && loacationCompressResults.size() > 0) {
            for (int i = 0; i < loacationCompressResults.size(); i++) {
                for (int j = 0; j < addImageAdapter.getImagePath().size(); j++) {
                    if (loacationCompressResults.get(i).getSrcPath().contains(addImageAdapter.getImagePath().get(j))) {
                        images.add(loacationCompressResults.get(i).getOutPath());
                    }
                }
            }
        }
        return images;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data && requestCode == 100) {
            final ArrayList<String> resultFront = data.getStringArrayListExtra("picker_result");
            // A repeated pick is rejected before compression, and only the first returned path is
            // used.
            if (addImageAdapter.images.contains(resultFront.get(0))) {
                ToastUtils.showShort("您已选择了该图片");
            } else {
                // Compression is asynchronous and the grid changes only in onCompressEnd, so the
                // new image appears after compression finishes; the picked file is passed as a
                // file URI.
                LGImgCompressor.getInstance().withListener(new LGImgCompressor.CompressListener() {
                    @Override
                    public void onCompressStart() {

                    }

                    @Override
                    public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
                        // The limit applies to the compressed file, measured in whole KB: output
                        // up to 3,146,751 bytes gives 3072 and passes.
                        File fileFront = new File(imageOutPath.getOutPath());
                        long sizeback = fileFront.length() / 1024;
                        if (sizeback > 3072) {
                            ToastUtils.showShort("选择的图片过大，不可以上传");
                        } else {
                            // The result is kept and the grid updated only when the compressed
                            // file fits, so an oversized pick leaves both unchanged.
                            loacationCompressResults.add(imageOutPath);
                            addImageAdapter.addDate(resultFront);
                            selectchange();
                        }
                    }
                }).starCompress(Uri.fromFile(new File(resultFront.get(0))).toString(), 720, 1080, 400);

            }
        }
    }

    public interface OnAddImageCallBackListener {

    }
}
