/*
 * Carries the declared type and annotations of one injection target, so a provider can decide what
 * to supply without reflecting on the field itself.
 */
package me.ele.omniknight.inject;

import java.lang.annotation.Annotation;

/**
 * What an {@link InjectProvider} method learns about the field it fills: its type and its
 * annotations.
 */
public class ProviderContext {

    private final Class<?> type;
    private final Annotation[] annotations;

    public ProviderContext(Class<?> type, Annotation[] annotations) {
        this.type = type;
        this.annotations = annotations;
    }

    public Class<?> getType() {
        return type;
    }

    /**
     * Returns the first annotation of the requested type, or null when none matches; the
     * annotations array must not be null.
     */
    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        for (Annotation annotation : annotations) {
            if (annotationType.isInstance(annotation)) {
                return annotationType.cast(annotation);
            }
        }
        return null;
    }
}
