/*
 * Maps an after-sales document detail from JSON through Gson's @SerializedName keys: the document
 * id, a numeric status, status image and remark texts, a list of phase image URLs and a list of
 * operation records. Each record (CusSvcDocOptDtosBean) carries a reason, an operator, a creation
 * time, its own images and a list of key/value rows (CusSvcDocOptItemsBean). Every level
 * implements Serializable, so the whole tree serializes as one object. No method checks or copies
 * the lists, and each stays null when the JSON lacks its key.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AfterSalesDetailModel implements Serializable {

    @SerializedName("docId")
    public String docId;
    @SerializedName("docStatus")
    public int docStatus;
    @SerializedName("docStatusImgUrl")
    public String docStatusImgUrl;
    @SerializedName("docStatusRemark")
    public String docStatusRemark;
    @SerializedName("docStatusSubRemark")
    public String docStatusSubRemark;
    @SerializedName("phaseImages")
    public List<String> phaseImages;
    /**
     * Operation records in the order the JSON lists them; the getter returns this same list, so
     * callers must null-check it before iterating.
     */
    @SerializedName("cusSvcDocOptDtos")
    public List<CusSvcDocOptDtosBean> cusSvcDocOptDtos;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(int docStatus) {
        this.docStatus = docStatus;
    }

    public String getDocStatusImgUrl() {
        return docStatusImgUrl;
    }

    public void setDocStatusImgUrl(String docStatusImgUrl) {
        this.docStatusImgUrl = docStatusImgUrl;
    }

    public String getDocStatusRemark() {
        return docStatusRemark;
    }

    public void setDocStatusRemark(String docStatusRemark) {
        this.docStatusRemark = docStatusRemark;
    }

    public String getDocStatusSubRemark() {
        return docStatusSubRemark;
    }

    public void setDocStatusSubRemark(String docStatusSubRemark) {
        this.docStatusSubRemark = docStatusSubRemark;
    }

    public void setPhaseImages(List<String> phaseImages) {
        this.phaseImages = phaseImages;
    }

    public List<String> getPhaseImages() {
        return phaseImages;
    }

    public List<CusSvcDocOptDtosBean> getCusSvcDocOptDtos() {
        return cusSvcDocOptDtos;
    }

    public void setCusSvcDocOptDtos(List<CusSvcDocOptDtosBean> cusSvcDocOptDtos) {
        this.cusSvcDocOptDtos = cusSvcDocOptDtos;
    }

    /**
     * True only when docStatus is exactly 77; any other code gives false, including the 0 left
     * when the JSON has no docStatus key.
     */
    public boolean isAfterSalesReceive() {
        return docStatus == 77;
    }

    public static class CusSvcDocOptDtosBean implements Serializable {

        @SerializedName("reason")
        public String reason;
        /**
         * The annotation key must match the server's key exactly as written, opertor, or Gson
         * leaves this field null.
         */
        @SerializedName("opertor")
        public String opertor;
        /**
         * Stays 0 when the record's JSON has no createAt key.
         */
        @SerializedName("createAt")
        public long createAt;
        @SerializedName("cusSvcDocOptImages")
        public List<String> cusSvcDocOptImages;
        /**
         * Rows of this record as key/value strings; null when the key is absent.
         */
        @SerializedName("cusSvcDocOptItems")
        public List<CusSvcDocOptItemsBean> cusSvcDocOptItems;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getOpertor() {
            return opertor;
        }

        public void setOpertor(String opertor) {
            this.opertor = opertor;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public List<String> getCusSvcDocOptImages() {
            return cusSvcDocOptImages;
        }

        public void setCusSvcDocOptImages(List<String> cusSvcDocOptImages) {
            this.cusSvcDocOptImages = cusSvcDocOptImages;
        }

        public List<CusSvcDocOptItemsBean> getCusSvcDocOptItems() {
            return cusSvcDocOptItems;
        }

        public void setCusSvcDocOptItems(List<CusSvcDocOptItemsBean> cusSvcDocOptItems) {
            this.cusSvcDocOptItems = cusSvcDocOptItems;
        }

        /**
         * One key/value row of an operation record; both parts are plain strings and either may be
         * null.
         */
        public static class CusSvcDocOptItemsBean implements Serializable {

            @SerializedName("key")
            public String key;
            @SerializedName("value")
            public String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
