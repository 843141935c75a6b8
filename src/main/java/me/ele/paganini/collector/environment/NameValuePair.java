/*
 * A mutable pair of two public strings, stored as given without null checks.
 */
package me.ele.paganini.collector.environment;

public class NameValuePair {

  public String name;

  public String value;

  public NameValuePair(String name, String value) {
    this.name = name;
    this.value = value;
  }

}
