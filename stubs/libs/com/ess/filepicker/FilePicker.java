// Stand-in for the ess file picker's FilePicker builder (the library is not served by any
// registry). from(activity).chooseForMimeType().setMaxCount(n).setFileTypes(...).requestCode(c)
// .start() opens FilePickerActivity, which lists the device's files with those extensions; the
// pick comes back to the activity's onActivityResult as an ArrayList<EssFile> under
// EXTRA_RESULT_SELECTION.
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;

public class FilePicker {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_FILE_TYPES = "file_types";

    private final Activity activity;
    private int maxCount = 1;
    private String[] fileTypes = new String[0];
    private int requestCode;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /** Picks by file type (extension), which is the only mode this stand-in has. */
    public FilePicker chooseForMimeType() {
        return this;
    }

    public FilePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Extensions without the dot, e.g. "pdf", "doc". */
    public FilePicker setFileTypes(String... fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(EXTRA_MAX_COUNT, maxCount)
                .putExtra(EXTRA_FILE_TYPES, fileTypes);
        activity.startActivityForResult(intent, requestCode);
    }
}
