// Stand-in for the UT (user tracking) analytics SDK: request signing identity (app key).
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {
    String getAppkey();
}
