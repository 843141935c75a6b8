/*
 * Builds the Intent that launches a routed component: it sets launch flags, then copies query
 * parameters into extras typed by the target class's Route patterns. Only query names that have a
 * spec are copied; specs come from the patterns or from the process-wide extra-key list as
 * optional strings, and other names are dropped. Primitive arrays become typed arrays, with int as
 * an Integer list, and single values become typed extras. Model types fall back to the converter's
 * output, stored as Serializable or Parcelable.
 */
package me.ele.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IntentBuilder {
    /**
     * Static and shared by every build. It is created on first add and only grows; duplicates are
     * harmless because putKeyIfAbsent skips existing keys.
     */
    private static List<String> extraKeys;

    /**
     * Keys added here are copied as optional string extras for every route that does not declare
     * them. They affect only builds that run after the call.
     */
    public static void addExtraKey(String extraKey) {
        if (extraKeys == null) {
            extraKeys = new ArrayList<String>();
        }
        extraKeys.add(extraKey);
    }

    public static Intent buildIntent(RouteRequest request, Class clazz) throws RouteException {
        Intent intent = new Intent();
        addFlags(request, intent);
        fillIntent(intent, request, clazz);
        return intent;
    }

    private static void addFlags(RouteRequest request, Intent intent) {
        // A non-activity context such as the application context needs NEW_TASK to start an
        // activity.
        if (!(request.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Each value in "scheme_component_flags" is ORed into the intent. For example, the list
        // [0x10000000, 0x20000000] sets both bits.
        List<Integer> flags = request.getIntList("scheme_component_flags");
        if (flags != null && !flags.isEmpty()) {
            Iterator iterator = flags.iterator();

            while (iterator.hasNext()) {
                int f = ((Integer) iterator.next()).intValue();
                intent.addFlags(f);
            }
        }

    }

    private static void addExtraKeys(Map<String, Finder.ParamSpec> paramSpecMap) {
        if (extraKeys == null) {
            return;
        }
        for (String extraKey : extraKeys) {
            putKeyIfAbsent(paramSpecMap, extraKey);
        }
    }

    private static void putKeyIfAbsent(Map<String, Finder.ParamSpec> paramSpecMap, String extraKey) {
        // A spec declared in the route's patterns wins over the default string spec.
        if (paramSpecMap == null || paramSpecMap.containsKey(extraKey)) {
            return;
        }
        paramSpecMap.put(extraKey, Finder.ParamSpec.defaultSpec(extraKey));
    }

    private static void fillIntent(Intent intent, RouteRequest request, Class clazz) throws RouteException {
        Map<String, Finder.ParamSpec> paramSpecMap = Finder.parseParamMap(clazz);
        addExtraKeys(paramSpecMap);

        // Iterates the names present in the request, not the specs, so required-but-missing
        // parameters are not checked here; Finder.bindParams does that.
        Set<String> paramNames = request.getQueryParameterNames();
        for (String param : paramNames) {
            Finder.ParamSpec paramSpec = paramSpecMap.get(param);
            if (paramSpec == null) {
                continue;
            }
            // Throws out of buildIntent when the spec's type has no converter.
            Converters.Converter converter = Finder.findConverter(clazz, paramSpec);
            if (paramSpec.isArray) {
                List<String> paramValues = request.getQueryParameters(param);
                // Only optional specs skip an empty list; a required one is still converted.
                if (paramSpec.optional && paramValues.isEmpty()) {
                    continue;
                }
                // The list is converted before the switch, so model types also have it for the
                // fallback in the catch.
                ArrayList<Object> array = converter.convertAll(paramValues);
                try {
                    switch (PrimitiveType.parse(paramSpec.type)) {
                        case BYTE:
                            intent.putExtra(param, ArrayConverters.toByteArray(array));
                            break;
                        case SHORT:
                            intent.putExtra(param, ArrayConverters.toShortArray(array));
                            break;
                        case INT:
                            // int arrays are stored as ArrayList<Integer>, so receivers must read
                            // them with getIntegerArrayListExtra, not as int[].
                            intent.putIntegerArrayListExtra(param, ArrayConverters.toIntegerList(array));
                            break;
                        case LONG:
                            intent.putExtra(param, ArrayConverters.toLongArray(array));
                            break;
                        case FLOAT:
                            intent.putExtra(param, ArrayConverters.toFloatArray(array));
                            break;
                        case DOUBLE:
                            intent.putExtra(param, ArrayConverters.toDoubleArray(array));
                            break;
                        case BOOLEAN:
                            intent.putExtra(param, ArrayConverters.toBooleanArray(array));
                            break;
                        case STRING:
                            intent.putExtra(param, ArrayConverters.toStringArray(array));
                            break;
                        case CHAR:
                            intent.putExtra(param, ArrayConverters.toCharArray(array));
                            break;
                        default:
                            break;
                    }
                } catch (RouteException e) {
                    // Reached when the type name is not a primitive, such as a model type. The
                    // converted ArrayList itself is stored, going through the Serializable
                    // overload.
                    intent.putExtra(param, array);
                }
            } else {
                String paramValue = request.getQueryParameter(param);
                if (paramSpec.optional && TextUtils.isEmpty(paramValue)) {
                    continue;
                }
                try {
                    // Each branch converts with the fixed converter for that primitive, not with
                    // the spec's converter found above.
                    switch (PrimitiveType.parse(paramSpec.type)) {
                        case BYTE:
                            intent.putExtra(param, Converters.byteConverter.convert(paramValue).byteValue());
                            break;
                        case SHORT:
                            intent.putExtra(param, Converters.shortConverter.convert(paramValue).shortValue());
                            break;
                        case INT:
                            intent.putExtra(param, Converters.integerConverter.convert(paramValue).intValue());
                            break;
                        case LONG:
                            intent.putExtra(param, Converters.longConverter.convert(paramValue).longValue());
                            break;
                        case FLOAT:
                            intent.putExtra(param, Converters.floatConverter.convert(paramValue).floatValue());
                            break;
                        case DOUBLE:
                            intent.putExtra(param, Converters.doubleConverter.convert(paramValue).doubleValue());
                            break;
                        case BOOLEAN:
                            intent.putExtra(param, Converters.booleanConverter.convert(paramValue).booleanValue());
                            break;
                        case STRING:
                            intent.putExtra(param, (Converters.stringConverter.convert(paramValue)));
                            break;
                        case CHAR:
                            intent.putExtra(param, Converters.charConverter.convert(paramValue).charValue());
                            break;
                        default:
                            break;
                    }
                } catch (RouteException e) {
                    // If the value is both Serializable and Parcelable, the second putExtra
                    // replaces the first under the same key, so Parcelable wins. If it is neither,
                    // no extra is stored.
                    Object converted = converter.convert(paramValue);
                    if (converted instanceof Serializable) {
                        intent.putExtra(param, (Serializable) converted);
                    }

                    if (converted instanceof Parcelable) {
                        intent.putExtra(param, (Parcelable) converted);
                    }
                }
            }
        }
    }

    /**
     * Each helper unboxes elements by casting to the exact box type. A different element type
     * throws ClassCastException, and a null element throws NullPointerException.
     */
    private static class ArrayConverters {
        private static byte[] toByteArray(ArrayList<Object> array) {
            byte[] byteArray = new byte[array.size()];
            int i = 0;
            for (Object item : array) {
                byteArray[i++] = (Byte) item;
            }
            return byteArray;
        }

        private static short[] toShortArray(ArrayList<Object> array) {
            short[] shortArray = new short[array.size()];
            short i = 0;
            for (Object item : array) {
                shortArray[i++] = (Short) item;
            }
            return shortArray;
        }

        private static ArrayList<Integer> toIntegerList(ArrayList<Object> array) {
            ArrayList<Integer> integerArray = new ArrayList<Integer>(array.size());
            // The unchecked cast alone checks nothing; the loop throws ClassCastException at the
            // first element that is not an Integer.
            for (Integer item : (ArrayList<Integer>) (ArrayList) array) {
                integerArray.add(item);
            }
            return integerArray;
        }

        private static long[] toLongArray(ArrayList<Object> array) {
            long[] longArray = new long[array.size()];
            int i = 0;
            for (Object item : array) {
                longArray[i++] = (Long) item;
            }
            return longArray;
        }

        private static float[] toFloatArray(ArrayList<Object> array) {
            float[] floatArray = new float[array.size()];
            int i = 0;
            for (Object item : array) {
                floatArray[i++] = (Float) item;
            }
            return floatArray;
        }

        private static double[] toDoubleArray(ArrayList<Object> array) {
            double[] doubleArray = new double[array.size()];
            int i = 0;
            for (Object item : array) {
                doubleArray[i++] = (Double) item;
            }
            return doubleArray;
        }

        private static boolean[] toBooleanArray(ArrayList<Object> array) {
            boolean[] booleanArray = new boolean[array.size()];
            int i = 0;
            for (Object item : array) {
                booleanArray[i++] = (Boolean) item;
            }
            return booleanArray;
        }

        private static char[] toCharArray(ArrayList<Object> array) {
            char[] charArray = new char[array.size()];
            int i = 0;
            for (Object item : array) {
                charArray[i++] = (Character) item;
            }
            return charArray;
        }

        private static String[] toStringArray(ArrayList<Object> array) {
            String[] stringArray = new String[array.size()];
            int i = 0;
            for (Object item : array) {
                stringArray[i++] = (String) item;
            }
            return stringArray;
        }
    }
}
