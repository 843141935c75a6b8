// Stand-in for the Security Guard SDK (com.taobao.wireless.security.sdk): static data encryption component.
package com.taobao.wireless.security.sdk.staticdataencrypt;

public interface IStaticDataEncryptComponent {

    String staticSafeEncrypt(int algorithm, String keyName, String data);

    String staticSafeDecrypt(int algorithm, String keyName, String data);
}
