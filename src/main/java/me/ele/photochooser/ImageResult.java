/*
 * Mutable bean; both fields stay null until their setters run, and nothing ties the file name to
 * the path.
 */
package me.ele.photochooser;

/**
 * A chosen or captured image: its file name and absolute path.
 */
public class ImageResult {

    private String fileName;
    private String absolutePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
