/*
 * Turns a duration in seconds into a clock string: "mm:ss" below one hour and "hh:mm:ss" from one
 * hour up, with each part zero-padded to at least two digits.
 */
package cn.welnotor.android.oneservice.live.utils;

public class TimeUtils {


    public static String getTimeSize(String time) {
        // The seconds string may have a fraction and is rounded to the nearest whole second. For
        // example, "3725.6" becomes 3726, which formats as "01:02:06".
        int playTime = (int)Math.round(Double.parseDouble(time));

        String timeS = formatTimeS(playTime);

        return timeS;

    }
    public static String formatTimeS(long playTime) {
        long allTime = playTime;
        StringBuffer bufferTime = new StringBuffer();
        if (allTime >= 3600) {
            long hour = allTime / 3600;
            // Hours are padded only to two digits, so 100 hours or more print three or more
            // digits.
            if (hour  < 10) {
                bufferTime.append("0" + hour + ":");
            } else {
                bufferTime.append(hour + ":");
            }
            int minute = (int) ((allTime % 3600) / 60);
            changeSeconds(allTime, minute, bufferTime);
        } else {
            // Below 3600 the % 3600 changes nothing, so 59 seconds gives "00:59".
            int minute = (int) ((allTime % 3600) / 60);
            changeSeconds(allTime, minute, bufferTime);
        }
        return bufferTime.toString();
    }


    private static void changeSeconds(long allTime, int minute, StringBuffer bufferTime) {
        if (minute < 10) {
            bufferTime.append("0" + minute + ":");
        } else {
            bufferTime.append("" + minute + ":");
        }
        int remainSeconds = (int) ((allTime % 3600) % 60);
        if (remainSeconds < 10) {
            bufferTime.append("0" + remainSeconds);
        } else {
            bufferTime.append("" + remainSeconds);
        }
    }
}
