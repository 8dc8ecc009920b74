package cn.org.bjca.signet.coss.component.core.popup;

/**
 * View ids of the action popup that PopupViewFactory.createActionPopupView builds in code.
 */
public final class R {
    public static final class id {
        public static final int dialog_header_txt = 1610612737;
        public static final int aswkme_txt = 1610612738;
        public static final int btn_dialog_delete_sure = 1610612740;
        public static final int aswkme_icon = 1610612741;
    }
}
