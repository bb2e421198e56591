package com.example.mylibrary.entity;

/**
 * EventBus event that makes the open lists (and the feedback screen) load again.
 */
public class GoMessageEvent {
}
