package me.ele.paganini.collector.environment;

public class NameValuePair {

  public String name;

  public String value;

  /**
   * Stores both references as given; nulls are accepted without checks.
   */
  public NameValuePair(String newKey1, String newKey2) {
    this.name = newKey1;
    this.value = newKey2;
  }

}
