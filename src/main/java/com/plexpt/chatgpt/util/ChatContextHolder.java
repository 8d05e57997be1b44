/*
 * Keeps per-key chat message lists in one static map. get and add create an empty list on first
 * use, so get never returns null, and after remove a later get starts with an empty list.
 */
package com.plexpt.chatgpt.util;

import com.plexpt.chatgpt.entity.chat.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天上下文缓存容器
 */
public class ChatContextHolder {

    private static Map<String, List<Message>> context = new HashMap<>();

    /**
     * 获取聊天上下文
     *
     * @param key
     * @return
     */
    public static synchronized List<Message> get(String key) {
        List<Message> list = context.get(key);
        if (list == null) {
            // Callers keep the returned list outside the lock. A CopyOnWriteArrayList lets one
            // thread iterate it while another adds, without a ConcurrentModificationException.
            list = new CopyOnWriteArrayList<>();
            context.put(key, list);
        }
        return list;
    }

    /**
     * 添加上下文
     *
     * @param key
     * @param message
     */
    public static synchronized void add(String key, Message message) {
        List<Message> list = context.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            context.put(key, list);
        }
        list.add(message);
    }

    /**
     * 移除上下文
     *
     * @param key
     */
    public static synchronized void remove(String key) {
        context.remove(key);
    }

    /**
     * 添加上下文
     *
     * @param key
     * @param content
     */
    public static void add(String key, String content) {
        // This overload is not synchronized itself but only delegates to the synchronized add,
        // building a Message with only content set.
        add(key, Message.builder().content(content).build());
    }
}
