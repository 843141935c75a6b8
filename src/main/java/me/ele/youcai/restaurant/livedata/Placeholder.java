/*
 * Holds no state; its constructor only calls InstantFixClassMap.get.
 */
package me.ele.youcai.restaurant.livedata;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class Placeholder {
  public Placeholder() {
    InstantFixClassMap.get(2545, 14034);
  }
}
