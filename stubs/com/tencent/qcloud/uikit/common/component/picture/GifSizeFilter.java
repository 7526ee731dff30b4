// Stand-in for TUIKit's (Matisse) GifSizeFilter: limits on a GIF's size (kept for the call; the system picker cannot apply it).
package com.tencent.qcloud.uikit.common.component.picture;

public class GifSizeFilter extends Filter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
    }
}
