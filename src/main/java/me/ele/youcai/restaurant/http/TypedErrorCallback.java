/*
 * Extends the error path of BaseResponseCallback for codes registered with a model class. For
 * those codes, the data field of the JSON error body is decoded with Gson into one object or an
 * ArrayList of that class and handed to onFailureWithData. Registration fills two SparseArrays
 * keyed by code, and single types are tried before list types. When no type matches, decoding
 * gives null, or any step throws, the default toast handling runs.
 */
package me.ele.youcai.restaurant.http;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 用于对给了错误类型的 Error data 的 request 的 Callback
 */
public abstract class TypedErrorCallback<T> extends BaseResponseCallback<T> {

    /**
     * Maps a code to the class for a data field holding one object. Registering the same code
     * again replaces its class.
     */
    public SparseArray<Class> singleTypes = new SparseArray<>();
    public SparseArray<Class> listTypes = new SparseArray<>();

    public TypedErrorCallback(Application application) {
        super(application);

    }

    public TypedErrorCallback(Activity activity) {
        super(activity);
    }

    public TypedErrorCallback(Activity activity, String tip) {
        super(activity, tip);
    }

    public TypedErrorCallback(Activity activity, String tip, boolean isDisplay) {
        super(activity, tip, isDisplay);
    }

    public TypedErrorCallback(Fragment fragment) {
        super(fragment);
    }

    public TypedErrorCallback(Fragment fragment, String tip) {
        super(fragment, tip);
    }

    public TypedErrorCallback(Fragment fragment, String tip, boolean isDisplay) {
        super(fragment, tip, isDisplay);
    }

    /**
     * Lookup happens when onFailureHttpError runs, so the mapping must be registered before the
     * error response arrives.
     */
    public void registerSingleType(int code, Class model) {
        singleTypes.append(code, model);
    }

    public void registerListType(int code, Class model) {
        listTypes.append(code, model);
    }

    @Override
    public final void onFailureHttpError(Response errRes, int code, String errText) {
        //解析失败，则按照没有实现时一样处理
        try {
            // Reads the body again here to get the data field; the parsed code arrives as the code
            // argument.
            String data = errRes.errorBody().string();

            JSONObject jsonObject = new JSONObject(data);

            for (int i = 0; i < singleTypes.size(); i++) {
                int key = singleTypes.keyAt(i);
                if (code == key) {
                    Gson gson = new Gson();
                    // A data value of JSON null decodes to null, so this branch is skipped and the
                    // list types are tried next.
                    Object object = gson.fromJson(jsonObject.get("data").toString(), singleTypes.get(key));
                    if (object != null) {
                        onFailureWithData(errRes, code, errText, object);
                        return;
                    }
                }
            }

            for (int i = 0; i < listTypes.size(); i++) {
                int key = listTypes.keyAt(i);
                if (code == key) {
                    // Example: registerListType(465, Item.class) builds the type ArrayList<Item>,
                    // so a body whose data is an array of items is decoded into that list.
                    ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(
                            null, ArrayList.class, listTypes.get(key));
                    Gson gson = new Gson();
                    List list = gson.fromJson(jsonObject.get("data").toString(), type);

                    if (list != null) {
                        onFailureWithData(errRes, code, errText, list);
                        return;
                    }
                }
            }

            // Reached when the code matches no registration, or when every match decoded to null.
            super.onFailureHttpError(errRes, code, errText);

        } catch (Exception e) {
            // A missing data key, a non-JSON body or a Gson mismatch also falls back to the
            // default toast.
            e.printStackTrace();
            super.onFailureHttpError(errRes, code, errText);
        }
    }

    /**
     * The default just shows the normal toast. Override it to use errorData, which is the decoded
     * object or List.
     */
    public void onFailureWithData(Response httpResponse, int httpStatusCode, String httpErrorMessage, Object errorData) {
        super.onFailureHttpError(httpResponse, httpStatusCode, httpErrorMessage);
    }
}
