/*
 * Declares the sign-in and account calls: password and verify-code login, registration and user
 * updates, verify and captcha codes, the Napos login and binding calls, restaurant chain
 * switching, feedback and logout. Each call hands its result to a callback. The nested classes are
 * the JSON bodies, and several of them set a fixed app or source value in their constructors.
 * UpdateUserRequest copies a RegisterRequest through its static extractors, and
 * NaposRestaurantBindRequest is built from a NaposRestaurantResult plus two tokens.
 */
package me.ele.youcai.restaurant.http.api;

import com.google.gson.annotations.SerializedName;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.EmptyResponseCallback;
import me.ele.youcai.restaurant.model.CaptchaVerifyCode;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.model.NaposLoginResult;
import me.ele.youcai.restaurant.model.NaposRestaurantResult;
import me.ele.youcai.restaurant.model.NaposTokenResult;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.model.RestaurantList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.plus.HTTPS;

public interface LoginApi {

    /**
     * Password login body; the constructor always sets app to 2, and subclasses inherit that
     * through super.
     */
    class LoginRequest {
        @SerializedName("mobile")
        public String mobile;

        @SerializedName("passwd")
        public String passwd;

        @SerializedName("app")
        public int app;

        public LoginRequest(String mobile, String passwd) {
            this.mobile = mobile;
            this.passwd = passwd;
            app = 2;
        }
    }

    /**
     * Verify-code login body. It calls the parent with a null passwd, so app is still 2 and
     * vericode is sent in place of a password.
     */
    class MobileLoginRequest extends LoginRequest {
        @SerializedName("vericode")
        public String vericode;

        public MobileLoginRequest(String mobile, String vericode) {
            super(mobile, null);
            this.vericode = vericode;
        }
    }

    /**
     * Registration body with its own mobile, passwd and app fields rather than extending
     * LoginRequest; app is set to 2 here as well.
     */
    class RegisterRequest {
        @SerializedName("mobile")
        public String mobile;

        @SerializedName("passwd")
        public String passwd;

        @SerializedName("app")
        public int app;

        @SerializedName("vericode")
        public String vericode;

        public RegisterRequest(String mobile, String passwd, String vericode) {
            this.mobile = mobile;
            this.passwd = passwd;
            app = 2;
            this.vericode = vericode;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Static readers used in UpdateUserRequest's super(...) call to copy another request's
         * fields; each throws NullPointerException on a null request.
         */
        public static String extractMobile(RegisterRequest request) {
            return request.mobile;
        }

        public static String extractPasswd(RegisterRequest request) {
            return request.passwd;
        }

        public static String extractVericode(RegisterRequest request) {
            return request.vericode;
        }
    }

    /**
     * Declared in an interface, so both are implicitly public static final.
     */
    String EMPTY = "";
    String DEFAULT_ONE = "1";

    /**
     * Requests a verify code for the mobile number.
     *
     * @param mobile   phone number
     * @param type     verify code type
     * @param callback success callback
     */
    @HTTPS
    @GET("/sso/verify/moblieverifycode")
    void getVerifyCode(@Query("mobile") String mobile, @Query("type") String type,
                       BaseResponseCallback<Void> callback);

    /**
     * The verify code, see {@link me.ele.youcai.restaurant.model.CaptchaVerifyCode}
     *
     * @param callback success callback
     */
    @HTTPS
    @GET("/sso/verify/captchaverifycode")
    void getCaptchaVerifyCode(BaseResponseCallback<CaptchaVerifyCode> callback);


    /**
     * Naposcontrol login
     */
    @HTTPS
    @GET("/sso/naposcontrol/loginbynapos")
    void loginByNapos(@Query("token") String token, BaseResponseCallback<NaposLoginResult> callback);

    /**
     * Napos login through the open API: code and state go out as query parameters, and the result
     * is a NaposLoginResult, as in loginByNapos.
     */
    @HTTPS
    @GET("/sso/naposcontrol/login/napos/openapi")
    void loginByNaposOpenApi(@Query("code") String code, @Query("state") String state,
                             BaseResponseCallback<NaposLoginResult> callback);

    @HTTPS
    @GET("/sso/naposcontrol/getnapostoken")
    void getNaposToken(BaseResponseCallback<NaposTokenResult> callback);

    /**
     * The body is a NaposRestaurantBindRequest, which copies the Napos restaurant details and both
     * tokens.
     */
    @HTTPS
    @POST("/sso/naposcontrol/bindnapos")
    void bindNapos(@Body NaposRestaurantBindRequest info, BaseResponseCallback<Void> callback);

    /**
     * Binds by mobile and verify code; the response has no data, typed as Void.
     */
    @POST("/user/napos_bind")
    void bindNaposUser(@Body NaposUserBindRequest user, BaseResponseCallback<Void> callback);

    /**
     * Sends restaurant_id and mobile as the body and gets back no data.
     */
    @POST("/user/napos_verify_code")
    void verifyNaposCode(@Body NaposVerifyCodeRequest param, BaseResponseCallback<Void> callback);

    /**
     * The login info see {@link LoginInfo}
     *
     * @param request  The login request info.
     * @param callback success callback, see {@link LoginInfo}
     */
    @HTTPS
    @POST("/sso/login")
    void login(@Body LoginRequest request, BaseResponseCallback<LoginInfo> callback);

    /**
     * Sends the new mobile and its code, the code going out under the key vericode.
     */
    @POST("/sso/register/updaterestaurantmobile")
    void updateRestaurantMobile(@Body RestaurantMobileUpdate mobileUpdate, BaseResponseCallback<Void> callback);

