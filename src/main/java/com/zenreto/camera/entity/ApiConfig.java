/*
 * Keeps a base address, read once at class load from the camera.baseUrl system property with a
 * built-in default, plus relative paths to append.
 */
package com.zenreto.camera.entity;

public class ApiConfig {
    public static final String baseUrl = System.getProperty("camera.baseUrl", "http://203.0.113.10/m/");
    public static final String queryAdIdByPackage = "api/queryAdIdByPackage";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicyInfo = "api/getPolicyInfo";
}
