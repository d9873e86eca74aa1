/*
 * Formats the current time, or re-formats a date string, using the pattern given at construction
 * and the device's locale and time zone.
 */
package com.callatra.milk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateGeneral {
    public String format;

    public DateGeneral(String format){
        this.format =  format;
    }

    public String generateDate(){
        SimpleDateFormat sdf = new SimpleDateFormat(this.format);
        Date now = new Date();
        return sdf.format(now);
    }

    public String parseDate(String date){
        SimpleDateFormat parser = new SimpleDateFormat(this.format);
        parser.setTimeZone(TimeZone.getDefault());
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time, so the current date is
            // returned instead of an error. The output is 12-hour, so 14:07 shows as 02:07 PM.
            cal.setTime(parser.parse(date));
        }catch (Exception e){
            e.printStackTrace();
        }

        return new SimpleDateFormat("dd MMM yyyy hh:mm a",Locale.getDefault()).format(cal.getTime());
    }
}
