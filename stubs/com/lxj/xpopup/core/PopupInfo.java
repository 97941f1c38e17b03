// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (XPopup is not served here): a popup's settings; the app
// sets only its callback.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public XPopupCallback xPopupCallback;
}
