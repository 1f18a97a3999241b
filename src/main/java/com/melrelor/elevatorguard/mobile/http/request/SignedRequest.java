/*
 * Turns a parameter object into the name-value pairs for a request. build reads the fields into a
 * sorted map, adds uid, signs the sorted text and then adds sign. Each call redoes this work and
 * returns a new list.
 */
package com.melrelor.elevatorguard.mobile.http.request;

import com.melrelor.elevatorguard.mobile.http.request.params.VerificationParams;
import com.melrelor.elevatorguard.mobile.util.CryptoUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 请求参数：body的各字段（为null的不发送）、uid，以及用sid做密钥对其余参数的HmacSHA1签名sign。
 * 签名原文为按参数名排序的 name=value 以&amp;连接。
 */
public class SignedRequest {
    private final VerificationParams verification;
    private final Object body;

    public SignedRequest(VerificationParams verification, Object body) {
        this.verification = verification;
        this.body = body;
    }

    public List<NameValuePair> build() {
        // TreeMap keeps keys sorted, so the signing text and the output order do not depend on the
        // order reflection returns fields in.
        Map<String, String> params = new TreeMap<String, String>();
        if (body != null) {
            try {
                // Only fields declared in the body's own class are read; inherited fields are not
                // sent.
                for (Field field : body.getClass().getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(body);
                    // Primitive fields are never null, so they are always sent, for example pageNo
                    // 0 as "0"; enums go through String.valueOf as their names.
                    if (value != null) {
                        params.put(field.getName(), String.valueOf(value));
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (verification != null) {
            // Added before signing, so uid is covered by the signature; a body field named uid is
            // overwritten.
            params.put("uid", verification.getUid());
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
            // Added after the text is built, so sign is not part of what is signed. Example: body
            // liftId 5 and uid u1 give the text liftId=5&uid=u1.
            params.put("sign", CryptoUtils.hmacSha1(text.toString(), verification.getSid()));
        }
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }
}
