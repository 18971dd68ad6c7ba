// Stand-in for the InMobi SDK 9.x/10.x init listener (not served in this form): error is null on success.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
