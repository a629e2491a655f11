/*
 * Form row that lets the user attach one document. A list shows the chosen files plus an add
 * entry, and tapping that entry opens a file picker on the top activity with request code 110. The
 * host activity must forward its onActivityResult here, and that method checks for duplicates and
 * the size limit, then adds the file to the adapter. Both adding and deleting refresh the status
 * icon, which is filled when at least one real file is listed.
 */
package com.selnodex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.selnodex.R;
import com.selnodex.control.adapter.AddFileAdapter;
import com.selnodex.net.BaseState;
import com.selnodex.utils.ActivityUtils;
import com.selnodex.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class ItemAddFileLayout extends LinearLayout implements BaseState {

    private NoScrollListview gv_pic;
    private ImageView iv_pic;
    private AddFileAdapter addFileAdapter;
    private Context context;
    private ArrayList<EssFile> essFileList;

    public ArrayList<String> getFilePath() {
        return addFileAdapter.getUpFilePath();
    }

    public ItemAddFileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        initListener();
    }

    public ItemAddFileLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_gv_add_file,
                this, false);
        this.addView(rootView);
        iv_pic = rootView.findViewById(R.id.iv_pic);
        gv_pic = rootView.findViewById(R.id.gv_pic);
        addFileAdapter = new AddFileAdapter(context);
        gv_pic.setAdapter(addFileAdapter);
        // The adapter starts with just the add placeholder, so the list first shows only the
        // button for picking a file.
        ArrayList<String> images = new ArrayList<>();
        images.add(AddFileAdapter.ADD_FILE);
        addFileAdapter.setDate(images);
        addFileAdapter.setOnDeleteCallBackListener(new AddFileAdapter.OnDeleteCallBackListener() {
            @Override
            public void OnDeleteCallBack(int position) {
                selectchange();
            }

            @Override
            public void OnImtemClick(int position) {
                // Only the add entry opens the picker, and taps on file entries do nothing here;
                // the picker allows one file of the listed types, and the result comes back
                // through the activity with code 110.
                if (addFileAdapter.getItem(position).equals(AddFileAdapter.ADD_FILE)) {//文件选择
                    FilePicker.from((Activity) ActivityUtils.getTopActivityOrApp()).chooseForMimeType()
                            .setMaxCount(1)
                            .setFileTypes("pdf", "doc", "txt", "zip")
                            .requestCode(110)
                            .start();
                }
            }
        });
    }

    /**
     * Counts real files. When the add placeholder is present it takes one slot, so more than one
     * item means a file was added: [ADD, a.pdf] has size 2 and gets the filled icon, while [ADD]
     * gets the empty one.
     */
    private void selectchange() {
        if (addFileAdapter.files.contains(AddFileAdapter.ADD_FILE)) {
            if (addFileAdapter.files.size() > 1) {
                iv_pic.setBackgroundResource(R.mipmap.ic_quan_sec);
            } else {
                iv_pic.setBackgroundResource(R.mipmap.ic_quan_unsec);
            }
        } else {
            if (addFileAdapter.files.size() > 0) {
                iv_pic.setBackgroundResource(R.mipmap.ic_quan_sec);
            } else {
                iv_pic.setBackgroundResource(R.mipmap.ic_quan_unsec);
            }
        }
    }

    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes or no data are ignored; any failure, such as an empty
        // selection list, is caught and printed.
        if (null != data && requestCode == 110) {
            try {
                essFileList = data.getParcelableArrayListExtra("extra_result_selection");
                if (addFileAdapter.getFilePath().contains(essFileList.get(0).getAbsolutePath())) {
                    ToastUtils.showShort("您已经选了该文件");
                } else {
                    File file = new File(essFileList.get(0).getAbsolutePath());
                    // Size is whole KB by integer division: 2,098,175 bytes gives 2048 and is
                    // accepted, while 2,098,176 gives 2049 and is rejected.
                    long sizeback = file.length() / 1024;
                    if (sizeback > 2048) {
                        ToastUtils.showShort("选择的图片过大，不可以上传");
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (EssFile f : essFileList) {
                        sb.append(f.getMimeType()).append(" | ").append(f.getName()).append("\n\n");
                    }
                    // Only the first selected file is added, which matches the picker's limit of
                    // one.
                    addFileAdapter.addDate(essFileList.get(0), essFileList.get(0).getName());
                    selectchange();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnAddImageCallBackListener {

    }
}
