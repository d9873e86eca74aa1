/*
 * Returns the password's bytes in Base64 using the platform charset; Base64.DEFAULT ends the
 * output with a line break.
 */
package com.callatra.milk.util;

import android.util.Base64;

public class Encode {
    public String password;

    public Encode(String password){
        this.password = password;
    }

    public String encodeBase64(){
        byte[] data = new byte[0];
        // A null password throws here, which leaves zero bytes to encode.
        try {
            data = this.password.getBytes();
        }catch (Exception e){
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

}
