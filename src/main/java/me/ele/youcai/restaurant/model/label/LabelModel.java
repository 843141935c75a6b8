/*
 * Holds one label to show, either text or image per LabelType, with its background and text color
 * resource ids. Identity rests only on tag: equals and hashCode both use it, so two labels with
 * the same tag but different content count as duplicates in sets and maps.
 */
package me.ele.youcai.restaurant.model.label;

public class LabelModel {

    public String tag;
    public String content;
    public LabelType type;
    public int bgResId;
    public int textColorId;

    public LabelModel(String tag, String content, int bgResId, int textColorId, LabelType type) {
        this.tag = tag;
        this.content = content;
        this.bgResId = bgResId;
        this.type = type;
        this.textColorId = textColorId;
    }

    /**
     * Leaves content null and textColorId at 0.
     */
    public LabelModel(String tag, int bgResId, LabelType type) {
        this.tag = tag;
        this.bgResId = bgResId;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public LabelType getType() {
        return type;
    }

    public int getBgResId() {
        return bgResId;
    }

    public int getTextColorId() {
        return textColorId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LabelModel))
            return false;
        return ((LabelModel) obj).tag.equals(this.tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    public enum LabelType {
        TEXTVIEW,//文字标签
        IMAGEVIEW//图片标签
    }
}
