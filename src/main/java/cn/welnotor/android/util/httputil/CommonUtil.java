/*
 * Static helpers: date and number formatting, masking of phone numbers, emails, names and ID
 * numbers, regex checks of input formats, month and part counting, package metadata and version
 * lookups, MD5 hashing, a persisted per-install identifier and a background image download. Most
 * methods stand alone. getVersionCode and getVersionName go through getPackageInfo, getPlatforKey
 * falls back to getAppMetaData, getRestPartsOfCrowd reuses getPartsOfCrowd and
 * getDisplayPriceByMillion reuses getDisplayPrice. Null inputs mostly give an empty string, "0" or
 * 0, while the masking and string-splitting helpers throw on short or malformed input.
 */
package cn.welnotor.android.util.httputil;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.util.ChannelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    public static String getFormatDate(Date date) {
        if (date == null) {
            return "";
        }

        // A new SimpleDateFormat is built per call because the class is not thread-safe; it uses
        // the default locale and time zone, as do the other date formatters below.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getFormatDate1(Date date) {
        if (date == null) {
            return "";
        }

        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(date);
    }

    public static String getFormatDate2(Date date) {
        if (date == null) {
            return "";
        }

        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    public static String getShortFormatDate(Date date) {
        if (date == null) {
            return "";
        }

        return new SimpleDateFormat("yy/MM/dd").format(date);
    }

    public static String getLongFormatData(Date date) {
        if (date == null) {
            return "";
        }

        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction, e.g. 28px at density 2.75 gives 10.18 + 0.5,
        // truncated to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getDisplayMobileNo(String mobileNo) {
        if (TextUtils.isEmpty(mobileNo)) {
            return "";
        }
        // Takes characters 3 to 5 and replaces every occurrence of them, e.g. "13812345678" gives
        // center "123" and "138****45678"; inputs shorter than 6 characters throw.
        String center = mobileNo.substring(3, 6);
        return mobileNo.replace(center, "****");
    }

    public static String getDisplayEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        String[] emails = email.split("@");
        int minLength = emails[0].length() > 4 ? 4 : emails[0].length();
        return emails[0].substring(0, minLength) + "****@" + emails[1];
    }

    public static String getDisplayPrice(BigDecimal price) {
        if (price == null) {
            return "0";
        }

        DecimalFormat df = new DecimalFormat("#0.00");
        // RoundingMode.DOWN truncates instead of rounding, e.g. 1.239 gives "1.23".
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(price);
    }

    public static String getDisplayCurrency(BigDecimal amount) {

        // Uses the default locale's currency format and strips only the "￥" symbol; other locales
        // keep their own symbol.
        String result = NumberFormat.getCurrencyInstance().format(amount);
        result = result.replace("￥", "");
        return result;
    }

    public static String getDisplayRealName(String realName) {
        // Keeps only the last character behind one asterisk; an empty string throws.
        return "*" + realName.substring(realName.length() - 1, realName.length());
    }

    public static String getDisplayIdCard(String idCard) {
        // Always shows the first 3 and last 3 characters with 13 asterisks between them, whatever
        // the input length; inputs shorter than 3 characters throw.
        return idCard.substring(0, 3) + "*************" + idCard.substring(idCard.length() - 3, idCard.length());
    }

    public static boolean isAfterToday(Date date) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);

        Calendar c2 = Calendar.getInstance();
        // Compares against the current moment, not the start of the next day, so a time later
        // today already counts as after.
        return c1.after(c2);
    }

    public static String getDisplayPercent(BigDecimal rate) {
        if (rate == null) {
            return "0.00";
        }
        // The rate is a fraction, e.g. 0.1234 times 100 formats as "12.34"; DecimalFormat's
        // default HALF_EVEN rounding applies.
        rate = rate.multiply(new BigDecimal(100));

        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(rate);
    }

    public static BigDecimal getDivide(BigDecimal a, BigDecimal b) {
        if (a == null
                || b == null
                || b.compareTo(new BigDecimal(0)) == 0) {
            return new BigDecimal(0);
        }
        // Four decimal places, truncated, e.g. 1 / 3 gives 0.3333; a null operand or zero divisor
        // gives 0 instead of throwing.
        return a.divide(b, 4, BigDecimal.ROUND_DOWN);
    }

    public static boolean isRightPwdFormat(String pwd) {
        // At least two characters, none of them whitespace or any symbol listed in the bracket.
        String regex = "^[^\\s~!@#$%^&*()+<>?:\"{},.\\/;'\\[\\]]{2,}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    public static boolean isRightMobileFormat(String mobileNo) {
        // Exactly 11 digits: a leading 1, then 3, 5, 8 or 7, then nine more digits.
        String regex = "[1][3587]\\d{9}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobileNo);
        return matcher.matches();
    }

    public static boolean isRightMail(String mail) {
        // The local part needs at least 3 characters and the top-level domain 2 to 4 letters.
        String regex = "[A-Z0-9a-z._%+-]{3,}+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mail);
        return matcher.matches();
    }

    public static boolean isRightIDCardFormat(String idCardNo) {
        // Accepts 15 or 18 characters: all digits, except the last, which may also be x or X.
        String regex = "^(\\d{14}|\\d{17})(\\d|[xX])$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(idCardNo);
        return matcher.matches();
    }

    public static boolean IsSpace(String userNameOrPwd) {
        // Returns true only for a non-empty string containing no space character.
        String regex = "^[^ ]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(userNameOrPwd);
        return matcher.matches();
    }

    public static String getDisplayDaysDiff(Date endDate, Date startDate) {
        if (null == endDate || null == startDate) {
            return "";
        }
        double diff = endDate.getTime() - startDate.getTime();
        double totalDays = diff / (24 * 3600 * 1000);
        double totalHours = diff / (3600 * 1000);
        // Under one day the hours are rounded up, e.g. 5.5 hours gives "还剩6小时"; otherwise days are
        // rounded down, e.g. 2.7 days gives "还剩2天". A difference between -1 and 0 days floors to
        // -1 and so takes the days branch.
        if (Math.floor(totalDays) == 0) {
            return "还剩" + (int) Math.ceil(totalHours) + "小时";
        }

        return "还剩" + (int) Math.floor(totalDays) + "天";
    }

    public static String getDisplayPriceByMillion(BigDecimal price) {
        if (price == null) {
            return "0.00";
        }
        // Dividing by 10000 always terminates, so the scale-less divide cannot throw, e.g. 123456
        // gives 12.3456 and then "12.34".
        return getDisplayPrice(price.divide(new BigDecimal(10000)));
    }

    public static BigDecimal getFbbPrice(BigDecimal allPrice) {
        if (allPrice == null) {
            return null;
        }
        // Works in double and truncates to a whole number of hundreds, e.g. 401500 × 365 × 12 /
        // 401.5 / 12 / 100 = 3650, returned as 365000.
        long m = (long) (allPrice.doubleValue() * 365 * 12 / 401.5 / 12 / 100);
        return new BigDecimal(m * 100d);
    }

    public static int getRepayMonth(Integer stages, Integer dates) {
        if (null == stages || null == dates) {
            return 0;
        }
        // Each recognized value gives a fixed formula, e.g. stages 2 with dates 3 gives 21 and
        // with dates 12 gives 13; any other dates value gives 0.
        if (dates == 1) {
            return stages * 12;
        } else if (dates == 2) {
            return stages * 12 - 2;
        } else if (dates == 3) {
            return stages * 12 - 3;
        } else if (dates == 6) {
            return stages * 12 - 6;
        } else if (dates == 12) {
            return (stages - 1) * 12 + 1;
        }
        return 0;
    }

    public static Date parseDate(String input) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Expects the full "yyyy-MM-dd HH:mm:ss" form and returns null after printing the
            // stack trace when parsing fails.
            return format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getRoundProgress(BigDecimal rate) {
        if (rate == null) {
            return 0;
        }

        // Maps a fraction to degrees of a circle, truncated, e.g. 0.255 × 360 = 91.8 gives 91.
        return rate.multiply(new BigDecimal(360)).intValue();
    }

    public static int getPartsOfCrowd(BigDecimal amount) {
        if (amount == null) {
            return 0;
        }

        BigDecimal hundred = new BigDecimal(100);
        // Counts units of 100, rounded up, e.g. 250 gives 3 and 200 gives 2.
        BigDecimal parts = amount.divide(hundred, 0, BigDecimal.ROUND_UP);
        return parts.intValue();
    }

    public static int getRestPartsOfCrowd(BigDecimal total, BigDecimal progress) {
        // Returns 0 when progress exceeds total; otherwise counts parts still remaining.
        if (total == null || progress == null || -1 == total.compareTo(progress)) {
            return 0;
        }
        // E.g. total 1000 and progress 850 leave 150, which is 2 parts; equal values give 0.
        return getPartsOfCrowd(total.subtract(progress));
    }

    public static int getWidth(Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pixel width of the activity's default display.
        return metrics.widthPixels;
    }

    /**
     * 获取剩余多少时间
     *
     * @param createTime 已经了多少时间
     * @return
     */
    public static String getSurplusString(String createTime) {
        // Expects "hours:minutes". Above 24 hours, the hours are split into days, e.g. "50:05"
        // gives "2天2小时5分钟", with the leading zero dropped. Exactly 24 stays in the plain branch
        // and keeps the raw text, e.g. "24小时05分钟". A negative hour gives the expired text, and
        // input without a colon throws.
        if (TextUtils.isEmpty(createTime))
            return "";
        Integer hour = 0;
        hour = Integer.parseInt(createTime.split(":")[0]);
        Integer min = Integer.parseInt(createTime.split(":")[1]);
        String show = "";

        if (hour > 24) {
            Integer d = (int) Math.floor(hour / 24);
            Integer h = hour - d * 24;
            show = d + "天" + h + "小时" + min + "分钟";
        } else if (hour < 0) {
            show = "已过响应时间";
        } else {
            show = createTime.split(":")[0] + "小时" + createTime.split(":")[1] + "分钟";
        }
        return show;
    }

    /**
     * 设置失效下的提示文字
     *
     * @param createTime 创建的时间
     * @return
     */
    public static String getExpireString(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        String[] dates = createTime.split(":");
        // The raw hour and minute parts are inserted unchanged; input without a colon throws at
        // dates[1].
        return String.format("您需在%s小时%s分钟内选定服务方并完成支付，否则本订单将流标", dates[0], dates[1]);
    }

    public static void onLoadImage(final URL bitmapUrl, final OnLoadImageListener onLoadImageListener) {
        // A Handler built without a Looper binds to the calling thread's looper, so this must be
        // called from a thread that has one; the listener then runs on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = (Bitmap) msg.obj;
                // The listener always receives null for the URL argument.
                onLoadImageListener.OnLoadImage(bitmap, null);
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) bitmapUrl.openConnection();
                    InputStream inputstream = httpURLConnection.getInputStream();
                    // decodeStream returns null for undecodable data, and that null is still
                    // delivered; on IOException nothing is delivered at all.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
                    Message message = new Message();
                    message.obj = bitmap;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return;
            }
        }).start();
    }

    public static String getPlatforKey() {
        String key = "";
        // Prefers the channel from ChannelUtil and falls back to the UMENG_CHANNEL manifest
        // meta-data only when that is empty; the result may be null if neither exists.
        if (TextUtils.isEmpty(ChannelUtil.getChannel(CustomApplication.getAppContext()))) {
            key = getAppMetaData(CustomApplication.getAppContext(), "UMENG_CHANNEL");
        } else {
            key = ChannelUtil.getChannel(CustomApplication.getAppContext());
        }
        return key;
    }


    /**
     * 获取配置中appKey
     *
     * @param context
     * @param metaKey
     * @return
     */
    public static String getAppMetaData(Context context, String metaKey) {
        // Returns null for a null context, an empty key, an unknown package, no meta-data, or a
        // value that is not a string.
        if (context == null || TextUtils.isEmpty(metaKey)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(metaKey);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;
    }


    /**
     * MD5加密算法
     *
     * @param paramStr
     * @return
     */
    public static final String MD5(String paramStr) {
        // 十六进制下数字到字符的映射数组
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // The input is encoded with the platform default charset, and any failure returns null.
        try {
            // 获得字节数组
            byte[] btInput = paramStr.getBytes();
            // 获得MD5摘要实例
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(btInput);
            // 进行散列计算并且返回一个字节数组
            byte[] dataDigest = md.digest();
            // 将字节数组转换成16进制的字符串
            int j = dataDigest.length;
            char[] str = new char[j * 2];
            int k = 0;
            // 对字节数组的每个字节转换成十六进制表示的字符
            for (int i = 0; i < j; i++) {
                byte byte0 = dataDigest[i];
                // The byte is sign-extended before the shift, so the & 0xf mask keeps only the
                // high nibble, e.g. -1 (0xFF) becomes "FF"; the 16-byte digest yields 32 uppercase
                // hex characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context ctx) {

        // getPackageInfo returns null when the lookup fails, and this dereference then throws;
        // getVersionName behaves the same.
        return getPackageInfo(ctx).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionName() {
        return getPackageInfo(CustomApplication.getAppContext()).versionName;
    }


    /**
     * 获取文件MD5值
     *
     * @param file
     * @return
     * @throws NoSuchAlgorithmException
     * @throws IOException
     */
    public static String getFileMD5(File file) throws NoSuchAlgorithmException,
            IOException {
        // Returns null when the path is not a regular file; otherwise the file is read in
        // 1024-byte chunks into the digest.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        digest = MessageDigest.getInstance("MD5");
        in = new FileInputStream(file);
        while ((len = in.read(buffer, 0, 1024)) != -1) {
            digest.update(buffer, 0, len);
        }
        in.close();
        BigInteger bigInt = new BigInteger(1, digest.digest());
        // Padded with leading zeros to 32 lowercase hex characters.
        return String.format("%032x", bigInt);
    }

    /**
     * 获得应用的唯一标识
     *
     * @return 应用的唯一标识
     */
    public static String getIdentity() {
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(CustomApplication.getAppContext());
        String identityKey = "identity";
        // A random UUID is generated once and stored, so every later call returns the same value
        // until the app's preferences are cleared.
        String identity = setting.getString(identityKey, null);
        if (null == identity) {
            identity = UUID.randomUUID().toString();
            // apply writes asynchronously, but the in-memory preferences already hold the value
            // for the next read.
            setting.edit().putString(identityKey, identity).apply();
        }
        return identity;
    }


    /**
     * Receives the downloaded bitmap from onLoadImage, on the thread that called it.
     */
    public interface OnLoadImageListener {
        public void OnLoadImage(Bitmap bitmap, String bitmapUrl);
    }


    public static void dateToTime() {
        Date now = new Date(1386665666777l);

    }

}
