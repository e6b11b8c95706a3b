package com.melrimex.huaxian.nex.model;

/**
 * Failure reason of a login: 1 账户不存在或被管理员删除, 2 请输入验证码, 3 登录失败, 4 验证码错误.
 */
public class codeBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
