/*
 * Sends one request to a URL and wraps the reply's status and body in an ApiResponse. For POST,
 * the JSON object is written as the request body with a 30 second connect timeout; any other
 * method value sends the connection's default request with no body. A failure while opening or
 * writing returns null, while a failure while reading the reply returns a response with status 0,
 * so callers must handle both.
 */
package com.ellara.shareme.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class HttpClient
{
    /**
     * The only method value send treats specially; for any other value, data is never read.
     */
    public static final int POST = 2;
    public HttpClient()
    {
    }

    public ApiResponse send(String api, int requestMethod, JSONObject data)
    {
        ApiResponse serverResponse;
        HttpURLConnection httpURLConnection;
        try
        {
            URLConnection urlConnection = new URL(api).openConnection();
            if (!(urlConnection instanceof HttpURLConnection))
            {
                throw new IOException("URL is not an Http URL");
            }
            httpURLConnection = (HttpURLConnection) urlConnection;
            // any other request method falls through to the default connection
            if (requestMethod == POST)
            {
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                OutputStreamWriter writer = new OutputStreamWriter(httpURLConnection.getOutputStream());
                writer.write(data.toString());
                writer.close();
                httpURLConnection.connect();
            }
            serverResponse = new ApiResponse();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }

        try
        {
            // getResponseCode connects if that has not happened yet, which is how a non-POST
            // request actually gets sent.
            int responseCode = httpURLConnection.getResponseCode();
            serverResponse.setStatusCode(responseCode);

            if (responseCode == 200)
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine strips each line terminator and a "\n" is appended in its place, so a
                // body "a\r\nb" comes back as "a\nb\n".
                while ((line = reader.readLine()) != null)
                {
                    builder.append(line + "\n");
                }
                reader.close();
                serverResponse.setBody(builder.toString());
            }
            httpURLConnection.disconnect();
            return serverResponse;


        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Status 0 marks a failure while reading; the body stays null and disconnect is not
            // reached on this path.
            serverResponse.setStatusCode(0);
        }
        return serverResponse;
    }
}
