/*
 * Checks that one interface method is a valid batch segment and records its HTTP method, path,
 * static query, encoding and per-parameter Retrofit annotations, keeping the call's arguments
 * alongside. The constructor runs three parsers in a fixed order: first the return-type check,
 * then the method annotations, which fill requestMethod, requestUrl and the path parameter names,
 * then the parameters, whose @Path names are checked against those names. A broken rule is thrown
 * as an IllegalArgumentException prefixed with the declaring class and method name. Instances
 * compare and hash by Method alone.
 */
package retrofit.batch;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import retrofit.Callback;
import retrofit.MethodInfo;
import retrofit.Types;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.HEAD;
import retrofit.http.HTTP;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public class SegmentMethodInfo {
    MethodInfo.RequestType requestType = MethodInfo.RequestType.SIMPLE;
    /**
     * One entry per parameter, at the same index as args, holding the single Retrofit annotation
     * found on that parameter.
     */
    Annotation[] requestParamAnnotations;
    String requestMethod;
    /**
     * Path part of the annotation value, cut before the '?' when a query follows.
     */
    String requestUrl;
    private Set<String> requestUrlParamNames;
    /**
     * Static query after the '?', or null when the value has none or ends in '?'.
     */
    String requestQuery;
    Type responseObjectType;
    String responseKey;
    /**
     * Arguments of the call, stored as passed.
     */
    Object[] args;
    final Method method;
    boolean allowFailure;


    SegmentMethodInfo(Method method, Object[] args) {
        this.method = method;
        this.args = args;
        this.parseResponseType();
        this.parseMethodAnnotations();
        // Must run after parseMethodAnnotations, because the @Path check reads
        // requestUrlParamNames; with the order swapped, that set would still be null at the first
        // @Path parameter.
        this.parseParameters();
    }

    private static Type getParameterUpperBound(ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        for (int i = 0; i < types.length; i++) {
            Type paramType = types[i];
            if (paramType instanceof WildcardType) {
                types[i] = ((WildcardType) paramType).getUpperBounds()[0];
            }
        }
        return types[0];
    }

    /**
     * Collects every capture of the URL parameter regex; the LinkedHashSet drops repeated names
     * and keeps them in first-seen order.
     */
    static Set<String> parsePathParameters(String path) {
        Matcher m = MethodInfo.PARAM_URL_REGEX.matcher(path);
        Set<String> patterns = new LinkedHashSet<String>();
        while (m.find()) {
            patterns.add(m.group(1));
        }
        return patterns;
    }

    boolean hasResponseType() {
        return this.responseObjectType != null;
    }

    /**
     * Formats only when args are given, so a message with a literal '%' and no args is used
     * unchanged; the exception is returned for the caller to throw.
     */
    private RuntimeException methodError(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        return new IllegalArgumentException(this.method.getDeclaringClass().getSimpleName() + "." + this.method.getName() + ": " + message);
    }

    private RuntimeException parameterError(int index, String message, Object... args) {
        // The index is zero-based but reported one-based, so index 0 reads "(parameter #1)"; the
        // suffix is joined to the message before any formatting.
        return this.methodError(message + " (parameter #" + (index + 1) + ")", args);
    }

    private void parseMethodAnnotations() {
        // Annotations other than the HTTP method ones and @FormUrlEncoded are ignored here.
        for (Annotation methodAnnotation : this.method.getAnnotations()) {
            Class methodAnnotationType = methodAnnotation.annotationType();
            if (methodAnnotationType == DELETE.class) {
                this.parseHttpMethodAndPath("DELETE", ((DELETE) methodAnnotation).value(), false);
            } else if (methodAnnotationType == GET.class) {
                this.parseHttpMethodAndPath("GET", ((GET) methodAnnotation).value(), false);
            } else if (methodAnnotationType == HEAD.class) {
                this.parseHttpMethodAndPath("HEAD", ((HEAD) methodAnnotation).value(), false);
            } else if (methodAnnotationType == PATCH.class) {
                this.parseHttpMethodAndPath("PATCH", ((PATCH) methodAnnotation).value(), true);
            } else if (methodAnnotationType == POST.class) {
                this.parseHttpMethodAndPath("POST", ((POST) methodAnnotation).value(), true);
            } else if (methodAnnotationType == PUT.class) {
                this.parseHttpMethodAndPath("PUT", ((PUT) methodAnnotation).value(), true);
            } else if (methodAnnotationType == HTTP.class) {
                HTTP e = (HTTP) methodAnnotation;
                // @HTTP supplies a custom verb and path, checked by the same rules as the fixed
                // verbs.
                this.parseHttpMethodAndPath(e.method(), e.path(), e.hasBody());
            } else if (methodAnnotationType == FormUrlEncoded.class) {
                if (this.requestType != MethodInfo.RequestType.SIMPLE) {
                    throw this.methodError("Only one encoding annotation is allowed.");
                }

                this.requestType = MethodInfo.RequestType.FORM_URL_ENCODED;
            }
        }

        // Checked after every annotation has been seen, so a method with no HTTP annotation at all
        // fails here.
        if (this.requestMethod == null) {
            throw this.methodError("HTTP method annotation is required (e.g., @GET, @POST, etc.).");
        }
    }

    private void parseHttpMethodAndPath(String httpMethod, String value, boolean hasBody) {
        // A second HTTP annotation ends up here, and the message names the verb already stored and
        // the one just found.
        if (this.requestMethod != null) {
            throw this.methodError("Only one HTTP method is allowed. Found: %s and %s.", new Object[]{this.requestMethod, httpMethod});
        } else if (value != null && value.length() != 0 && value.charAt(0) == 47) {
            String urlValue = value;
            String query = null;
            int questionMarkIndex = value.indexOf(63);
            // Splits only when '?' is not the last character: "/users?sort=asc" gives the url
            // "/users" and the query "sort=asc", while "/users?" keeps the whole string as the url
            // with a null query.
            if (questionMarkIndex != -1 && questionMarkIndex < value.length() - 1) {
                urlValue = value.substring(0, questionMarkIndex);
                query = value.substring(questionMarkIndex + 1);
                Matcher queryParamMatcher = MethodInfo.PARAM_URL_REGEX.matcher(query);
                // A static query may not hold a replace block, so dynamic values have to come
                // through @Query.
                if (queryParamMatcher.find()) {
                    throw this.methodError("URL query string \"%s\" must not have replace block. For dynamic query parameters use @Query.", new Object[]{query});
                }
            }

            // Scans the full value; a query holding a block was already rejected above, so the
            // names found come from the path part.
            Set pathParamNames = parsePathParameters(value);
            this.requestMethod = httpMethod;
            this.requestUrl = urlValue;
            this.requestUrlParamNames = pathParamNames;
            this.requestQuery = query;
        } else {
            throw this.methodError("URL path \"%s\" must start with \'/\'.", new Object[]{value});
        }
    }

    private void parseResponseType() {
        // Segments must return void and must not take a trailing Callback; either one is rejected
        // below.
        Type returnType = this.method.getGenericReturnType();
        Type[] parameterTypes = this.method.getGenericParameterTypes();
        Class lastArgClass = null;
        if (parameterTypes.length > 0) {
            Type lastArgType = parameterTypes[parameterTypes.length - 1];
            Type typeToCheck = lastArgType;
            // A parameterized last type such as Callback<Foo> is reduced to its raw class so that
            // the Callback check still applies.
            if (lastArgType instanceof ParameterizedType) {
                typeToCheck = ((ParameterizedType) lastArgType).getRawType();
            }

            if (typeToCheck instanceof Class) {
                lastArgClass = (Class) typeToCheck;
            }
        }

        // Only primitive void passes; a boxed Void return type counts as a return type and is
        // rejected.
        boolean hasReturnType = returnType != Void.TYPE;
        boolean lastArgIsCallback = lastArgClass != null && Callback.class.isAssignableFrom(lastArgClass);
        if (hasReturnType || lastArgIsCallback) {
            throw this.methodError(String.format("method %s must have no return type nor Callback at last argument", new Object[]{this.method.getName()}));
        }
    }

    private void parseParameters() {
        Type[] genericParameterTypes = this.method.getGenericParameterTypes();
        Annotation[][] parameterAnnotationArrays = this.method.getParameterAnnotations();
        // Walks the annotations of every parameter, requiring exactly one recognised Retrofit
        // annotation per parameter.
        int count = parameterAnnotationArrays.length;
        Annotation[] requestParamAnnotations = new Annotation[count];
        boolean gotBody = false;

        for (int index = 0; index < count; ++index) {
            Type parameterType = genericParameterTypes[index];
            Annotation[] annotations = parameterAnnotationArrays[index];
            if (annotations != null) {
                int annotationsLength = annotations.length;
                for (int i = 0; i < annotationsLength; ++i) {
                    Annotation annotation = annotations[i];
                    Class annotationType = annotation.annotationType();
                    if (annotationType == Path.class) {
                        this.validatePathName(index, ((Path) annotation).value());
                    } else if (annotationType == Query.class) {
                        // No extra validation for @Query.
                    } else if (annotationType == QueryMap.class) {
                        // The raw type must be a Map: HashMap<String, String> passes, while a List
                        // is rejected.
                        Class rawParameterType = Types.getRawType(parameterType);
                        if (!Map.class.isAssignableFrom(rawParameterType)) {
                            throw this.parameterError(index, "@QueryMap parameter type must be Map.", new Object[0]);
                        }
                    } else if (annotationType == Field.class) {
                        // No extra validation for @Field.
                    } else if(annotationType == FieldMap.class) {
                        Class rawParameterType = Types.getRawType(parameterType);
                        if (!Map.class.isAssignableFrom(rawParameterType)) {
                            throw this.parameterError(index, "@FieldMap parameter type must be Map.", new Object[0]);
                        }
                    } else {
                        // Any other annotation is skipped without being recorded, so non-Retrofit
                        // annotations can sit beside a Retrofit one.
                        if (annotationType != Body.class) {
                            continue;
                        }

                        // gotBody spans all parameters, so @Body may appear on only one of them.
                        if (gotBody) {
                            throw this.methodError("Multiple @Body method annotations found.", new Object[0]);
                        }

                        gotBody = true;
                    }

                    // Reached only for recognised annotations; a second one on the same parameter,
                    // such as @Query together with @Field, is rejected and both names are given.
                    if (requestParamAnnotations[index] != null) {
                        throw this.parameterError(index, "Multiple Retrofit annotations found, only one allowed: @%s, @%s.", new Object[]{requestParamAnnotations[index].annotationType().getSimpleName(), annotationType.getSimpleName()});
                    }

                    requestParamAnnotations[index] = annotation;
                }
            }

            if (requestParamAnnotations[methodParameterTypes] == null) {
                throw this.parameterError(methodParameterTypes, "No Retrofit annotation found.", new Object[0]);
            }
        }

        this.requestParamAnnotations = requestParamAnnotations;
    }

    private void validatePathName(int index, String name) {
        // Two checks in order: the name must match the parameter-name pattern, and it must be
        // among the names parsed from the URL, so @Path("id") needs "{id}" in the path.
        if (!MethodInfo.PARAM_NAME_REGEX.matcher(name).matches()) {
            throw this.parameterError(index, "@Path parameter name must match %s. Found: %s", new Object[]{MethodInfo.PARAM_URL_REGEX.pattern(), name});
        } else if (!this.requestUrlParamNames.contains(name)) {
            throw this.parameterError(index, "URL \"%s\" does not contain \"{%s}\".", new Object[]{this.requestUrl, name});
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality ignores args, so two segments for the same method with different arguments are
        // equal and would collapse into one entry in a set.
        return this == obj ? true : (!(obj instanceof SegmentMethodInfo) ? false : this.method.equals(((SegmentMethodInfo) obj).method));
    }

    @Override
    public int hashCode() {
        // Hashes the method alone, which keeps it consistent with equals.
        return this.method.hashCode();
    }

}
