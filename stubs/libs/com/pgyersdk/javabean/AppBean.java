// Stand-in for the Pgyer update SDK's AppBean (the SDK is not served by any registry): the newest
// version as the update check reports it, i.e. its release note and its download address, which
// MainActivity.checkVersion shows in its update dialog.
package com.pgyersdk.javabean;

public class AppBean {

    private final String releaseNote;
    private final String downloadURL;

    public AppBean(String releaseNote, String downloadURL) {
        this.releaseNote = releaseNote;
        this.downloadURL = downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
