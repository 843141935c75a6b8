package retrofit.batch;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that look up the methods declared by an interface, with the results cached per
 * class.
 */
public class BatchUtils {
    private static Map<Class<?>, Method[]> methodsCache;

    /**
     * Return {@code true} if {@code method} is declared by {@link IBatch}.
     *
     * @param method Method to find.
     * @return True of contained in {@link IBatch}, false otherwise.
     */
    static boolean isBatchMethod(Method method) {
        return isMethodBelongToClass(method, IBatch.class);
    }

    /**
     * A method matches when one declared directly by clazz has the same name and parameter types.
     * Its return type is not compared. A redeclaration in a subinterface therefore matches too.
     * Returns false for a null method.
     */
    static boolean isMethodBelongToClass(Method method, Class clazz) {
        boolean result = false;
        if (method != null && clazz.isAssignableFrom(method.getDeclaringClass())) {
            Method[] methods = getDeclaredMethods(clazz);
            for (Method m : methods) {
                if (m.getName().equals(method.getName())
                        && Arrays.equals(m.getParameterTypes(), method.getParameterTypes())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    static Map<Class<?>, Method[]> getMethodsCache() {
        if (methodsCache == null) {
            synchronized (BatchUtils.class) {
                if (methodsCache == null) {
                    methodsCache = new HashMap<Class<?>, Method[]>();
                }
            }
        }
        return methodsCache;
    }

    /**
     * Obtain all the methods from a provided interface using our internal cache.
     *
     * @param clazz Class to inspect.
     * @return Declared methods.
     */
    static Method[] getDeclaredMethods(Class<?> clazz) {
        // The same cached array is returned on every call, so callers must not change its
        // contents.
        synchronized (BatchUtils.class) {
            Map<Class<?>, Method[]> methodsCache = getMethodsCache();
            Method[] result = methodsCache.get(clazz);
            if (result == null) {
                result = clazz.getDeclaredMethods();
                methodsCache.put(clazz, result);
            }
            return result;
        }
    }
}
