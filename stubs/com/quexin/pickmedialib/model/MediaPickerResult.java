// Stand-in for pickmedialib's pick result (library not served): picked or not, the request code, and the data
// (a file path for a single pick, else the number of items picked).
package com.quexin.pickmedialib.model;

public class MediaPickerResult {
    private final boolean picked;
    private final int requestCode;
    private final String data;

    public MediaPickerResult(boolean picked, int requestCode, String data) {
        this.picked = picked;
        this.requestCode = requestCode;
        this.data = data;
    }

    public boolean isPicked() { return picked; }

    public int getRequestCode() { return requestCode; }

    public String getData() { return data; }
}
