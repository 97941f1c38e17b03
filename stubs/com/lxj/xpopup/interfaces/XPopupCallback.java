// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (XPopup is not served here): the popup's
// dismissal as BasePopupView reports it. It does nothing unless overridden, as in XPopup's SimpleCallback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** The popup was dismissed (by dismiss(), back or a touch outside). */
    default void onDismiss(BasePopupView popupView) {
    }
}
