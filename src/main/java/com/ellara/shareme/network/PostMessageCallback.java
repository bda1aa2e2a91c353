/*
 * Reports the outcome of a PostMessageTask to its caller.
 */
package com.ellara.shareme.network;

public interface PostMessageCallback
{
    void onPostResult(boolean success);
}
