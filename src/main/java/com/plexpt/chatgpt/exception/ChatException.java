/*
 * Unchecked exception carrying only a message, so throwers need not declare it.
 */
package com.plexpt.chatgpt.exception;

public class ChatException extends RuntimeException {
    public ChatException(String message) {
        super(message);
    }
}
