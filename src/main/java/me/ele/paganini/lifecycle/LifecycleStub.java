/*
 * An empty class that declares nothing beyond the implicit default constructor.
 */
package me.ele.paganini.lifecycle;

public class LifecycleStub {

}
