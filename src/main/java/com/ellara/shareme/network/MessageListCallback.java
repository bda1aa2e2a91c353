/*
 * Receives the ShareItem list that MessageListTask parsed from the server.
 */
package com.ellara.shareme.network;

import java.util.ArrayList;

public interface MessageListCallback
{
    void onMessagesLoaded(ArrayList messages);
}
