/*
 * Runnable whose only behavior is a native run method working with the given Paganini instance.
 */
package me.ele.paganini;

class InitTask implements Runnable{

  final Paganini paganini;

  static {
    System.loadLibrary("library-release_alijtca_plus");
  }

  InitTask(Paganini paganini){
    this.paganini = paganini;
  }

  @Override
  public native void run();

}
