/*
 * Carries one brand record that Gson decodes from JSON and that can be passed between Android
 * components as a Parcelable or written with Java serialization. The Parcel constructor and
 * writeToParcel must handle the sixteen fields in the same order and with matching types, because
 * a Parcel carries no field names. CREATOR is how the framework reaches that constructor.
 * Accessors and toString only read or replace fields.
 */
package me.ele.youcai.restaurant.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandHall implements Parcelable, Serializable {
  public String updatedName;
  public String logoImgUrl;
  public int updatedBy;
  public int isDelete;
  /**
   * Under skuDtoList the elements are SkuInfo, the opposite of BrandDetail, which reads skuDtoList
   * as SkuDetailItem and skuLevelDtoList as SkuInfo.
   */
  @SerializedName("skuDtoList")
  public List<SkuInfo> skuInfoList;
  public String nameIndexLetter;
  public String description;
  public int weight;
  public String imgUrl;
  public String createdAt;
  public int createdBy;
  public String name;
  public String createdName;
  public int id;
  /**
   * Elements must be Parcelable with a CREATOR, because the Parcel constructor rebuilds this list
   * through BrandSkuItem.CREATOR.
   */
  @SerializedName("skuLevelDtoList")
  public List<BrandSkuItem> brandSkuItemList;
  public String updatedAt;

  /**
   * Reads values in exactly the order writeToParcel writes them. Inserting, removing or reordering
   * a read here without the same change there shifts every later value onto the wrong field.
   */
  public BrandHall(Parcel in) {
    updatedName = in.readString();
    logoImgUrl = in.readString();
    updatedBy = in.readInt();
    isDelete = in.readInt();
    // createTypedArrayList returns null when writeTypedList was given a null list, so a list that
    // was null before parceling stays null rather than becoming empty.
    skuInfoList = in.createTypedArrayList(SkuInfo.CREATOR);
    nameIndexLetter = in.readString();
    description = in.readString();
    weight = in.readInt();
    imgUrl = in.readString();
    createdAt = in.readString();
    createdBy = in.readInt();
    name = in.readString();
    createdName = in.readString();
    id = in.readInt();
    brandSkuItemList = in.createTypedArrayList(BrandSkuItem.CREATOR);
    updatedAt = in.readString();
  }

  public void setUpdatedName(String updatedName) {
    this.updatedName = updatedName;
  }

  public String getUpdatedName() {
    return updatedName;
  }

  public void setLogoImgUrl(String logoImgUrl) {
    this.logoImgUrl = logoImgUrl;
  }

  public String getLogoImgUrl() {
    return logoImgUrl;
  }

  public void setUpdatedBy(int updatedBy) {
    this.updatedBy = updatedBy;
  }

  public int getUpdatedBy() {
    return updatedBy;
  }

  public void setIsDelete(int isDelete) {
    this.isDelete = isDelete;
  }

  public int getIsDelete() {
    return isDelete;
  }

  public void setSkuInfoList(List<SkuInfo> skuInfoList) {
    this.skuInfoList = skuInfoList;
  }

  public List<SkuInfo> getSkuInfoList() {
    return skuInfoList;
  }

  public void setNameIndexLetter(String nameIndexLetter) {
    this.nameIndexLetter = nameIndexLetter;
  }

  public String getNameIndexLetter() {
    return nameIndexLetter;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public int getWeight() {
    return weight;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedBy(int createdBy) {
    this.createdBy = createdBy;
  }

  public int getCreatedBy() {
    return createdBy;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setCreatedName(String createdName) {
    this.createdName = createdName;
  }

  public String getCreatedName() {
    return createdName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public void setBrandSkuItemList(List<BrandSkuItem> brandSkuItemList) {
    this.brandSkuItemList = brandSkuItemList;
  }

  public List<BrandSkuItem> getBrandSkuItemList() {
    return brandSkuItemList;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  /**
   * The framework calls createFromParcel to rebuild an instance and newArray to size a typed
   * array, whose slots start as null.
   */
  public static final Creator<BrandHall> CREATOR = new Creator<BrandHall>() {
    @Override
    public BrandHall createFromParcel(Parcel in) {
      return new BrandHall(in);
    }

    @Override
    public BrandHall[] newArray(int size) {
      return new BrandHall[size];
    }
  };

  @Override
  public String toString() {
    // Prints the renamed lists under their field names, unlike BrandDetail, which labels them by
    // their JSON keys.
    return "BrandHall{" +
        "updatedName = '" + updatedName + '\'' +
        ",logoImgUrl = '" + logoImgUrl + '\'' +
        ",updatedBy = '" + updatedBy + '\'' +
        ",isDelete = '" + isDelete + '\'' +
        ",skuInfoList = '" + skuInfoList + '\'' +
        ",nameIndexLetter = '" + nameIndexLetter + '\'' +
        ",description = '" + description + '\'' +
        ",weight = '" + weight + '\'' +
        ",imgUrl = '" + imgUrl + '\'' +
        ",createdAt = '" + createdAt + '\'' +
        ",createdBy = '" + createdBy + '\'' +
        ",name = '" + name + '\'' +
        ",createdName = '" + createdName + '\'' +
        ",id = '" + id + '\'' +
        ",brandSkuItemList = '" + brandSkuItemList + '\'' +
        ",updatedAt = '" + updatedAt + '\'' +
        "}";
  }

  /**
   * Zero declares that no file descriptors are written into the Parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The flags argument is ignored. Each typed list goes through writeTypedList, which writes a
   * count or a null marker and then each element through its own writeToParcel; this matches
   * createTypedArrayList in the constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(updatedName);
    dest.writeString(logoImgUrl);
    dest.writeInt(updatedBy);
    dest.writeInt(isDelete);
    dest.writeTypedList(skuInfoList);
    dest.writeString(nameIndexLetter);
    dest.writeString(description);
    dest.writeInt(weight);
    dest.writeString(imgUrl);
    dest.writeString(createdAt);
    dest.writeInt(createdBy);
    dest.writeString(name);
    dest.writeString(createdName);
    dest.writeInt(id);
    dest.writeTypedList(brandSkuItemList);
    dest.writeString(updatedAt);
  }
}
