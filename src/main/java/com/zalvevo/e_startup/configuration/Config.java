package com.zalvevo.e_startup.configuration;

/**
 * Fixed addresses the app opens. GIFURL is fetched by the dashboard, so its host comes from the
 * system property "estartup.media.url" (default https://media.example/).
 */
public class Config {
    public static final String GIFURL = System.getProperty("estartup.media.url", "https://media.example/") + "banner.gif";
    public static final String TRADEMOJO = "https://www.trade-site.example/";
}
