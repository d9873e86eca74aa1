/*
 * Holds an int string-resource id for a success message, shown through ShowMessage.
 */
package com.callatra.milk.messages;

import com.callatra.milk.R;

public class Messages {
    public static final int REQUEST_SUCCESS = R.string.request_send;
}
