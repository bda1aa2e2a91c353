/*
 * Holds the outcome of one HttpClient.send call: the HTTP status, or 0 when reading the reply
 * failed, and the body, which is set only for status 200.
 */
package com.ellara.shareme.network;

public class ApiResponse {
    private int statusCode;
    private String body;

    public int getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public String getBody()
    {
        return body;
    }
}
