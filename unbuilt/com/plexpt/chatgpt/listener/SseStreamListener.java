/*
 * Relays a stream to one client. Each chunk is sent on the held SseEmitter, and an error completes
 * the emitter, which ends the response.
 */
package com.plexpt.chatgpt.listener;

import com.plexpt.chatgpt.util.SseHelper;

import lombok.extern.slf4j.Slf4j;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

@Slf4j
public class SseStreamListener extends AbstractStreamListener {

    /**
     * This is set once in the constructor, and every call on this listener goes to this one
     * emitter.
     */
    final SseEmitter sseEmitter;

    public SseStreamListener(SseEmitter sseEmitter) {
        this.sseEmitter = sseEmitter;
    }

    @Override
    public void onMsg(String msg) {
        SseHelper.send(sseEmitter, msg);
    }


    @Override
    public void onError(Throwable throwable, String response) {
        SseHelper.complete(sseEmitter);
    }

}
