/*
 * Reports whether RegisterTask stored the credentials the server returned.
 */
package com.ellara.shareme.network;

public interface RegisterCallback
{
    void onRegistrationResult(boolean success);
}
