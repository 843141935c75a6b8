/*
 * Plain data holder for one product record with supplier, warehouse, category, image and text
 * fields. Every field is public and each has a matching getter and setter, so values can be read
 * or written either way with no validation. The class declares no constructor, so the implicit
 * no-argument one leaves int fields at 0 and reference fields null until set. Unlike the other
 * brand models, it is not Serializable and uses an int id.
 */
package me.ele.youcai.restaurant.model.brand;

import java.util.List;

public class Product {

    public String classOneCategoryName;

    public String supplierName;

    /**
     * Ids in this class are ints that default to 0, so an unset id cannot be told apart from a
     * real 0.
     */
    public int supplierId;

    public int classOneCategoryId;

    public String description;

    public String categoryName;

    public String supplierMobile;

    public String warehouseName;

    /**
     * Null until set; the getter hands back this same list, so changes made through it alter the
     * product.
     */
    public List<String> productImgs;

    public String productName;
    public int warehouseId;
    /**
     * isShowWindow and status are plain ints whose values are not interpreted anywhere in this
     * class.
     */
    public int isShowWindow;
    public int id;
    public String detail;
    public int categoryId;
    public int status;

    public void setClassOneCategoryName(String classOneCategoryName) {
        this.classOneCategoryName = classOneCategoryName;
    }

    public String getClassOneCategoryName() {
        return classOneCategoryName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setClassOneCategoryId(int classOneCategoryId) {
        this.classOneCategoryId = classOneCategoryId;
    }

    public int getClassOneCategoryId() {
        return classOneCategoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setSupplierMobile(String supplierMobile) {
        this.supplierMobile = supplierMobile;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setProductImgs(List<String> productImgs) {
        this.productImgs = productImgs;
    }

    /**
     * Unlike CardDisplayModel.getSkuModelList, this has no null fallback, so callers must check
     * for null before iterating.
     */
    public List<String> getProductImgs() {
        return productImgs;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setIsShowWindow(int isShowWindow) {
        this.isShowWindow = isShowWindow;
    }

    public int getIsShowWindow() {
        return isShowWindow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Every value, ints and the image list included, is wrapped in single quotes. The list
        // shows its own toString text, for example productImgs = '[a.jpg, b.jpg]', or productImgs
        // = 'null' when unset.
        return
                "Product{" +
                        "classOneCategoryName = '" + classOneCategoryName + '\'' +
                        ",supplierName = '" + supplierName + '\'' +
                        ",supplierId = '" + supplierId + '\'' +
                        ",classOneCategoryId = '" + classOneCategoryId + '\'' +
                        ",description = '" + description + '\'' +
                        ",categoryName = '" + categoryName + '\'' +
                        ",supplierMobile = '" + supplierMobile + '\'' +
                        ",warehouseName = '" + warehouseName + '\'' +
                        ",productImgs = '" + productImgs + '\'' +
                        ",productName = '" + productName + '\'' +
                        ",warehouseId = '" + warehouseId + '\'' +
                        ",isShowWindow = '" + isShowWindow + '\'' +
                        ",id = '" + id + '\'' +
                        ",detail = '" + detail + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
