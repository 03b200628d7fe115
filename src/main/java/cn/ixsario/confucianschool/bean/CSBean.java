package cn.ixsario.confucianschool.bean;

/**
 * The server's envelope: {"code":1,"msg":"...","obj":...}. Code 1 means success.
 */
public class CSBean<T> {
    private int code;
    private String msg;
    private T obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getObj() {
        return obj;
    }
}
