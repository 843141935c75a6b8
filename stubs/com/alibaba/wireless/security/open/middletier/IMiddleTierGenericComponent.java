// Stand-in for the Security Guard device-security SDK middle tier (com.alibaba.wireless.security.open.middletier): sign / wua component interface.
package com.alibaba.wireless.security.open.middletier;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;

public interface IMiddleTierGenericComponent {
    boolean init(HashMap<String, Object> options) throws SecException;

    HashMap<String, String> getSign(HashMap<String, Object> inputs) throws SecException;

    HashMap<String, String> getMiniWua(HashMap<String, Object> inputs) throws SecException;

    HashMap<String, String> getWua(HashMap<String, Object> inputs) throws SecException;
}
