package com.ixvedex.chatgpt.entity.chat;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of a chat completion.
 */
public class ChatChoice {
    private int index;
    private Message message;
    @SerializedName("finish_reason")
    private String finishReason;

    public Message getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ChatChoice{index=" + index + ", role=" + (message == null ? null : message.getRole())
                + ", content=" + (message == null ? null : message.getContent())
                + ", finishReason=" + finishReason + "}";
    }
}
