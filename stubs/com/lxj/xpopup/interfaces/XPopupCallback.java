// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (XPopup is not served here): the popup's
// lifecycle as BasePopupView reports it. Each method does nothing unless overridden, as in XPopup's SimpleCallback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** The content is inflated and onCreate has run. */
    default void onCreated(BasePopupView popupView) {
    }

    /** The popup is on screen. */
    default void onShow(BasePopupView popupView) {
    }

    /** The popup was dismissed (by dismiss(), back or a touch outside). */
    default void onDismiss(BasePopupView popupView) {
    }
}
