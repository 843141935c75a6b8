/*
 * Unchecked exception naming a type that several message handlers were registered under, readable
 * through getTypeName.
 */
package me.ele.push;

public class TypenameAlreadyRegisteredException extends RuntimeException {
    String typeName;

    public String getTypeName() {
        return typeName;
    }

    TypenameAlreadyRegisteredException(String typeName) {
        super("Multiple MessageHandlers are registered on same type: " + typeName);
        this.typeName = typeName;
    }
}
