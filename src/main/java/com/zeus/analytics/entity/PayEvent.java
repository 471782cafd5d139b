/*
 * Mutable description of one step of a purchase, with its order, product and amount data, filled
 * through setters before it is reported.
 */
package com.zeus.analytics.entity;

public class PayEvent {

    public enum PayEventType {
        PAY_CREATE_ORDER, PAY_CREATE_SUCCESS, PAY_CREATE_FAILED, PAY_CONFIRM, PAY_SUCCESS, PAY_FAILED,
        PAY_CANCEL, PAY_REPORT_FAILED, PAY_REPORT_SUCCESS, PAY_VERIFY_CONFIRM, PAY_VERIFY_FAILED,
        /**
         * The tracker tests expect UNKNOWN never to be uploaded and PAY_VERIFY_SUCCESS to go out
         * as pay_success.
         */
        PAY_VERIFY_SUCCESS, PAY_DEPLOY_SUCCESS, PAY_DEPLOY_FAILED, UNKNOWN
    }

    private PayEventType eventType;
    private String zeusOrderId;
    /**
     * In the tracker tests, gems is uploaded unchanged but gem-pack is uploaded as unknown.
     */
    private String productCategory;
    private String productId;
    /**
     * Per-item price; the tracker tests upload price times buyNum, 6 × 3 = 18, as recharge_amount.
     */
    private int price;
    private int buyNum;
    /**
     * Uploaded for PAY_FAILED but left out for PAY_CREATE_ORDER in the tracker tests.
     */
    private String detail;

    public PayEventType getEventType() {
        return eventType;
    }

    public void setEventType(PayEventType eventType) {
        this.eventType = eventType;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
