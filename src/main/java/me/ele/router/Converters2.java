package me.ele.router;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class Converters2 {
    public static Converter2<Object> objectConverter = new Converter2<Object>() {
        @Override
        protected Object convert(String text) throws RouteException {
            return Integer.valueOf(text);
        }
    };

    public static Converter2<Integer> integerConverter = new Converter2<Integer>() {

        @Override
        protected Integer convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Integer parseValue(String text) throws RouteException {
            return Integer.valueOf(text);
        }
    };
    public static Converter2<Long> longConverter = new Converter2<Long>() {

        @Override
        protected Long convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Long parseValue(String text) throws RouteException {
            return Long.valueOf(text);
        }
    };
    public static Converter2<Float> floatConverter = new Converter2<Float>() {

        @Override
        protected Float convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Float parseValue(String text) throws RouteException {
            return Float.valueOf(text);
        }
    };
    public static Converter2<Double> doubleConverter = new Converter2<Double>() {

        @Override
        protected Double convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Double parseValue(String text) throws RouteException {
            return Double.valueOf(text);
        }
    };
    public static Converter2<Boolean> booleanConverter = new Converter2<Boolean>() {
        @Override
        protected Boolean convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Boolean parseValue(String text) throws RouteException {
            return Boolean.valueOf(text);
        }
    };
    public static Converter2<String> stringConverter = new Converter2<String>() {
        @Override
        protected String convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected String parseValue(String text) throws RouteException {
            return text;
        }
    };
    public static Converter2<Short> shortConverter = new Converter2<Short>() {
        @Override
        protected Short convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Short parseValue(String text) throws RouteException {
            return Short.valueOf(text);
        }
    };
    public static Converter2<Byte> byteConverter = new Converter2<Byte>() {

        @Override
        protected Byte convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Byte parseValue(String text) throws RouteException {
            return Byte.valueOf(text);
        }
    };
    public static Converter2<Character> charConverter = new Converter2<Character>() {
        @Override
        protected Character convert(String text) throws RouteException {
            return parseValue(text);
        }

        protected Character parseValue(String text) throws RouteException {
            char[] chars = text.toCharArray();
            if (chars.length != 1) {
                throw RouteException.fromFormat("%s can not cast to char", text);
            } else {
                return chars[0];
            }
        }
    };


    public static <T> Converter2<T> jsonConverter(final Class<T> clazz) {
        return new Converter2<T>() {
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

    public static <T> Converter2<T> jsonListConverter(final Class<T> clazz) {
        return new Converter2() {
            @Override
            protected Object convert(String text) throws RouteException {
                return parseValue(text);
            }

            protected List<T> parseValue(String text) throws RouteException {
                try {
                    JsonElement json = new JsonParser().parse(text);
                    Gson gson = Router.getGson();
                    List<T> ret = new ArrayList<T>();
                    for (JsonElement obj : json.getAsJsonArray()) {
                        ret.add((T) gson.fromJson((JsonElement) obj, (Class<T>) clazz));
                    }
                    return ret;
                } catch (JsonSyntaxException e) {
                    throw RouteException.fromThrowable(e);
                }
            }
        };
    }

    abstract static class Converter2<T> {


        protected abstract T convert(String text) throws RouteException;

        // A converted value that is itself a list is flattened into the result.
        protected final ArrayList<T> convertAll(List<String> strings) throws RouteException {
            ArrayList<T> ret = new ArrayList<T>();
            for (String text : strings) {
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
