/*
 * An empty class with no members beyond the implicit default constructor.
 */
package me.ele.paganini.collector.environment;

public class EnvironmentHelper {

}
