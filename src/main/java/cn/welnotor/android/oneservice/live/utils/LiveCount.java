/*
 * Formats a count for display. Values from 10000 to 9990000 become whole ten-thousands followed by
 * "w+", larger values become "999w+", and smaller ones, negatives included, print as plain
 * numbers.
 */
package cn.welnotor.android.oneservice.live.utils;

public class LiveCount {
    public static String getUserSize(String userSize) {
        // Throws NumberFormatException when userSize is null or not an int.
        int size = Integer.parseInt(userSize);
        String result = size + "";
        if (size>= 10000 && size<=9990000) {
            // Integer division truncates, so 19999 gives "1w+" and 9990000 gives "999w+".
            result =  (size/10000)+"w+";
        }else if (size>9990000) {
            result = "999w+";
        }
        return result;

    }
    public static String getUserSize(long userSize) {

        String result = userSize + "";
        if (userSize>= 10000 && userSize<=9990000) {
            result =  (userSize/10000)+"w+";
        }else if (userSize>9990000) {
            result = "999w+";
        }
        return result;

    }
    public static String getUserSize(int userSize) {

        String result = userSize + "";
        if (userSize>= 10000 && userSize<=9990000) {
            result =  (userSize/10000)+"w+";
        }else if (userSize>9990000) {
            result = "999w+";
        }
        return result;

    }
}
