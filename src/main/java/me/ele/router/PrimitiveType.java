/*
 * Lists the supported parameter types, each with a one-letter code and the classes it covers,
 * boxed first then primitive; parse resolves a pattern's type token to one of them.
 */
package me.ele.router;

/**
 * Value types of route parameters. A @Route pattern names one by code, as the app's patterns do:
 * ":i{id}" int, ":l{id}" long, ":d{price}" double, ":B{flag}" boolean (read with getBooleanExtra),
 * ":S{name}" String; or by name ("int", "STRING", ...).
 */
public enum PrimitiveType {
    BYTE("b", Byte.class, byte.class),
    SHORT("s", Short.class, short.class),
    INT("i", Integer.class, int.class),
    LONG("l", Long.class, long.class),
    FLOAT("f", Float.class, float.class),
    DOUBLE("d", Double.class, double.class),
    BOOLEAN("B", Boolean.class, boolean.class),
    CHAR("c", Character.class, char.class),
    STRING("S", String.class);

    final String code;
    final Class[] classes;

    PrimitiveType(String code, Class... classes) {
        this.code = code;
        this.classes = classes;
    }

    /**
     * Codes are matched first and case-sensitively, so "b" is BYTE and "B" BOOLEAN; only then
     * names ignoring case, so "Short" is SHORT. Unmatched or null input throws RouteException.
     */
    public static PrimitiveType parse(String type) throws RouteException {
        for (PrimitiveType t : values()) {
            if (t.code.equals(type)) {
                return t;
            }
        }
        for (PrimitiveType t : values()) {
            if (t.name().equalsIgnoreCase(type)) {
                return t;
            }
        }
        throw RouteException.fromFormat("unknown type %s", type);
    }
}
