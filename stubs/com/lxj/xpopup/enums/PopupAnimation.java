package com.lxj.xpopup.enums;

/**
 * Stand-in for the XPopup library: how a popup's content comes in.
 */
public enum PopupAnimation {
    /**
     * Only two of the XPopup library's many animations exist here.
     */
    ScaleAlphaFromCenter,
    TranslateAlphaFromBottom
}
