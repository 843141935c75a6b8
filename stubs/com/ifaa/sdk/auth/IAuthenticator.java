// Stand-in for the IFAA (biometric authentication alliance) SDK: the authenticator handle type; no authenticator exists here.
package com.ifaa.sdk.auth;

public interface IAuthenticator {
}
