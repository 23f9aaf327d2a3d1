/*
 * Gives empty bodies for every callback of the video, ad-event and download listener interfaces,
 * so a caller can subclass it and override only the events it needs while ignoring the rest.
 */
package com.meltezo.adsdkgroup.callback;

import android.view.View;

public class ImageAdListener implements VideoAdListener, AdEventListener, DownLoadListener {

    @Override
    public void onAdCreativeClick() {

    }

    @Override
    public void onADStatusChanged() {

    }
    @Override
    public void onAdSkip() {

    }

    @Override
    public void onAdTick(long millisUntilFinished) {

    }

    @Override
    public void onApiClose() {

    }

    @Override
    public void timeOver() {

    }

    @Override
    public void onRenderFail() {

    }

    /**
     * The download progress callbacks below do nothing here; a subclass that shows install
     * progress must override each one it uses.
     */
    @Override
    public void onDownLoadStart(String fileName, String appName){

    }

    @Override
    public void onDownloading(long total, long curr){

    }

    @Override
    public void onDownloadPaused(){

    }

    @Override
    public void onDownloadFailed(){

    }

    @Override
    public void onDownloadFinished(){

    }

    @Override
    public void onInstalled(){

    }

    @Override
    public void onIdle(){

    }

    /**
     * The error text is dropped unless a subclass overrides this method.
     */
    @Override
    public void onVideoError(String information){

    }
    /**
     * 视频广告开始播放后被调用
     */

    @Override
    public void onVideoAdStartPlay(){

    }
    /**
     * 视频广告暂停播放后被调用
     */

    @Override
    public void onVideoAdPaused(){

    }
    /**
     * 视频广告继续播放后被调用
     */

    @Override
    public void onVideoAdContinuePlay(){

    }
    /**
     * 视频广告播放完成
     */

    @Override
    public void onVideoComplete(){

    }

    /**
     * 广告被关闭时被调用
     */

    @Override
    public void onAdClose(){
    }

    /**
     * This click overload takes the clicked view and is separate from the no-argument onAdClick
     * further down; overriding one does not cover the other, and both are empty here.
     */
    @Override
    public void onAdClick(View view){
    }

    /**
     * 广告展现时被调用
     */

    @Override
    public void onAdShow(){
    }

    /**
     * 广告被点击时被调用
     */

    @Override
    public void onAdClick(){
    }

    /**
     * Failures are silently ignored by default, so callers that need to fall back must override
     * this.
     */
    @Override
    public void onAdFailed(){
    }
}
