/*
 * Describes a cart section by a title and a selected flag. Equality and hashing depend on the
 * title alone, so two sections with the same title match in sets or list lookups whatever their
 * selection.
 */
package me.ele.youcai.restaurant.model.cart;

import android.support.annotation.Nullable;

public class CartSectionVewModel {

    public String title;
    public boolean isSelected;

    /**
     * isSelected starts false, the boolean default.
     */
    public CartSectionVewModel(String title) {
        this.title = title;
    }

    public CartSectionVewModel(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Ignores isSelected; calls equals on the other object's title, so that title must not be
     * null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof CartSectionVewModel)) {
            return false;
        }

        return ((CartSectionVewModel) obj).title.equals(this.title);
    }

    /**
     * Matches equals by hashing the title; a null title falls back to identity hashing.
     */
    @Override
    public int hashCode() {
        return title == null ? super.hashCode() : title.hashCode();
    }

    @Override
    public String toString() {
        return "CartSectionVewModel{" +
                "title='" + title + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
