/*
 * Stream listener that logs each received chunk at info level and any failure at error level,
 * through the log field Lombok generates.
 */
package com.plexpt.chatgpt.listener;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ConsoleStreamListener extends AbstractStreamListener {

    @Override
    public void onMsg(String msg) {
        log.info(msg);
    }

    @Override
    public void onError(Throwable throwable, String response) {
        log.error("ConsoleStreamListener error: {}",throwable);
    }
}
