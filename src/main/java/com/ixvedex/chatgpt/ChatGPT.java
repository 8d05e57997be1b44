package com.ixvedex.chatgpt;

import com.google.gson.Gson;
import com.ixvedex.chatgpt.entity.chat.ChatCompletion;
import com.ixvedex.chatgpt.entity.chat.ChatCompletionResponse;
import com.ixvedex.chatgpt.exception.ChatException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the OpenAI chat completions API. apiHost ends with "/", e.g. "https://api.openai.com/",
 * and the request goes to apiHost + "v1/chat/completions". Calls block, so they must not run on
 * the main thread.
 */
public class ChatGPT {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private String apiKey;
    private String apiHost;
    /**
     * Seconds, for connect, read and write alike.
     */
    private long timeout;

    private OkHttpClient okHttpClient;

    private final Gson gson = new Gson();

    public static Builder builder() {
        return new Builder();
    }

    public ChatGPT init() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
        return this;
    }

    /**
     * I/O failures and non-2xx answers throw ChatException; its message keeps the exception's
     * class name (e.g. "java.net.SocketTimeoutException: timeout") or the HTTP code and body.
     */
    public ChatCompletionResponse chatCompletion(ChatCompletion chatCompletion) {
        Request request = new Request.Builder()
                .url(apiHost + "v1/chat/completions")
                .header("Authorization", "Bearer " + apiKey)
                .post(RequestBody.create(gson.toJson(chatCompletion), JSON))
                .build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new ChatException("HTTP " + response.code() + ": " + body);
            }
            return gson.fromJson(body, ChatCompletionResponse.class);
        } catch (IOException e) {
            throw new ChatException(e.toString());
        }
    }

    public static class Builder {
        private final ChatGPT chatGPT = new ChatGPT();

        public Builder apiKey(String apiKey) {
            chatGPT.apiKey = apiKey;
            return this;
        }

        public Builder apiHost(String apiHost) {
            chatGPT.apiHost = apiHost;
            return this;
        }

        public Builder timeout(long timeout) {
            chatGPT.timeout = timeout;
            return this;
        }

        public ChatGPT build() {
            return chatGPT;
        }
    }
}
