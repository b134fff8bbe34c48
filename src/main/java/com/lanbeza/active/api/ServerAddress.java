package com.lanbeza.active.api;

/**
 * The one setting every server address goes through. Without a base the address is returned
 * unchanged. Once a run sets a base (the system property "active.server"), the scheme
 * and host move onto it and the original host becomes the first path segment, e.g. with base
 * "http://127.0.0.1:8080" the address "https://host.example/a/b?q" becomes
 * "http://127.0.0.1:8080/host.example/a/b?q".
 */
public final class ServerAddress {
    private ServerAddress() {}

    public static String of(String url) {
        String b = System.getProperty("active.server");
        int s = url == null ? -1 : url.indexOf("://");
        if (b == null || b.isEmpty() || s < 0 || url.startsWith(b)) return url;
        return (b.endsWith("/") ? b.substring(0, b.length() - 1) : b) + "/" + url.substring(s + 3);
    }
}
