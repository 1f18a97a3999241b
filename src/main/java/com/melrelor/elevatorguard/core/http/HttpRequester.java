/*
 * Performs HTTP GET requests with an Apache HttpClient whose timeouts, socket buffer, HTTP/1.1
 * version and content charset come from buildParams. The client is built once, as a field
 * initializer, through createSecureClient, which falls back to createHttpClient on any exception.
 * get appends the encoded query parameters, routes through the system proxy when one is set, and
 * asks for gzip. It then hands the response to ResponseStringHandler, which reads this object's
 * charset.
 */
package com.melrelor.elevatorguard.core.http;

import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.io.IOException;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Http请求类
 */
public class HttpRequester {
    private static final LogConfig log = LogUtils.getLogger(HttpRequester.class.getSimpleName(), true);

    protected int socketBufferSize = 8 * 1024;//缓冲区字节数
    protected String charset = "UTF-8";
    protected int httpsPort = 443;
    protected int httpPort = 80;
    protected int timeout = 8000;
    protected boolean gzipEnabled = true;
    /**
     * Field initializers run in declaration order before the constructor body. The client is
     * therefore built with timeout 8000 and ports 80 and 443, and values that subclass getters
     * assign in the constructor never reach this client's params.
     */
    private final DefaultHttpClient client = createSecureClient();
    private ResponseHandler<String> responseHandler;

    public HttpRequester() {
        // The handler keeps this instance and reads its charset field when each response arrives,
        // so the charset assignment below still affects responses.
        responseHandler = new ResponseStringHandler(this);
        this.timeout = getTimeout();
        this.charset = getCharset();
        this.gzipEnabled = isGzipEnabled();
        this.httpPort = getHttpPort();
        this.httpsPort = getHttpsPort();
    }

    /**
     * 创建HttpParams各种参数
     */
    private final HttpParams buildParams() {
        HttpParams httpParams = new BasicHttpParams();
        //禁用陈旧连接检查
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        //设置连接超时,用毫秒
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        //设置SocketTimeout超时
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        //设置socket缓冲区大小
        HttpConnectionParams.setSocketBufferSize(httpParams, socketBufferSize);
        // The request content charset is fixed to UTF-8 here, whatever the charset field holds.
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
        return httpParams;
    }

    //默认字符集
    public String getCharset() {
        return "UTF-8";
    }

    protected String appendQuery(String url, List<NameValuePair> params) {
        // A null or empty list leaves the URL unchanged. Otherwise the pairs are form-encoded in
        // charset, so [a=1, q=x y] gives url?a=1&q=x+y.
        if (params == null || params.size() <= 0) {
            return url;
        }
        return url + "?" + URLEncodedUtils.format(params, charset);
    }

    protected void addEncodingHeader(AbstractHttpMessage request) {
        if (gzipEnabled) {
            request.addHeader("Accept-Encoding", "gzip");
        }
    }

    public int getTimeout() {
        return 8 * 1000;
    }

    public String get(String url, List<NameValuePair> params) throws IOException {
        String processedUrl = appendQuery(url, params);
        LogUtils.debug(log, "get", "uri:" + processedUrl);
        HttpGet get = new HttpGet(processedUrl);
        // 设置了系统代理（http.proxyHost/http.proxyPort）时经代理发送
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && proxyHost.length() > 0) {
            // Integer.getInteger reads the http.proxyPort system property and uses 80 when it is
            // absent or not a number. The proxy is set on this request's params only.
            ConnRouteParams.setDefaultProxy(get.getParams(), new HttpHost(proxyHost, Integer.getInteger("http.proxyPort", 80)));
        }
        addEncodingHeader(get);
        long startTime = System.currentTimeMillis();
        // execute runs the handler and releases the connection afterwards. The body is returned
        // for any status code, since the handler never reads the status line.
        String result = client.execute(get, responseHandler);
        LogUtils.debug(log, "get", "result:" + result);
        long endTime = System.currentTimeMillis();
        // The elapsed time also includes logging the result, because endTime is read after that
        // log call.
        LogUtils.debug(log, "get", "request-response took time :" + (endTime - startTime) + "ms");
        return result;
    }

    public int getHttpPort() {
        return 80;
    }

    public int getHttpsPort() {
        return 443;
    }

    public boolean isGzipEnabled() {
        return true;
    }

    /**
     * 使用默认的socket工厂创建httpClient
     */
    public DefaultHttpClient createHttpClient() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // The ports given to each scheme are used when a URL names no port.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPort));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), httpsPort));
        final HttpParams params = buildParams();
        ClientConnectionManager connMgr = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(connMgr, params);
    }

    /**
     * 使用安全链接（SSL/TLS）创建httpClient，失败时改用默认的socket工厂
     */
    public DefaultHttpClient createSecureClient() {
        DefaultHttpClient client;
        try {
            // An empty key store, loaded from nothing, is passed to the socket factory.
            // Certificate checks go through SystemTrustManager.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            //自定义的ssl证书管理器
            TlsSocketFactory sf = new TlsSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPort));
            schemeRegistry.register(new Scheme("https", sf, httpsPort));
            HttpParams params = buildParams();//设置网络连接超时
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
            //最终创建httpclient
            client = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            //无法创建自定义SSL链接时使用默认的socket工厂
            e.printStackTrace();
            // Any exception from the key store or the custom factory lands here. The fallback
            // client uses the platform SSLSocketFactory with the same params and ports.
            client = createHttpClient();
        }
        return client;
    }
}
