/*
 * Resolves route classes and turns the parameter patterns on their Route annotation into ParamSpec
 * entries, then picks a converter for each parameter. Lookups go through RegistryCentral maps:
 * "router" maps a request key to a route class, and "route_model" maps a type name to a model
 * class converted from JSON. createRoute validates the request's query values against the specs
 * before asking each RouteFactory, in declaration order, to build a handler. The regex and the
 * primitive converter table are static state built once when the class loads.
 */
package me.ele.router;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.rc.RegistryCentral;

public class Finder {
    static final String routerModule = "router";
    static final String routeModelModule = "route_model";
    /**
     * Maps every class listed by each PrimitiveType to that type's converter, so a lookup by any
     * listed class finds it.
     */
    private static final PrimitiveTypeConvertors convertors = new PrimitiveTypeConvertors();
    private static final Pattern pattern = buildPattern();

    /**
     * Returns the converter for the first class in type.classes that has one, and throws if none
     * do.
     */
    public static Converters.Converter findConverterByType(PrimitiveType type) throws RouteException {
        for (Class clazz : type.classes) {
            if (convertors.containsKey(clazz)) {
                return convertors.get(clazz);
            }
        }
        throw new RouteException(String.format("no convertors for %s", type));
    }

    /**
     * Model types registered under route_model take priority over primitives. A RouteException
     * from PrimitiveType.parse on an unknown type name is swallowed here, so every failure ends in
     * the single "no convertors for <name>" error.
     */
    public static Converters.Converter findConverter(Class<?> clazz, ParamSpec spec) throws RouteException {
        try {
            Map<Object, Class> map = RegistryCentral.map(routeModelModule);
            if (map.containsKey(spec.type)) {
                Class modelClass = map.get(spec.type);
                // Array parameters of a model type are read as a JSON list of modelClass; others
                // as a single JSON object.
                if (spec.isArray) {
                    return Converters.jsonListConverter(modelClass);
                } else {
                    return Converters.jsonConverter(modelClass);
                }
            } else {
                for (Class primitiveClass : PrimitiveType.parse(spec.type).classes) {
                    if (convertors.containsKey(primitiveClass)) {
                        return convertors.get(primitiveClass);
                    }
                }
            }
        } catch (RouteException e) {
            //do nothing
        }
        throw new RouteException(String.format("no convertors for %s", spec.name));


    }


    private static Pattern buildPattern() {
        // Group 1 is a colon, a type word and an optional "[]". Group 2 is everything inside the
        // braces, matched greedily. Group 3 is an optional trailing "+". For example,
        // ":int[]{ids}+" matches as "int", array, name "ids", required.
        return Pattern.compile("(:\\w+(?:\\[\\])?)\\{(.*)\\}(\\+?)");
    }


    /**
     * Throws when no class is registered or no factory accepts it. A class without a Route
     * annotation skips validation entirely.
     */
    public static final RouteHandler createRoute(RouteRequest request) throws RouteException {
        Class clazz = findRouteClass(request);
        if (clazz != null) {
            bindParams(request, clazz);
            for (RouteFactory factory : RouteFactory.values()) {
                if (factory.isCapable(clazz)) {
                    return factory.create(clazz);
                }
            }
        }

        throw new RouteException(String.format("route not foud for %s", request.toString()));
    }


    public static Class findRouteClass(RouteRequest request) {
        // Returns null when nothing is registered under the request's key.
        return RegistryCentral.map(routerModule).get(request.getKey());
    }

