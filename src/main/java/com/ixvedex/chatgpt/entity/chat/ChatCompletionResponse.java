package com.ixvedex.chatgpt.entity.chat;

import java.util.List;

/**
 * Response body of the chat completions API; only the answers are read.
 */
public class ChatCompletionResponse {
    private List<ChatChoice> choices;

    public List<ChatChoice> getChoices() {
        return choices;
    }
}
