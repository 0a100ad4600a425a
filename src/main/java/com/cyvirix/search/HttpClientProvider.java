/*
 * Builds one HTTP client on the first call to getClient and returns that same client on every
 * later call, with synchronized keeping two threads from each building one. The thread-safe
 * connection manager lets several threads send requests through it at once.
 */
package com.cyvirix.search;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * The client shared by downloads and account requests; https goes through SystemTrustSocketFactory.
 */
public final class HttpClientProvider {
    private static HttpClient client;

    private HttpClientProvider() {
        // Throwing here stops even a reflective call from making an instance.
        throw new AssertionError();
    }

    public static synchronized HttpClient getClient() {
        if (client == null) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            try {
                // A null trust store stands for the platform's default one.
                registry.register(new Scheme("https", new SystemTrustSocketFactory(null), 443));
            } catch (Exception e) {
                // If the https scheme can't be made, the client is still built, with only the http
                // scheme registered.
                e.printStackTrace();
            }
            HttpParams params = new BasicHttpParams();
            // The manager and the client share one empty params object, so library defaults apply
            // to both.
            client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        }
        return client;
    }
}
