/*
 * Shows an options list for an image. When the first option is chosen, it saves the image to the
 * album, decoding it from a base64 data URL or downloading it over http. A static flag stops a
 * second dialog from opening while one is visible; it is set after show and cleared by the dismiss
 * listener.
 */
package me.ele.noah.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.io.IOException;

import me.ele.needle.framework.R;
import me.ele.needle.utils.IOUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ImageDialog {

    private static boolean dialogShowing = false;

    public static void showImageOptions(final Context context, final String imageUrl) {
        // An empty URL or an already visible dialog makes the call do nothing.
        if (dialogShowing || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle("")
                .setItems(R.array.needle_image_options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only option index 0 does anything; the other entries just close the
                        // list.
                        if (i == 0) {
                            if (imageUrl.startsWith("data:image/") && imageUrl.contains("base64")) {
                                // The payload is the text after the first comma, so
                                // "data:image/png;base64,AAAA" gives "AAAA"; with no comma, the
                                // whole URL is decoded.
                                String data = imageUrl.indexOf(",") > 0 ? imageUrl.substring(imageUrl.indexOf(",") + 1) : imageUrl;
                                byte[] decodedString = Base64.decode(data, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                // Both save paths cast context to Activity, so callers must pass
                                // an Activity.
                                IOUtils.saveImageToAlbum((Activity) context, decodedByte);
                            } else if (imageUrl.startsWith("http")) {
                                // The download runs asynchronously, and the bitmap is decoded and
                                // saved from the response callback.
                                IOUtils.downloadImage(imageUrl).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {}

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                                        IOUtils.saveImageToAlbum((Activity) context, bitmap);
                                    }
                                });
                            } else {
                                // URLs that are neither base64 data images nor start with http,
                                // which covers https, get a short toast.
                                Toast.makeText(context, R.string.unknow_url, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogShowing = false;
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogShowing = true;
    }
}
