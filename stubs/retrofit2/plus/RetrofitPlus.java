// Stand-in for the retrofit2 "plus" fork (not served): API methods declared Retrofit-1 style, void with a trailing RetrofitPlusCallBack.
package retrofit2.plus;

import com.google.common.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Creates an API service on a served Retrofit: methods whose last parameter is a
 * RetrofitPlusCallBack are run here (request built from their Retrofit annotations, sent with the
 * Retrofit's call factory, converted with its converters, delivered on its callback executor); all
 * other methods go to Retrofit's own service.
 */
public final class RetrofitPlus {

    private RetrofitPlus() {
    }

    @SuppressWarnings("unchecked")
    public static <S> S create(final Retrofit retrofit, final Class<S> service) {
        final S plain = retrofit.create(service);
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                Class<?>[] types = method.getParameterTypes();
                if (types.length > 0 && RetrofitPlusCallBack.class.isAssignableFrom(types[types.length - 1])) {
                    enqueue(retrofit, method, args);
                    return null;
                }
                return method.invoke(plain, args);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void enqueue(Retrofit retrofit, Method method, Object[] args) throws IOException {
        int last = args.length - 1;
        final RetrofitPlusCallBack callback = (RetrofitPlusCallBack) args[last];
        Type[] genericTypes = method.getGenericParameterTypes();
        Type responseType = TypeToken.of(genericTypes[last])
                .resolveType(RetrofitPlusCallBack.class.getTypeParameters()[0]).getType();
        Request request = buildRequest(retrofit, method, args, last);
        Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(responseType, method.getAnnotations());
        final PlusCall call = new PlusCall(retrofit.callFactory().newCall(request), converter);
        final Executor executor = retrofit.callbackExecutor() != null ? retrofit.callbackExecutor() : Runnable::run;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onCallStart();
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(final Call c, final Response response) {
                        executor.execute(() -> callback.onResponse(c, response));
                    }

                    @Override
                    public void onFailure(final Call c, final Throwable t) {
                        executor.execute(() -> callback.onFailure(c, t));
                    }
                });
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Request buildRequest(Retrofit retrofit, Method method, Object[] args, int count) throws IOException {
        String httpMethod = null;
        String path = null;
        boolean https = false;
        // Only these method annotations are read: a @DELETE, @HEAD or @HTTP method fails below,
        // and @Headers or @FormUrlEncoded are ignored, though Retrofit itself supports them all.
        for (Annotation a : method.getAnnotations()) {
            if (a instanceof GET) { httpMethod = "GET"; path = ((GET) a).value(); }
            else if (a instanceof POST) { httpMethod = "POST"; path = ((POST) a).value(); }
            else if (a instanceof PUT) { httpMethod = "PUT"; path = ((PUT) a).value(); }
            else if (a instanceof PATCH) { httpMethod = "PATCH"; path = ((PATCH) a).value(); }
            else if (a instanceof HTTPS) { https = true; }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        RequestBody body = null;
        Request.Builder builder = new Request.Builder();
        for (int i = 0; i < count; i++) {
            for (Annotation a : paramAnnotations[i]) {
                if (a instanceof Path) {
                    String value = string(retrofit, types[i], paramAnnotations[i], args[i]);
                    String encoded = ((Path) a).encoded() ? value : HttpUrl.parse("http://h/").newBuilder()
                            .addPathSegment(value).build().encodedPath().substring(1);
                    // A @Path whose name is not in the URL is skipped without error, whereas
                    // Retrofit rejects it.
                    path = path.replace("{" + ((Path) a).value() + "}", encoded);
                }
            }
        }
        HttpUrl url = retrofit.baseUrl().resolve(path);
        if (url == null) {
            throw new IllegalArgumentException("Bad path " + path + " on " + method);
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (int i = 0; i < count; i++) {
            // @Field, @FieldMap, @QueryMap, @HeaderMap, @Part and @Url parameters match no branch
            // and are dropped silently, unlike in Retrofit.
            for (Annotation a : paramAnnotations[i]) {
                if (a instanceof Query && args[i] != null) {
                    Query q = (Query) a;
                    if (args[i] instanceof Iterable) {
                        for (Object item : (Iterable<?>) args[i]) {
                            // Items go through String.valueOf, not the string converter that
                            // Retrofit applies to each element, and an array is converted whole
                            // rather than expanded.
                            if (item != null) addQuery(urlBuilder, q, String.valueOf(item));
                        }
                    } else {
                        addQuery(urlBuilder, q, string(retrofit, types[i], paramAnnotations[i], args[i]));
                    }
                } else if (a instanceof Header && args[i] != null) {
                    // String.valueOf again, whereas Retrofit passes header values through its
                    // string converter.
                    builder.addHeader(((Header) a).value(), String.valueOf(args[i]));
                } else if (a instanceof Body) {
                    Converter converter = retrofit.requestBodyConverter(types[i], paramAnnotations[i], method.getAnnotations());
                    body = (RequestBody) converter.convert(args[i]);
                }
            }
        }
        if (https && !isLoopback(url.host())) {
            urlBuilder.scheme("https");
        }
        if (body == null && !"GET".equals(httpMethod)) {
            body = RequestBody.create(null, new byte[0]);
        }
        return builder.url(urlBuilder.build()).method(httpMethod, body).build();
    }

    private static void addQuery(HttpUrl.Builder urlBuilder, Query q, String value) {
        if (q.encoded()) {
            urlBuilder.addEncodedQueryParameter(q.value(), value);
        } else {
            urlBuilder.addQueryParameter(q.value(), value);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String string(Retrofit retrofit, Type type, Annotation[] annotations, Object value) throws IOException {
        Converter converter = retrofit.stringConverter(type, annotations);
        return (String) converter.convert(value);
    }

    private static boolean isLoopback(String host) {
        try {
            return "localhost".equals(host) || (host.matches("[0-9.:\\[\\]a-fA-F]+") && InetAddress.getByName(host).isLoopbackAddress());
        } catch (IOException e) {
            return false;
        }
    }

    /** A retrofit2.Call over one OkHttp call, converting the body with the Retrofit converter. */
    static final class PlusCall<T> implements Call<T> {
        final okhttp3.Call raw;
        final Converter<ResponseBody, T> converter;

        PlusCall(okhttp3.Call raw, Converter<ResponseBody, T> converter) {
            this.raw = raw;
            this.converter = converter;
        }

        Response<T> parse(okhttp3.Response response) throws IOException {
            ResponseBody rawBody = response.body();
            okhttp3.Response stripped = response.newBuilder()
                    .body(ResponseBody.create(rawBody.contentType(), new byte[0])).build();
            if (!response.isSuccessful()) {
                // The error body can be read more than once (the callbacks read it in turn).
                final byte[] bytes = rawBody.bytes();
                final okhttp3.MediaType type = rawBody.contentType();
                ResponseBody rereadable = new ResponseBody() {
                    @Override
                    public okhttp3.MediaType contentType() {
                        return type;
                    }

                    @Override
                    public long contentLength() {
                        return bytes.length;
                    }

                    @Override
                    public okio.BufferedSource source() {
                        return new okio.Buffer().write(bytes);
                    }
                };
                return Response.error(rereadable, stripped);
            }
            try {
                // A 204 or 205 response is still handed to the converter, whereas Retrofit returns
                // a null body for these without converting.
                return Response.success(converter.convert(rawBody), stripped);
            } finally {
                rawBody.close();
            }
        }

        @Override
        public Response<T> execute() throws IOException {
            return parse(raw.execute());
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            raw.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onFailure(PlusCall.this, e);
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    Response<T> parsed;
                    try {
                        parsed = parse(response);
                    } catch (Throwable t) {
                        callback.onFailure(PlusCall.this, t);
                        return;
                    }
                    callback.onResponse(PlusCall.this, parsed);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new PlusCall<>(raw.clone(), converter);
        }

        @Override
        public Request request() {
            return raw.request();
        }
    }
}
