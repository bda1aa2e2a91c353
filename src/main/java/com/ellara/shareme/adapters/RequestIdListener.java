/*
 * Callback for the timestamp MessageAdapter reports when its last row is bound.
 */
package com.ellara.shareme.adapters;

public interface RequestIdListener {
    void onRequestId(long requestId);
}
