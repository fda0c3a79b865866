package com.prinonix.manufacture.ads;

/**
 * 广告关闭时通过EventBus发送的事件
 */
public class AdCloseEvent {
}
