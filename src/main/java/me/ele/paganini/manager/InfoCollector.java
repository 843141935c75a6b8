/*
 * Holds per-instance collection state (a Context, a CacheStore, a SourceCollector and a map of
 * collected values) and static state shared by all instances: an ordered key list and two
 * timestamps. Every method besides the constructor is native, and the static block loads the
 * library before it fills the key list.
 */
package me.ele.paganini.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.SourceCollector;

public class InfoCollector {

  /**
   * Set to false in the constructor; no Java code in this class sets it to true.
   */
  public boolean collecting;

  /**
   * Public, static and mutable, so any code can change this shared list; it keeps the insertion
   * order used below.
   */
  public static List<String> reportKeys;

  /**
   * Static, so shared by every instance, and zero until written.
   */
  public static long lastCollectTime;

  public static long lastUploadTime;

  Context context;

  CacheStore result;

  SourceCollector sourceCollector;

  HashMap<String, Object> collectedInfo;

  native public int a(Context newContext, LinkedHashMap newMap);

  private native void a(Map<String, Object> newMap);

  private native int c();

  native public void a();

  native public void b();

  native public void a(Context newContext);

  private native String a(HashMap<String, Object> newMaps, boolean flag);

  native public static String a(InfoCollector newCollector);

  public InfoCollector() {
    this.collecting = false;

    // collectedInfo is not assigned here and stays null until something else sets it.
    this.sourceCollector = null;
    this.result = null;
    this.context = null;


  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
    // Sixty keys are added in a fixed order. Numbering within a group skips values (Ab6 and Ba6,
    // for example, are absent), so entries have to be added or removed one by one, never generated
    // from a range.
    reportKeys = new ArrayList();

    reportKeys.add("Aa1");
    reportKeys.add("Aa2");
    reportKeys.add("Aa3");
    reportKeys.add("Aa4");
    reportKeys.add("Aa5");
    reportKeys.add("Aa6");
    reportKeys.add("Aa7");
    reportKeys.add("Aa8");
    reportKeys.add("Aa9");
    reportKeys.add("Aa10");
    reportKeys.add("Aa11");
    reportKeys.add("Aa12");
    reportKeys.add("Aa13");
    reportKeys.add("Aa14");
    reportKeys.add("Aa15");
    reportKeys.add("Aa16");
    reportKeys.add("Aa17");
    reportKeys.add("Aa18");

    reportKeys.add("Ab1");
    reportKeys.add("Ab2");
    reportKeys.add("Ab3");
    reportKeys.add("Ab4");
    reportKeys.add("Ab5");
    reportKeys.add("Ab7");
    reportKeys.add("Ab8");

    reportKeys.add("Ac1");
    reportKeys.add("Ac2");
    reportKeys.add("Ac3");

    reportKeys.add("Ad1");
    reportKeys.add("Ad2");

    reportKeys.add("Ba1");
    reportKeys.add("Ba2");
    reportKeys.add("Ba3");
    reportKeys.add("Ba4");
    reportKeys.add("Ba5");
    reportKeys.add("Ba7");
    reportKeys.add("Ba8");
    reportKeys.add("Ba10");
    reportKeys.add("Ba11");
    reportKeys.add("Ba12");

    reportKeys.add("Bb1");
    reportKeys.add("Bb4");

    reportKeys.add("Bc5");

    reportKeys.add("Bd1");
    reportKeys.add("Bd3");
    reportKeys.add("Bd5");
    reportKeys.add("Bd6");
    reportKeys.add("Bd7");
    reportKeys.add("Bd8");
    reportKeys.add("Bd9");
    reportKeys.add("Bd10");
    reportKeys.add("Bd11");
    reportKeys.add("Bd13");
    reportKeys.add("Bd16");

    reportKeys.add("Be1");
    reportKeys.add("Be2");
    reportKeys.add("Be3");
    reportKeys.add("Be4");

    reportKeys.add("Ce9");
    reportKeys.add("Ce10");
  }

}
