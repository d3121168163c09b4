package com.zalbenix.ezf.event;

/**
 * Posted by LoginActivity with the account name typed on the other login page.
 */
public class LoginStatusEvent {

    private String loginName;

    public LoginStatusEvent(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return loginName;
    }
}
