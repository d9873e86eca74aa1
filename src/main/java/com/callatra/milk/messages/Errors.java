/*
 * Holds an int string-resource id for a failure message, shown through ShowMessage.
 */
package com.callatra.milk.messages;

import com.callatra.milk.R;

public class Errors {
    public static final int SENT_FAILED = R.string.sent_failed;
}
