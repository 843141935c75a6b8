// Stand-in for the vivo push SDK: result of a push switch / alias call (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
