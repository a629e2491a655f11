// Part of the stand-in for the ess file picker (the library is not served by any registry): the
// screen FilePicker.start() opens. It lists the files under external storage (up to a few folders
// deep, hidden folders skipped) whose extension is one of the asked types, newest first. A tap
// picks a file; when the maximum count is reached, or on the confirm button, the picks go back as
// an ArrayList<EssFile> under FilePicker.EXTRA_RESULT_SELECTION with RESULT_OK.
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * onCreate scans external storage, up to MAX_DEPTH folders deep, into files and sorts them newest
 * first. List positions index into files, so finishWithPicks maps the checked positions back to
 * paths and keeps at most maxCount of them. A tap that brings the checked count up to maxCount
 * finishes at once, and finishing with nothing checked returns RESULT_CANCELED. Each file's
 * extension is lower-cased and matched against the requested types as they were given.
 */
public class FilePickerActivity extends Activity {

    private static final int MAX_DEPTH = 4;

    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(FilePicker.EXTRA_MAX_COUNT, 1));
        String[] types = getIntent().getStringArrayExtra(FilePicker.EXTRA_FILE_TYPES);
        collect(Environment.getExternalStorageDirectory(), types == null ? new ArrayList<>() : Arrays.asList(types), 0);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> finishWithPicks());
        root.addView(confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView empty = new TextView(this);
        empty.setText("没有找到文件");
        empty.setPadding(32, 32, 32, 32);
        root.addView(empty);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> labels = new ArrayList<>();
        for (File f : files) {
            labels.add(f.getName() + "  (" + Math.max(1, f.length() / 1024) + "KB)\n" + f.getParent());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        listView.setEmptyView(empty);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() >= maxCount) {
                finishWithPicks();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setTitle("选择文件");
    }

    private void collect(File dir, List<String> types, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    collect(f, types, depth + 1);
                }
            } else {
                int dot = f.getName().lastIndexOf('.');
                if (dot >= 0 && types.contains(f.getName().substring(dot + 1).toLowerCase())) {
                    files.add(f);
                }
            }
        }
    }

    private void finishWithPicks() {
        ArrayList<EssFile> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size() && picked.size() < maxCount; i++) {
            if (checked.get(i)) {
                picked.add(new EssFile(files.get(i).getAbsolutePath()));
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FilePicker.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }
}
