/*
 * A second-level menu entry with a display name, image url, sort seq and its SPUs, plus a
 * client-side selected flag. Its id is tied to seq, because reading the id overwrites the id field
 * with seq.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SelectedSecondMenu {
  @SerializedName(value = "seq")
  public int seq;

  public int id;

  @SerializedName(value = "imgUrl")
  public String imgUrl;

  @SerializedName(value = "secondMenuName")
  public String secondMenuName;

  @SerializedName(value = "spuDtos")
  public List<Spu> selectedSpus;

  public boolean selected;

  public SelectedSecondMenu(String secondMenuName) {
    this.secondMenuName = secondMenuName;
  }

  /**
   * Copies seq into id before returning, so a value set by setId is replaced on the next read; for
   * example, with seq 3, setId(7) followed by getId() returns 3.
   */
  public int getId() {
    id = seq;
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getSecondMenuName() {
    return secondMenuName;
  }

  /**
   * Returns the immutable empty list when spuDtos was missing, so callers can iterate without a
   * null check.
   */
  public List<Spu> getSelectedSpus() {
    return selectedSpus == null ? Collections.<Spu>emptyList() : selectedSpus;
  }
}