    /**
     * Only validates: converted values are discarded and nothing is stored on the request. A
     * missing required value or a failing conversion becomes a RouteException, and every
     * exception, including the ones thrown inside this loop, is rewrapped with its message only.
     */
    private static void bindParams(RouteRequest request, Class clazz) throws RouteException {
        Route route = (Route) clazz.getAnnotation(Route.class);
        if (route == null) {
            return;
        }
        List<ParamSpec> params = parseParams(clazz);
        for (ParamSpec param : params) {
            try {
                Converters.Converter converter = findConverter(clazz, param);
                if (param.isArray) {
                    List<String> array = request.getQueryParameters(param.name);
                    // An empty list passes only for optional specs; required ones throw.
                    if (array.isEmpty()) {
                        if (param.optional) {
                            continue;
                        } else {
                            throw RouteException.fromFormat("value can not be empty for %s", param.name);
                        }
                    }
                    converter.convertAll(array);
                } else {
                    String value = request.getQueryParameter(param.name);
                    // TextUtils.isEmpty treats null and "" alike, so an absent parameter and
                    // "name=" are handled the same way.
                    if (TextUtils.isEmpty(value)) {
                        if (param.optional) {
                            continue;
                        } else {
                            throw RouteException.fromFormat("value can not be empty for %s", param.name);
                        }
                    }
                    converter.convert(value);
                }
            } catch (Exception e) {
                throw RouteException.fromMessage(e.getMessage());
            }
        }
    }


    /**
     * The order follows the patterns array. A class without Route yields an empty list.
     */
    public static List<ParamSpec> parseParams(Class clazz) throws RouteException {
        List<ParamSpec> list = new ArrayList<ParamSpec>();
        Route route = (Route) clazz.getAnnotation(Route.class);
        if (route == null) {
            return list;
        }
        String[] params = route.patterns();
        for (String paramSpec : params) {
            ParamSpec spec = ParamSpec.parseSpec(paramSpec);
            list.add(spec);
        }
        return list;
    }

    /**
     * Keyed by parameter name, so a later pattern with the same name replaces an earlier one.
     */
    public static Map<String, ParamSpec> parseParamMap(Class clazz) throws RouteException {
        Map<String, ParamSpec> map = new HashMap<String, ParamSpec>();

        Route route = (Route) clazz.getAnnotation(Route.class);
        if (route == null) {
            return map;
        }
        String[] params = route.patterns();
        for (String paramSpec : params) {
            ParamSpec spec = ParamSpec.parseSpec(paramSpec);
            map.put(spec.name, spec);
        }
        return map;
    }


    static class ParamSpec {
        final String name;
        final boolean optional;
        final String type;
        final boolean isArray;

        private ParamSpec(String name, String type, boolean isArray, boolean optional) {
            this.name = name;
            this.isArray = isArray;
            this.type = type;
            this.optional = optional;
        }

        public static ParamSpec defaultSpec(String name) {
            // Used for extra keys: a non-array string that is always optional.
            return new ParamSpec(name, PrimitiveType.STRING.toString(), false, true);
        }

        public static ParamSpec parseSpec(String spec) throws RouteException {
            Matcher matcher = pattern.matcher(spec);
            if (!matcher.matches()) {
                throw RouteException.fromFormat("%s format error", spec);
            }
            // For example, ":long[]" becomes ":long" after removing "[]", and then "long" after
            // dropping the first colon.
            String type = matcher.group(1).replace("[]", "").replaceFirst(":", "");
            boolean isArray = matcher.group(1).endsWith("[]");
            String name = matcher.group(2);
            // Group 3 always takes part in the match, so it is "" when there is no "+". That makes
            // a spec optional unless it ends with "+".
            boolean optional = "".equals(matcher.group(3));
            return new ParamSpec(name, type, isArray, optional);
        }

    }


    /**
     * Built once as a static field. If two types list the same class, the later register call
     * overwrites the earlier entry.
     */
    private static class PrimitiveTypeConvertors extends HashMap<Class<?>, Converters.Converter> {


        private PrimitiveTypeConvertors() {

            register(PrimitiveType.INT, Converters.integerConverter);
            register(PrimitiveType.LONG, Converters.longConverter);
            register(PrimitiveType.FLOAT, Converters.floatConverter);
            register(PrimitiveType.DOUBLE, Converters.doubleConverter);
            register(PrimitiveType.BOOLEAN, Converters.booleanConverter);
            register(PrimitiveType.STRING, Converters.stringConverter);
            register(PrimitiveType.CHAR, Converters.charConverter);
        }

        private void register(PrimitiveType type, Converters.Converter converter) {
            for (Class clazz : type.classes) {
                put(clazz, converter);
            }
        }

    }
}
