/*
 * Holds the result of a file upload as three strings: a stored path, a separate path for display
 * and an upload time in text form. All three are null until set.
 */
package com.selnodex.model;

public class FileUploadBean {
    private String pathFilename;
    private String showPathFilename;
    private String uploadtime;

    public String getPathFilename() {
        return pathFilename;
    }

    public void setPathFilename(String pathFilename) {
        this.pathFilename = pathFilename;
    }

    public String getShowPathFilename() {
        return showPathFilename;
    }

    public void setShowPathFilename(String showPathFilename) {
        this.showPathFilename = showPathFilename;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }
}
