/*
 * Wraps SseEmitter completion and sending so that any exception is discarded. Callers therefore
 * cannot tell whether a message was delivered.
 */
package com.plexpt.chatgpt.util;

import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * SSE工具类
 */
public final class SseHelper {

    private SseHelper() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void complete(SseEmitter sseEmitter) {

        try {
            sseEmitter.complete();
        } catch (Exception ignore) {
        }
    }

    public static void send(SseEmitter sseEmitter, Object msg) {
        try {
            // The exceptions ignored here include the IOException that send declares, such as when
            // the client has gone away.
            sseEmitter.send(msg);
        } catch (Exception ignore) {
        }
    }

}
