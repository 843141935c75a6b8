/*
 * Gson-mapped reply for one segment, holding a text body and a status code; body() rewraps that
 * text as an OkHttp text/plain ResponseBody.
 */
package retrofit.batch;

import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

public class SegmentResponse {

    @SerializedName("body")
    private String body;
    @SerializedName("code")
    private int code;

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public ResponseBody body() {
        return ResponseBody.create(MediaType.parse("text/plain"), getBody());
    }

    @Override public String toString() {
        // Labels itself BatchResponse and puts the numeric code in quotes.
        return "BatchResponse{" +
                "body='" + body + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
