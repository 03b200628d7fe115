package cn.elvetec.commonlib.common;

/**
 * 公共配置
 */
public class Configs {
    /**
     * 是否调试模式: Logg and NoHttp's log print only while true. The app sets it false.
     */
    public static boolean DEBUG = true;
}
