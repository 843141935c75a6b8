/*
 * Gson model of a patch description. Each field is filled from the JSON key named in its
 * SerializedName, and the getters and setters only read and write those fields.
 */
package me.ele.patch.model;

import com.google.gson.annotations.SerializedName;

public class PatchInfo {

    @SerializedName("url")
    private String url;
    @SerializedName("version")
    private String version;
    /**
     * The JSON "patchType" value lands here as a raw string such as "andfix", not as a PatchType
     * constant.
     */
    @SerializedName("patchType")
    private String type;
    /**
     * Read from the "releaseDate" number; when that key is absent the field keeps its default of
     * 0.
     */
    @SerializedName("releaseDate")
    private long issueDate;
    @SerializedName("size")
    private String size;
    @SerializedName("releaseNotes")
    private String releaseNote;
    /**
     * Several JSON keys differ from the Java names ("veriType", "veriCode", "veriText",
     * "releaseNotes"). Renaming a field is therefore harmless, but editing an annotation stops
     * existing payloads from filling it.
     */
    @SerializedName("veriType")
    private String verifyType;
    @SerializedName("veriCode")
    private String verifyCode;
    @SerializedName("patchFileName")
    private String patchFileName;
    @SerializedName("veriText")
    private String veriText;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPatchFileName(String patchFileName) {
        this.patchFileName = patchFileName;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getType() {
        return type;
    }

    public long getIssueDate() {
        return issueDate;
    }

    public String getSize() {
        return size;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getPatchFileName() {
        return patchFileName;
    }

    public String getVeriText() {
        return veriText;
    }

    public void setVeriText(String veriText) {
        this.veriText = veriText;
    }

    /**
     * Prints every field in declaration order, the verification values included, with string
     * fields quoted and issueDate bare.
     */
    @Override
    public String toString() {
        return "PatchInfo{" +
                "url='" + url + '\'' +
                ", version='" + version + '\'' +
                ", type='" + type + '\'' +
                ", issueDate=" + issueDate +
                ", size='" + size + '\'' +
                ", releaseNote='" + releaseNote + '\'' +
                ", verifyType='" + verifyType + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", patchFileName='" + patchFileName + '\'' +
                ", veriText='" + veriText + '\'' +
                '}';
    }

}
