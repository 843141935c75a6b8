/*
 * Carries the cropped bitmap as activity return data through NeedleActivityUtil; the bitmap
 * reference is stored and returned unchanged.
 */
package me.ele.needle.crop;

import android.graphics.Bitmap;

import me.ele.needle.api.utils.NeedleActivityUtil;

/**
 * The cropped image ImageCropActivity hands back.
 */
public class CropResult implements NeedleActivityUtil.ActivityReturnData {
    private final Bitmap bitmap;

    public CropResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
