package cn.ixsario.confucianschool.bean;

/**
 * 登录返回的用户信息，token 用于之后的请求
 */
public class LoginBean {
    private String token;
    private String phone;
    private int sex;
    private int userId;
    private String name;
    private int age;
    private int organizationId;
    private String head;
    private String loginName;
    private String sign;
    private String nick;
    private int userType;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getHead() {
        return head;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getSign() {
        return sign;
    }

    public String getNick() {
        return nick;
    }

    public int getUserType() {
        return userType;
    }
}
