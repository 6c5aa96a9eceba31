// Stand-in for pickmedialib's picker settings (library not served): what to pick (mime type), how many, and the request code.
package com.quexin.pickmedialib.config;

public class MediaPickerConfig {
    String mimeType = "*/*";
    int minCount = 1;
    int maxCount = 1;
    int selectMode;
    int requestCode;

    public void pickImage() { mimeType = "image/*"; }

    public void pickVideo() { mimeType = "video/*"; }

    public void pickAudio() { mimeType = "audio/*"; }

    public void setMinCount(int minCount) { this.minCount = minCount; }

    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }

    /** Kept as given: the system picker has one mode, multiple when maxCount > 1. */
    public void setSelectMode(int selectMode) { this.selectMode = selectMode; }

    public void setRequestCode(int requestCode) { this.requestCode = requestCode; }

    public String getMimeType() { return mimeType; }

    public int getMinCount() { return minCount; }

    public int getMaxCount() { return maxCount; }

    public int getRequestCode() { return requestCode; }
}
