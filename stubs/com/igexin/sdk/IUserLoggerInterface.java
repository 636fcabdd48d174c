// Stand-in for the Getui push SDK: receives the SDK's debug log.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
