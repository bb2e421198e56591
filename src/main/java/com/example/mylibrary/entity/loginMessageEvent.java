package com.example.mylibrary.entity;

/**
 * EventBus event about the login state: "closeFrag", "goLogin" or "loginOut".
 */
public class loginMessageEvent {

    private final String message;

    public loginMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
