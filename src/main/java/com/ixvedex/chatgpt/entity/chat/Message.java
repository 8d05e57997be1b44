package com.ixvedex.chatgpt.entity.chat;

/**
 * 聊天消息: role is "system", "user" or "assistant".
 */
public class Message {
    private String role;
    private String content;

    public Message() {
    }

    public Message(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public static Message of(String content) {
        return new Message("user", content);
    }

    public static Message ofSystem(String content) {
        return new Message("system", content);
    }

    public static Message ofAssistant(String content) {
        return new Message("assistant", content);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public static class Builder {
        private String content;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Message build() {
            return new Message(null, content);
        }
    }
}
