/*
 * Backs a grid of attached files: files holds each tile's string, with the ADD_FILE marker kept
 * last and drawn as an add tile, while essFiles holds the picked EssFile objects that getView and
 * both getFilePath methods search by name for paths and sizes. addDate inserts a picked file just
 * before the marker, and a delete click notifies the listener, removes the tile and makes sure the
 * marker is last again. Tapping the marker reports its position through OnImtemClick, and at most
 * nine tiles are shown.
 */
package com.selnodex.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ess.filepicker.model.EssFile;
import com.selnodex.R;
import com.selnodex.utils.BitLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class AddFileAdapter extends BaseAdapter {

    public static String ADD_FILE = "add_file";
    public ArrayList<String> files = new ArrayList<>();
    public ArrayList<EssFile> essFiles = new ArrayList<>();

    private Context context;

    private OnDeleteCallBackListener onDeleteCallBackListener;

    private EssFile essFile;

    public AddFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later adds and deletes change it too; it should end with
     * ADD_FILE or addDate adds nothing.
     */
    public void setDate(ArrayList<String> images) {
        files.clear();
        files = images;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-empty files list ending with the marker, else nothing is stored. Example: [a,
     * ADD_FILE] becomes [a, filePath, ADD_FILE], and the EssFile is appended to essFiles.
     */
    public void addDate(EssFile essFile, String filePath) {
        this.essFile = essFile;
        if (files.get(files.size() - 1).equals(ADD_FILE)) {
            essFiles.add(essFile);
            files.remove(ADD_FILE);
            files.add(filePath);
            files.add(ADD_FILE);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns, in essFiles order and without duplicates, the absolute path of each picked file
     * whose getName() equals some entry of files.
     */
    public ArrayList<String> getFilePath() {
        ArrayList<String> filesPath = new ArrayList<>();
        for (int i = 0; i < essFiles.size(); i++) {
            for (int i1 = 0; i1 < files.size(); i1++) {
                if (files.get(i1).equals(essFiles.get(i).getName()) && !filesPath.contains(essFiles.get(i).getAbsolutePath())) {
                    filesPath.add(essFiles.get(i).getAbsolutePath());
                }
            }
        }
        return filesPath;
    }

    /**
     * Last name match wins; returns null when none matches, which getView checks before reading a
     * size.
     */
    public EssFile getFilePath(String pathName) {
        EssFile essFile = null;
        for (int i = 0; i < essFiles.size(); i++) {
            if (pathName.equals(essFiles.get(i).getName())) {
                essFile = essFiles.get(i);
            }
        }
        return essFile;
    }

    public ArrayList<String> getUpFilePath() {
        ArrayList<String> filesPath = new ArrayList<>();
        for (int i = 0; i < essFiles.size(); i++) {
            filesPath.add(essFiles.get(i).getAbsolutePath());
        }
        return filesPath;
    }

    @Override
    public int getCount() {
        // Nine-tile cap: with ten entries only indexes 0 to 8 are drawn, so a marker at index 9
        // stays hidden.
        return files == null ? 0 : files.size() < 9 ? files.size() : 9;
    }

    @Override
    public String getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A fresh view is inflated on every call and convertView is ignored, so nothing carries
        // over between rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_youji_file, null);
        ImageView imageView = view.findViewById(R.id.iv_image);
        TextView tv_delete = view.findViewById(R.id.iv_delete);
        TextView tv_filename = view.findViewById(R.id.tv_filename);
        RelativeLayout rl_delete = view.findViewById(R.id.rl_delete);
        RelativeLayout rl_image = view.findViewById(R.id.rl_image);
        TextView tv_file_size = view.findViewById(R.id.tv_file_size);
        String imagPath = files.get(position);
        if (imagPath.equals(ADD_FILE)) {
            rl_image.setBackgroundResource(R.mipmap.icon_add_file);
            tv_delete.setVisibility(View.GONE);
            tv_filename.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteCallBackListener != null) {
                        onDeleteCallBackListener.OnImtemClick(position);
                    }
                }
            });
        } else {
            rl_image.setBackgroundResource(R.drawable.image_placeholder);
            tv_filename.setText(new File(imagPath).getName());
            imageView.setVisibility(View.GONE);
            tv_filename.setVisibility(View.VISIBLE);
            if (getFilePath(imagPath) != null) {
                tv_file_size.setText(getFileSize(getFilePath(imagPath).getAbsolutePath()));
            }
        }

        // The listener runs before the removal so it still sees the entry at position. Example:
        // deleting index 0 of [a, ADD_FILE] leaves [ADD_FILE], and a list emptied by the removal
        // gets the marker back.
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteCallBackListener != null) {
                    onDeleteCallBackListener.OnDeleteCallBack(position);
                }
                files.remove(position);
                if (files.size() > 0) {
                    if (!files.get(files.size() - 1).equals(ADD_FILE)) {
                        files.add(ADD_FILE);
                    }
                } else {
                    files.add(ADD_FILE);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Treats available() on a fresh stream as the byte count; above 1000 KB it reports MB with up
     * to two decimals from the #.## pattern. Example: 2,097,152 bytes is 2048 KB, so 2MB; 512,000
     * bytes gives 500KB. Returns null if opening or reading throws.
     */
    public static String getFileSize(String path) {

        //获取文件大小
        String resourceSizeMb = null;
        try {
            File f = new File(path);
            FileInputStream fis = new FileInputStream(f);
            DecimalFormat df = new DecimalFormat("#.##");
            double resourceSize = fis.available() / 1024.0;
            BitLogUtil.e("getFileSize","resourceSize:"+resourceSize);
            if (fis.available() / 1024.0 > 1000) {
                resourceSizeMb = df.format(fis.available() / 1024.0 / 1024.0) + "MB";
            } else {
                resourceSizeMb = df.format(fis.available() / 1024.0) + "KB";
            }
            fis.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return resourceSizeMb;
    }

    public void setOnDeleteCallBackListener(OnDeleteCallBackListener onDeleteCallBackListener) {
        this.onDeleteCallBackListener = onDeleteCallBackListener;
    }

    /**
     * OnImtemClick fires only from the marker tile; OnDeleteCallBack fires before the adapter
     * removes the entry.
     */
    public interface OnDeleteCallBackListener {
        void OnDeleteCallBack(int postion);

        void OnImtemClick(int postion);
    }
}
