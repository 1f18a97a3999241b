/*
 * Wraps an HTTP entity so that its body is read through gzip decompression. It reports the length
 * as unknown (-1) because the compressed length no longer matches the decoded bytes; other entity
 * properties come from the wrapped entity.
 */
package com.melrelor.elevatorguard.core.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class GzipEntity extends HttpEntityWrapper {

    public GzipEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    /**
     * 接口内容进行GZIPInputStream解压缩
     */
    public InputStream getContent() throws IOException {
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    public long getContentLength() {
        return -1;
    }
}
