/*
 * Feeds raw message-list replies to MessageListTask and checks the list handed to its listener. It
 * covers field mapping for text and image items, refused or unreadable replies, an undecodable
 * image and a broken item. reply calls parseMessages and then onPostExecute directly, so no
 * background thread or network is involved. One test instead runs HttpClient against a local
 * socket that cuts a chunked reply short.
 */
package com.ellara.shareme.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.util.Base64;

import com.ellara.shareme.content.ShareItem;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a message-list reply becomes the list that the screens get. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTaskTest {
    /**
     * Set by the listener; it stays null if the listener is never called or is called with null.
     */
    private ArrayList delivered;

    private void reply(String json) {
        // Built with a null first argument and zeros, and parsing and delivery still run.
        MessageListTask task = new MessageListTask(null, 0, 0);
        task.setListener(list -> delivered = list);
        task.parseMessages(json);
        task.onPostExecute(null);
    }

    @Test
    public void textAndImageItemsAreMapped() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String base = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        reply("{\"error\":0,\"data\":[{\"cid\":1,\"did\":9,\"tid\":3,\"postby\":\"Ravi\",\"uid\":\"4\",\"text_msg\":\"  hi there \"},"
                + "{\"cid\":2,\"did\":8,\"tid\":5,\"postby\":\"Mina\",\"uid\":\"6\",\"image_msg\":\"http://h/images/1\",\"base\":\"" + base + "\"}]}");
        // For a text item, cid becomes the content type, did the timestamp, tid the category, and
        // postby and uid the user; the text is trimmed, so the padded greeting reads back without
        // its spaces.
        ShareItem text = (ShareItem) delivered.get(0);
        assertEquals(1, text.getContentType());
        assertEquals(9, text.getTimestamp());
        assertEquals(3, text.getCategoryId());
        assertEquals("Ravi", text.getUserName());
        assertEquals("4", text.getUserId());
        assertEquals("hi there", text.getText());
        ShareItem image = (ShareItem) delivered.get(1);
        // An image item keeps image_msg as its file name, decodes base into a bitmap and has no
        // text.
        assertEquals(2, image.getContentType());
        assertEquals("http://h/images/1", image.getFileName());
        assertNotNull(image.getBitmap());
        assertNull(image.getText());
    }

    @Test
    public void aRefusedOrUnreadableReplyDeliversNothing() {
        reply("{\"error\":1,\"data\":[]}");
        // A non-zero error code and a non-JSON body both leave delivered null.
        assertNull(delivered);
        reply("<html>not json</html>");
        assertNull(delivered);
        reply("{\"error\":0,\"data\":[]}");
        // An empty data array is still delivered, as an empty list.
        assertEquals(0, delivered.size());
    }

    @Test
    public void anImageThatCannotBeDecodedKeepsItsItemAndThoseAfterIt() {
        reply("{\"error\":0,\"data\":[{\"cid\":2,\"did\":8,\"tid\":5,\"postby\":\"Mina\",\"uid\":\"6\",\"image_msg\":\"http://h/images/1\",\"base\":\"A\"},"
                + "{\"cid\":1,\"did\":7,\"tid\":3,\"postby\":\"Ravi\",\"uid\":\"4\",\"text_msg\":\"a\"}]}");
        // The one-character base value does not decode; the item stays with a null bitmap and its
        // file name, and the item after it is still read.
        assertEquals(2, delivered.size());
        assertNull(((ShareItem) delivered.get(0)).getBitmap());
        assertEquals("http://h/images/1", ((ShareItem) delivered.get(0)).getFileName());
        assertEquals("a", ((ShareItem) delivered.get(1)).getText());
    }

    @Test
    public void aReplyCutOffAfterItsStatusIsNoSuccess() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket client = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // Reads header lines up to the blank line that ends them.
                    while (!request.readLine().isEmpty()) {
                    }
                    // Reads two body characters, the length of an empty JSONObject's text; the
                    // reply then declares a 0x20 (32-byte) chunk but sends only 10 bytes before
                    // the socket closes.
                    request.read(new char[2]);
                    // The body breaks off inside its first chunk.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n20\r\n{\"error\":0".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            ApiResponse response = new HttpClient().send("http://127.0.0.1:" + server.getLocalPort() + "/", HttpClient.POST, new JSONObject());
            // A body cut off after a 200 header still gives status 0 and no body.
            assertEquals(0, response.getStatusCode());
            assertNull(response.getBody());
        }
    }

    @Test
    public void aBrokenItemKeepsTheItemsBeforeIt() {
        reply("{\"error\":0,\"data\":[{\"cid\":1,\"did\":9,\"tid\":3,\"postby\":\"Ravi\",\"uid\":\"4\",\"text_msg\":\"a\"},"
                + "{\"did\":8}]}");
        // The second item lacks most fields, so only the first is delivered.
        assertEquals(1, delivered.size());
    }
}
