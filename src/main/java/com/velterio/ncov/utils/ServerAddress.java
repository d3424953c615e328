/*
 * Endpoint addresses, built once when the class loads, by appending each path to BASE.
 */
package com.velterio.ncov.utils;

/**
 * 服务器接口地址。服务器根地址取系统属性 ncov.server，默认是本机的 8080 端口。
 */
public class ServerAddress {
    /**
     * The property value must end in "/". Endpoints are plain concatenation, so a base without it
     * would run straight into the path name.
     */
    public static final String BASE = System.getProperty("ncov.server", "http://localhost:8080/");

    public static final String LOGIN = BASE + "login";
    public static final String APP_UPGRADE = BASE + "appUpgrade";
    public static final String GET_PERSON = BASE + "getPerson";
    public static final String UPDATE_PERSON = BASE + "updatePerson";
    public static final String GET_REGION_LIST = BASE + "getRegionList";
    public static final String GET_NEI_LIST = BASE + "getNeiList";
    public static final String PUSH_IO = BASE + "pushIo";
    public static final String GET_STAT = BASE + "getStat";
}
