/*
 * Builds an Apache HttpClient socket factory whose sockets come from a TLS SSLContext that trusts
 * the same certificates as the platform trust store. The constructor passes the given KeyStore to
 * the parent and then initializes the context with a SystemTrustManager. createSocket hands out
 * sockets from that context.
 */
package com.melrelor.elevatorguard.core.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用TLS协议的SSLSocketFactory
 */
public class TlsSocketFactory extends SSLSocketFactory {
    //这里使用TLS
    SSLContext sslContext = SSLContext.getInstance("TLS"); //新建SSLContext对象

    /**
     * The sslContext field is initialized after super returns, just before init below. A
     * getInstance failure surfaces as NoSuchAlgorithmException from this constructor.
     */
    public TlsSocketFactory(KeyStore trustStore) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        super(trustStore);//新建的对象是实现对SSLSocketFactory的的封装
        // No key managers are given, so no client certificate is sent. Server checks use the
        // platform trust store through SystemTrustManager.
        SystemTrustManager tm = new SystemTrustManager(this);
        //java安全类，使用时需要初始化SSLContext对象
        sslContext.init(null, new TrustManager[]{tm}, null);// 对SSLContext对象初始化
    }

    @Override
    public Socket createSocket() throws IOException {
        super.createSocket(); //创建新的socket
        // Returns an unconnected socket from the TLS context built in the constructor; the caller
        // connects it later.
        return sslContext.getSocketFactory().createSocket();
    }
}
