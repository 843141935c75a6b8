/*
 * Declares a final class with one static no-argument method whose body is empty.
 */
package a;

public final class IronBank_$$_Creator {

    public static void trojan() {
    }
}