    /**
     * Takes a MobileLoginRequest, so passwd is null and vericode is set; the result is the same
     * LoginInfo that login returns.
     */
    @HTTPS
    @POST("/sso/mobilelogin")
    void mobileLogin(@Body MobileLoginRequest request, BaseResponseCallback<LoginInfo> callback);

    /**
     * The FeedbackRequest body sets source to 2 itself, so callers supply only the restaurant id,
     * mobile and text.
     */
    @POST("/comment/feedback/addFeedBack")
    void addFeedback(@Body FeedbackRequest request, BaseResponseCallback<Void> callback);


    /**
     * Register an new user
     *
     * @param request  The register request info
     * @param callback success callback
     */
    @HTTPS
    @POST("/sso/register/registernewuser")
    void registerNewUser(@Body RegisterRequest request, BaseResponseCallback<LoginInfo> callback);

    /**
     * Update an user
     *
     * @param request  The register request info
     * @param callback success callback
     */
    @HTTPS
    @POST("/sso/register/updateuser")
    void updateUser(@Body UpdateUserRequest request, BaseResponseCallback<Void> callback);

    /**
     * Lists the restaurant chains; switchRestaurant puts one restaurant's int id in the path and
     * returns that Restaurant.
     */
    @GET("/sso/restaurant/chains")
    void getRestaurantChains(BaseResponseCallback<RestaurantList> callback);

    @GET("/sso/restaurant/switch/{restaurantId}")
    void switchRestaurant(@Path("restaurantId") int restaurantId, BaseResponseCallback<Restaurant> callback);

    /**
     * Logout out
     *
     * @param callback success callback
     */
    @POST("/sso/logout")
    void logout(EmptyResponseCallback callback);


    /**
     * The Java field is verifyCode but it is serialized as vericode, the same key RegisterRequest
     * uses.
     */
    class RestaurantMobileUpdate {
        @SerializedName("mobile")
        public String mobile;

        @SerializedName("vericode")
        public String verifyCode;

        public RestaurantMobileUpdate(String mobile, String verifyCode) {
            this.mobile = mobile;
            this.verifyCode = verifyCode;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * Adds lostPasswd to the registration fields; as a subclass, its JSON also carries mobile,
     * passwd, app and vericode.
     */
    class UpdateUserRequest extends RegisterRequest {
        @SerializedName("lostPasswd")
        public int lostPassword;

        /**
         * Copies mobile, passwd and vericode from the given request; app is set to 2 again by the
         * parent constructor rather than copied.
         */
        public UpdateUserRequest(RegisterRequest registerRequest, int lostPassword) {
            super(extractMobile(registerRequest), extractPasswd(registerRequest), extractVericode(registerRequest));
            this.lostPassword = lostPassword;
        }
    }

    /**
     * source starts at 2, and the constructor does not change it.
     */
    class FeedbackRequest {
        @SerializedName("source")
        public int source = 2;

        @SerializedName("refId")
        public long refId;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("content")
        public String content;

        /**
         * The restaurant id is stored as refId, so new FeedbackRequest(42, mobile, text) sends
         * refId 42 with source 2.
         */
        public FeedbackRequest(long restaurantId, String restaurantMobile, String content) {
            refId = restaurantId;
            this.mobile = restaurantMobile;
            this.content = content;
        }
    }

    /**
     * Bind body for bindNapos; code has no constructor argument and stays null unless the public
     * field is set afterwards.
     */
    class NaposRestaurantBindRequest {

        @SerializedName("token")
        public String token;

        @SerializedName("naposRestaurantId")
        public String naposRestaurantId;

        @SerializedName("naposRestaurantName")
        public String naposRestaurantName;

        @SerializedName("naposRestaurantAddr")
        public String naposRestaurantAddr;

        @SerializedName("xToken")
        public String xToken;

        @SerializedName("code")
        public String code;

        @SerializedName("longitude")
        public double longitude;

        @SerializedName("latitude")
        public double latitude;

        /**
         * Copies id, name, address and coordinates from the Napos result, turning the id into a
         * String with String.valueOf; a null result throws NullPointerException.
         */
        public NaposRestaurantBindRequest(NaposRestaurantResult naposRestaurantResult, String token, String xToken) {
            this.token = token;
            this.naposRestaurantId = String.valueOf(naposRestaurantResult.getId());
            this.naposRestaurantName = naposRestaurantResult.getName();
            this.naposRestaurantAddr = naposRestaurantResult.getAddress();
            this.xToken = xToken;
            this.longitude = naposRestaurantResult.getLongitude();
            this.latitude = naposRestaurantResult.getLatitude();
        }
    }

    /**
     * Napos user bind body; here the code's key is verifyCode, not vericode as in RegisterRequest.
     */
    class NaposUserBindRequest {

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("verifyCode")
        public String verifyCode;

        public NaposUserBindRequest(String mobile, String verifyCode) {
            this.mobile = mobile;
            this.verifyCode = verifyCode;
        }
    }

    /**
     * The restaurant id goes out under the snake_case key restaurant_id, while the other bodies
     * here use camelCase keys.
     */
    class NaposVerifyCodeRequest {

        @SerializedName("restaurant_id")
        public String restaurantId;

        @SerializedName("mobile")
        public String mobile;

        public NaposVerifyCodeRequest(String restaurantId, String mobile) {
            this.restaurantId = restaurantId;
            this.mobile = mobile;
        }
    }
}
