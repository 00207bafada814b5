/*
 * Sends a JSON body to an HTTPS URL by POST and returns the response text, or null. postWithRetry
 * drives the attempts and reads the reply, while openPostConnection builds a TLS connection,
 * writes the body and hands back the connection even when setup fails part way. The hostname
 * verifier is created once and kept in a static field shared by every later call.
 */
package com.umeng.cconfig.c;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public final class HttpsPoster
{
  private static HostnameVerifier hostnameVerifier = null;

  // Posts the body up to three times, waiting 20 seconds after each failed attempt
  public static String postWithRetry(String url, String body)
  {
    // Attempts run with attempt values 0, 1 and 2, so the third exception ends the loop with no
    // further sleep.
    int attempt = 0;
    while (attempt < 3)
    {
      try
      {
        HttpsURLConnection connection = openPostConnection(url, body);
        // A null connection or any status other than 200 skips reading, disconnects and reaches
        // the break below, so that case is not retried and null is returned.
        if (connection != null && connection.getResponseCode() == 200)
        {
          InputStreamReader reader = new InputStreamReader(connection.getInputStream());
          StringBuffer buffer = new StringBuffer();
          while (true)
          {
            // Reads one char at a time, decoded with the platform default charset; -1 marks end of
            // stream.
            int read = reader.read();
            if (read == -1)
            {
              reader.close();
              return buffer.toString();
            }
            buffer.append((char)read);
          }
        }
        if (connection != null)
          connection.disconnect();
      }
      catch (Exception exception)
      {
        // Only a thrown exception, from connecting, writing or reading, leads to another attempt.
        if (attempt != 2)
        {
          try
          {
            Thread.sleep(20000L);
          }
          catch (InterruptedException interruptedException)
          {
          }
          attempt++;
          continue;
        }
      }
      break;
    }
    return null;
  }

  private static HttpsURLConnection openPostConnection(String url, String body)
  {
    HttpsURLConnection connection = null;
    try
    {
      connection = (HttpsURLConnection)new URL(url).openConnection();
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key and trust managers make the context use the platform defaults.
      sslContext.init(null, null, new SecureRandom());
      connection.setSSLSocketFactory(sslContext.getSocketFactory());
      // The verifier only delegates to the default verifier.
      if (hostnameVerifier == null)
      {
        hostnameVerifier = new HostnameVerifier()
        {
          public boolean verify(String hostname, SSLSession session)
          {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
          }
        };
      }
      connection.setHostnameVerifier(hostnameVerifier);
      connection.setRequestMethod("POST");
      connection.setConnectTimeout(15000);
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setReadTimeout(15000);
      connection.setRequestProperty("Content-Type", "application/json");
      connection.connect();
      OutputStream outputStream = connection.getOutputStream();
      // getBytes uses the platform default charset.
      outputStream.write(body.getBytes());
      outputStream.flush();
      outputStream.close();
      return connection;
    }
    catch (Exception exception)
    {
      // The connection made so far, null if opening failed, is still returned.
      exception.printStackTrace();
    }
    return connection;
  }
}
