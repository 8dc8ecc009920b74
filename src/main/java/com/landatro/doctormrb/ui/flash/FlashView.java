package com.landatro.doctormrb.ui.flash;

/**
 * View of the splash screen; the splash shows only its countdown and needs no callbacks.
 */
public interface FlashView {
}
