/*
 * Wraps the platform's default X509 trust manager so that TLS connections built by
 * TlsSocketFactory check certificates the same way the system does. The constructor finds the
 * delegate once and stores it. The three check methods then forward every call unchanged, so any
 * result or exception comes from the system trust store.
 */
package com.melrelor.elevatorguard.core.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * ssl证书管理器，交给系统默认的证书管理器校验证书
 */
class SystemTrustManager implements X509TrustManager {
    final TlsSocketFactory owner;
    //系统默认的证书管理器
    private final X509TrustManager systemTrustManager;

    /**
     * Takes the first X509TrustManager from the platform default factory; init with a null
     * KeyStore selects the system trust store. If none is found, this throws KeyStoreException,
     * which makes createSecureClient fall back.
     */
    SystemTrustManager(TlsSocketFactory owner) throws NoSuchAlgorithmException, KeyStoreException {
        this.owner = owner;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        // Assigned only after a match is found, so a constructed instance never holds a null
        // delegate.
        systemTrustManager = found;
    }

    /**
     * Forwards client chains unchanged; this matters only when the manager sits on the accepting
     * side of a connection.
     */
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    /**
     * A rejected chain throws CertificateException and aborts the handshake.
     */
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    /**
     * Returns the system store's issuer list unchanged, for the TLS layer to use as acceptable
     * issuers.
     */
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
