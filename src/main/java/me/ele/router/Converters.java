/*
 * Turns route parameter text into typed values: one shared converter per primitive type and
 * String, plus factories that parse JSON into an object or a list with the Gson instance from
 * Router. Each converter implements convert for one string, and the final convertAll applies it to
 * every string of a parameter, flattening list results, so a caller gets one ArrayList per
 * parameter. Parse failures of the number converters surface as unchecked NumberFormatException,
 * while char and JSON failures become RouteException.
 */
package me.ele.router;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class Converters {
    /**
     * Parses the text as an Integer, so "7" yields Integer 7 typed as Object.
     */
    public static Converter<Object> objectConverter = new Converter<Object>() {
        @Override
        protected Object convert(String text) throws RouteException {
            return Integer.valueOf(text);
        }
    };

    /**
     * Integer.valueOf accepts an optional sign and decimal digits only; "12" gives 12, while "1.5"
     * or a value past Integer range throws NumberFormatException, which is not caught here.
     */
    public static Converter<Integer> integerConverter = new Converter<Integer>() {

        @Override
        protected Integer convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Integer parseValue(String text) throws RouteException {
            return Integer.valueOf(text);
        }
    };
    public static Converter<Long> longConverter = new Converter<Long>() {

        @Override
        protected Long convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Long parseValue(String text) throws RouteException {
            return Long.valueOf(text);
        }
    };
    public static Converter<Float> floatConverter = new Converter<Float>() {

        @Override
        protected Float convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Float parseValue(String text) throws RouteException {
            return Float.valueOf(text);
        }
    };
    public static Converter<Double> doubleConverter = new Converter<Double>() {

        @Override
        protected Double convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Double parseValue(String text) throws RouteException {
            return Double.valueOf(text);
        }
    };
    /**
     * Boolean.valueOf yields true only for "true" in any case; every other text, such as "1" or
     * "yes", becomes false rather than an error.
     */
    public static Converter<Boolean> booleanConverter = new Converter<Boolean>() {
        @Override
        protected Boolean convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Boolean parseValue(String text) throws RouteException {
            return Boolean.valueOf(text);
        }
    };
    /**
     * Passes the text through unchanged.
     */
    public static Converter<String> stringConverter = new Converter<String>() {
        @Override
        protected String convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected String parseValue(String text) throws RouteException {
            return text;
        }
    };
    public static Converter<Short> shortConverter = new Converter<Short>() {
        @Override
        protected Short convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Short parseValue(String text) throws RouteException {
            return Short.valueOf(text);
        }
    };
    public static Converter<Byte> byteConverter = new Converter<Byte>() {

        @Override
        protected Byte convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Byte parseValue(String text) throws RouteException {
            return Byte.valueOf(text);
        }
    };
    public static Converter<Character> charConverter = new Converter<Character>() {
        @Override
        protected Character convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Character parseValue(String text) throws RouteException {
            char[] chars = text.toCharArray();
            // Accepts exactly one char: "x" gives 'x', while "" or "ab" fail this length check
            // with a RouteException.
            if (chars.length != 1) {
                throw RouteException.fromFormat("%s can not cast to char", text);
            } else {
                return chars[0];
            }
        }
    };


    /**
     * Each call builds a new converter bound to clazz; the Gson instance is fetched from Router on
     * every conversion, and malformed JSON is rewrapped as RouteException.
     */
    public static <T> Converter<T> jsonConverter(final Class<T> clazz) {
        return new Converter<T>() {
            @Override
            protected T convert(String json) throws RouteException {
                try {
                    return Router.getGson().fromJson(json, clazz);
                } catch (JsonSyntaxException e) {
                    throw RouteException.fromThrowable(e);
                }
            }
        };
    }

    /**
     * The text must be a JSON array whose elements each become a clazz instance; "[1,2]" with
     * Integer.class gives [1, 2], which convertAll then flattens, so the strings "[1,2]" and "[3]"
     * yield [1, 2, 3].
     */
    public static <T> Converter<T> jsonListConverter(final Class<T> clazz) {
        return new Converter() {
            @Override
            protected Object convert(String text) throws RouteException {
                return parseValue(text);
            }

            protected List<T> parseValue(String text) throws RouteException {
                try {
                    JsonElement json = new JsonParser().parse(text);
                    Gson gson = Router.getGson();
                    List<T> ret = new ArrayList<T>();
                    // A top-level value that is not an array makes getAsJsonArray throw
                    // IllegalStateException, which the JsonSyntaxException handler below does not
                    // catch.
                    for (JsonElement element : json.getAsJsonArray()) {
                        ret.add(gson.fromJson(element, clazz));
                    }
                    return ret;
                } catch (JsonSyntaxException e) {
                    throw RouteException.fromThrowable(e);
                }
            }
        };
    }

    /**
     * Subclasses supply convert; convertAll is final so every converter handles parameter lists
     * the same way.
     */
    abstract static class Converter<T> {


        protected abstract T convert(String text) throws RouteException;

        // A converted value that is itself a list is flattened into the result.
        protected final ArrayList<T> convertAll(List<String> strings) throws RouteException {
            ArrayList<T> ret = new ArrayList<T>();
            for (String text : strings) {
                // A conversion error aborts the whole list; no partial result is returned.
                T result = convert(text);
                if (result instanceof List) {
                    ret.addAll((Collection<? extends T>) result);
                } else {

                    ret.add(result);
                }
            }
            return ret;
        }

    }
}
