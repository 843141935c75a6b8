/*
 * Runnable that holds a Paganini instance and a LinkedHashMap and runs them through a native run
 * method from the bundled library.
 */
package me.ele.paganini;

import java.util.LinkedHashMap;

class CollectTask implements Runnable{

  final Paganini paganini;

  final LinkedHashMap map;

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

  CollectTask(Paganini paganini, LinkedHashMap map){
    this.paganini = paganini;
    this.map = map;
  }

  @Override
  public native void run();

}
