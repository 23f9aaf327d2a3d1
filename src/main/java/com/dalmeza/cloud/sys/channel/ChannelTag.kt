/*
 * Groups marker types nested under one class. Each object is a singleton, so a reference to it
 * compares equal only to itself and needs no instance data.
 */
package com.dalmeza.cloud.sys.channel

class ChannelTag {
    object DefClickChannel

    object DefClickChannelHandle

    object DefLiveChannel

    object TouchDownChannel

    object TouchUpChannel //事件的Tag

    object RefreshProgressChannel //事件的Tag

    object TouchActionChannel

    object ClickChannel

    object ParkChannel

    object DefClickCleanNum

    /**
     * This is a class, not an object, so every instance is distinct, and two instances are not
     * equal unless they are the same reference.
     */
    class SelectUnlockAreaChannel

    object AppUIChannel

    object FunctionUIChannel

    object PushDelayChannel

    object PushDelayChannel_s

    object PushAreaId

    object DanmuInviteChatPublish


    /** 发布广播
     */
    object IntentBroadPublish

    /** 创建独立频道
     */
    object CreatePrivateChannel

    /** 收到独立语音频道
     */
    object ReceivePrivateVoiceChannel

    /** 退出独立语音频道
     */
    object ExitPrivateChannel

    /** 采用频道的方式监听网络状态
     *
     */
    object OnNetStateChangeChannel


    object ResumeObsLiveCountDown





}
