// Stand-in for TUIKit's (Matisse) PicassoEngine: an ImageEngine with nothing to draw, as the system picker draws its own thumbnails.
package com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl;

import com.tencent.qcloud.uikit.common.component.picture.imageEngine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
