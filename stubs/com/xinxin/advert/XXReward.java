// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.advert;

public class XXReward {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
