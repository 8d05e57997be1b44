package com.ixvedex.chatgpt.entity.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of the chat completions API. Fields left unset are null and are not sent.
 */
public class ChatCompletion {
    private String model;
    private List<Message> messages;
    private Double temperature;
    @SerializedName("max_tokens")
    private Integer maxTokens;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ChatCompletion chatCompletion = new ChatCompletion();

        public Builder model(String model) {
            chatCompletion.model = model;
            return this;
        }

        public Builder messages(List<Message> messages) {
            chatCompletion.messages = messages;
            return this;
        }

        public Builder temperature(double temperature) {
            chatCompletion.temperature = temperature;
            return this;
        }

        public Builder maxTokens(int maxTokens) {
            chatCompletion.maxTokens = maxTokens;
            return this;
        }

        public ChatCompletion build() {
            return chatCompletion;
        }
    }
}
