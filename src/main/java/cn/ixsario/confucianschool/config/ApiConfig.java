package cn.ixsario.confucianschool.config;

/**
 * 类功能: 接口地址
 */
public final class ApiConfig {

    /**
     * Not final, so any class may reassign it; every reader sees the current value.
     */
    public static String baseUrl = "http://app.example/";
}
