// Stand-in for NineGridView's ImageInfo: the address of one picture in a nine-picture grid.
package com.lzy.ninegrid;

public class ImageInfo {

    private String thumbnailUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
