/*
 * Mutable description of one login or logout step, with both user ids and a detail text.
 */
package com.zeus.analytics.entity;

public class LoginEventInfo {

    public enum LoginEvent {
        LOGIN, LOGIN_FAILED, LOGIN_SUCCESS, LOGIN_CHANNEL_FAILED, LOGIN_CHANNEL_SUCCESS, LOGOUT
    }

    private LoginEvent loginEvent;
    /**
     * When this is null, the tracker tests expect the cached cp_user_id (42 there) to be uploaded;
     * a given 7 replaces it.
     */
    private String cpUserId;
    private String channelUserId;
    /**
     * Uploaded for LOGIN_FAILED but left out for LOGIN_SUCCESS in the tracker tests.
     */
    private String detail;

    public LoginEvent getLoginEvent() {
        return loginEvent;
    }

    public void setLoginEvent(LoginEvent loginEvent) {
        this.loginEvent = loginEvent;
    }

    public String getCpUserId() {
        return cpUserId;
    }

    public void setCpUserId(String cpUserId) {
        this.cpUserId = cpUserId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
