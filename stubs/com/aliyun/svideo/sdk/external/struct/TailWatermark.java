// Stand-in for Aliyun short video's TailWatermark: the end picture's path, size and place, plain values.
package com.aliyun.svideo.sdk.external.struct;

public class TailWatermark {
    private String imgPath;
    private float sizeX;
    private float sizeY;
    private float posX;
    private float posY;

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setSizeX(float sizeX) {
        this.sizeX = sizeX;
    }

    public void setSizeY(float sizeY) {
        this.sizeY = sizeY;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }
}
