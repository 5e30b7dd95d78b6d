package com.velnovex.xiangji.event;

/**
 * Posted when a WeChat login has succeeded and the profile is stored.
 */
public class WXLoginEvent {
}
