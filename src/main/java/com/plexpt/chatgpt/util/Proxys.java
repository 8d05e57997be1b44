/*
 * Builds java.net.Proxy values for HTTP or SOCKS from a host and port.
 */
package com.plexpt.chatgpt.util;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * 代理工具
 */
public final class Proxys {
    private Proxys() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static Proxy http(String ip, int port) {
        // InetSocketAddress tries to resolve the host at once and throws IllegalArgumentException
        // for a port outside 0 to 65535.
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ip, port));
    }

    public static Proxy socks5(String ip, int port) {
        return new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(ip, port));
    }

}
