package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Stand-in for the XPopup library (com.lxj.xpopup): a builder that hands its settings to a custom
 * popup view.
 */
public class XPopup {

    public static class Builder {
        private PopupAnimation popupAnimation;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /**
         * The content is not dragged in this stand-in, so there is nothing to turn off.
         */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupAnimation = popupAnimation;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }
    }
}
