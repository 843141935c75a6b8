/*
 * A listener whose single init-finished callback, which receives a string and an int, is native.
 */
package me.ele.paganini.manager;

import com.alibaba.wireless.security.open.umid.IUMIDInitListenerEx;

final class UmidManager$1 implements IUMIDInitListenerEx {

  native public void onUMIDInitFinishedEx(String newAppKey, int newKey);

  UmidManager$1() {
  }

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

}
