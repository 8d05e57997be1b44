/*
 * Pairs a chat message with its time as text.
 */
package com.dorrivan.launcher.chat

import com.plexpt.chatgpt.entity.chat.Message

data class ChatMessage(val time: String, val message: Message)
