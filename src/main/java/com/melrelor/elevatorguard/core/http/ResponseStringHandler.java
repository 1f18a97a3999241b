/*
 * Response handler used by HttpRequester.get. readBody returns null for a response without an
 * entity and decompresses gzip bodies through GzipEntity. It decodes the bytes with the charset
 * the response declares, falling back to the owner's charset field.
 */
package com.melrelor.elevatorguard.core.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

//把响应体转换为字符串，支持GZIP解压
class ResponseStringHandler implements ResponseHandler<String> {
    final HttpRequester owner;

    ResponseStringHandler(HttpRequester owner) {
        this.owner = owner;
    }

    public String handleResponse(HttpResponse response) throws IOException {
        return readBody(response);
    }

    /**
     * 先判断数据是否为gzip，如果是，则用GzipEntity对响应体进行二次封装，再按字符集转码得到服务器返回的文本
     */
    public String readBody(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        String body = null;
        if (entity != null) {//数据服务器返回的数据的实体
            String charset = owner.charset;
            boolean gzip = false;//判断是否为gzip压缩格式
            Header encoding = entity.getContentEncoding();
            if (encoding != null) {
                String contentEncoding = encoding.getValue();
                // Any Content-Encoding value containing gzip counts, so both "gzip" and "x-gzip"
                // switch on decompression.
                if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    gzip = true;
                }
            }
            if (gzip) {
                entity = new GzipEntity(entity);//如果逻辑是GZip的，继承HttpEntityWrapper支持解zip处理
            }
            // The wrapper passes getContentType through to the original entity, so the
            // Content-Type charset is still found after gzip wrapping. With no charset parameter,
            // the owner's value stays.
            String contentCharSet = EntityUtils.getContentCharSet(entity);
            if (contentCharSet != null) {
                charset = contentCharSet;
            }
            //toByteArray获取服务器返回的字节，使用charset转换为文本
            body = new String(EntityUtils.toByteArray(entity), charset);
        }
        return body;
    }
}
