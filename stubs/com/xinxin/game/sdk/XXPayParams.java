// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.game.sdk;

public class XXPayParams {

    private String orderID;
    private float price;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
