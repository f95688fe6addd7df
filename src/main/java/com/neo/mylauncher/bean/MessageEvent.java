package com.neo.mylauncher.bean;

/**
 * EventBus message, e.g. "pauseMusic", "startMusic", "clearshop".
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
