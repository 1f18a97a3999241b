/*
 * Puts a connectivity check in front of HttpRequester.get. When NetworkUtil reports no network, it
 * throws NetworkUnavailableException without sending anything. Otherwise any failure from the
 * request is wrapped in HttpApiException, with the cause kept.
 */
package com.melrelor.elevatorguard.core.http;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.network.NetworkUtil;

import java.util.List;

import org.apache.http.NameValuePair;

public class NetworkHttpRequester extends HttpRequester {
    private Context context;

    public NetworkHttpRequester(Context context) {
        this.context = context;
    }

    public String getWithNetworkCheck(String url, List<NameValuePair> nameValuePairs) throws HttpApiException, NetworkUnavailableException {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            throw new NetworkUnavailableException("Network Unavailable.");
        }
        try {
            return get(url, nameValuePairs);
        } catch (Exception e) {
            throw new HttpApiException("getWithNetworkCheck occurs exception", e);
        }
    }
}
