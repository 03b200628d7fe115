/*
 * Adds only the token to the user fields inherited from InfoBean.
 */
package cn.ixsario.confucianschool.bean;

/**
 * 登录返回的用户信息，token 用于之后的请求
 */
public class LoginBean extends InfoBean {
    private String token;

    public String getToken() {
        return token;
    }
}
