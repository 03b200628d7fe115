package cn.ixsario.confucianschool.config;

/**
 * 类功能: 接口地址
 */
public final class ApiConfig {

    /**
     * Not final, so any class may reassign it; every reader sees the current value.
     */
    public static String baseUrl = "http://app.example/";

    /**
     * Host of the carousel, course and collection images and of the course videos.
     */
    public static String cdnUrl = "http://cdn.example/";

    /**
     * Host of the information, registration, online-explanation and privilege images.
     */
    public static String mediaUrl = "http://media.example/";
}
