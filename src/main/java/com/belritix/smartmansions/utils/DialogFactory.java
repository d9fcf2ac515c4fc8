package com.belritix.smartmansions.utils;

/**
 * Makes the app's dialogs.
 */
public class DialogFactory {
}
