/*
 * Finds the first X509TrustManager that the default TrustManagerFactory offers for the system key
 * store and passes each client and server chain check to it. If no such manager exists, every
 * check throws CertificateException and no issuers are reported, so connections fail rather than
 * go unchecked.
 */
package com.cyvirix.search;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates certificate checks to the platform's default trust store.
 */
class SystemTrustManager implements X509TrustManager {
    final SystemTrustSocketFactory factory;
    private final X509TrustManager systemTrust;

    SystemTrustManager(SystemTrustSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
        this.factory = factory;
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        tmf.init((KeyStore) null);
        X509TrustManager found = null;
        // Takes the first X509 manager in the factory's order and ignores any others.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                found = (X509TrustManager) tm;
                break;
            }
        }
        systemTrust = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Without a system manager, no chain is accepted.
        if (systemTrust == null) {
            throw new CertificateException("No system trust manager available");
        }
        systemTrust.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (systemTrust == null) {
            throw new CertificateException("No system trust manager available");
        }
        systemTrust.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null when no system manager exists.
        return systemTrust != null ? systemTrust.getAcceptedIssuers() : new X509Certificate[0];
    }
}
