package cn.elvetec.commonlib.http;

/**
 * 请求结果回调，在主线程调用
 */
public interface HttpListener<T> {

    /**
     * 请求成功：response.get() 为解析结果（解析失败时为 null）
     */
    void onSucceed(int what, ObjectResponse<T> response);

    /**
     * 请求失败：response.getException() 为失败原因
     */
    void onFailed(int what, ObjectResponse<T> response);
}
