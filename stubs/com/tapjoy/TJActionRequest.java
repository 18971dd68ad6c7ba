// Stand-in for the Tapjoy SDK's action request (not served by any registry): the one member the adapters read.
package com.tapjoy;

public interface TJActionRequest {
    String getRequestId();
}
