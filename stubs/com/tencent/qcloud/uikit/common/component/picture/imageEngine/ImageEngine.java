// Stand-in for TUIKit's (Matisse) ImageEngine: how an in-app gallery draws thumbnails; the system picker draws its own.
package com.tencent.qcloud.uikit.common.component.picture.imageEngine;

public interface ImageEngine {
}
