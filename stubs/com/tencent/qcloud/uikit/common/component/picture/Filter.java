// Stand-in for TUIKit's (Matisse) Filter: a rule on picked files; the system picker this stand-in opens cannot apply it.
package com.tencent.qcloud.uikit.common.component.picture;

public abstract class Filter {
}
