/*
 * Mutable description of one ad event, filled through setters before it is reported. It records
 * what happened, the platform and placement, and for a shown ad how its close button looked and
 * was used. Nothing is checked here: unset strings stay null, numbers stay 0 and flags stay false.
 */
package com.zeus.analytics.entity;

public class AdEvent {

    /**
     * The tracker tests expect SHOW to be uploaded as ad_show and CHANNEL_RETURN_FAILED as
     * ad_get_failed, so the uploaded name is not just the constant in lower case.
     */
    public enum AdEventType {
        CHANNEL_REQUEST, CHANNEL_RETURN, SHOW, CLICK, SUCCESS, CHANNEL_RETURN_FAILED
    }

    public enum AdCloseBtnPos {
        /**
         * getValue is the text uploaded as ad_close_pos, for example right_top for RIGHT_TOP.
         */
        LEFT_TOP("left_top"), RIGHT_TOP("right_top"), LEFT_BOTTOM("left_bottom"), RIGHT_BOTTOM("right_bottom");

        private final String value;

        AdCloseBtnPos(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private AdEventType adEvent;
    /**
     * The tracker tests expect an event with an empty platform never to reach the log store.
     */
    private String adPlatform;
    private String adType;
    private String posId;
    private String scene;
    private String target;
    private String detail;
    /**
     * With no position set, the tracker tests expect ad_close_pos and ad_close_click to be left
     * out.
     */
    private AdCloseBtnPos closeBtnPos;
    /**
     * Uploaded as decimal text, so 3 becomes ad_close_delayed 3; the flags below are uploaded as 1
     * for true and 0 for false.
     */
    private int closeBtnDelayed;
    private boolean closeBtnClick;
    private boolean specialCloseBtn;
    private boolean fullScreenClick;

    public AdEventType getAdEvent() {
        return adEvent;
    }

    public void setAdEvent(AdEventType adEvent) {
        this.adEvent = adEvent;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public AdCloseBtnPos getCloseBtnPos() {
        return closeBtnPos;
    }

    public void setCloseBtnPos(AdCloseBtnPos closeBtnPos) {
        this.closeBtnPos = closeBtnPos;
    }

    public int getCloseBtnDelayed() {
        return closeBtnDelayed;
    }

    public void setCloseBtnDelayed(int closeBtnDelayed) {
        this.closeBtnDelayed = closeBtnDelayed;
    }

    public boolean isCloseBtnClick() {
        return closeBtnClick;
    }

    public void setCloseBtnClick(boolean closeBtnClick) {
        this.closeBtnClick = closeBtnClick;
    }

    public boolean isSpecialCloseBtn() {
        return specialCloseBtn;
    }

    public void setSpecialCloseBtn(boolean specialCloseBtn) {
        this.specialCloseBtn = specialCloseBtn;
    }

    public boolean isFullScreenClick() {
        return fullScreenClick;
    }

    public void setFullScreenClick(boolean fullScreenClick) {
        this.fullScreenClick = fullScreenClick;
    }
}
