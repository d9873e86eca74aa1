/*
 * Callback interface that receives one string result through displayInput.
 */
package com.callatra.milk.util;

public interface InputDialog {
    void displayInput(String returnValue);
}
