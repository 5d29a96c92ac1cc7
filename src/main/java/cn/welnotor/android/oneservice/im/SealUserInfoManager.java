/*
 * A process-wide singleton, created by init(), that keeps an in-memory map of friends keyed by
 * user id and mirrors it into a per-user SQLite file. Most public methods only post a Runnable to
 * one HandlerThread, so network calls, database work and changes to dbHelper run in posting order
 * on that thread. openDB must run before a save for data to reach disk; until dbHelper exists,
 * saves update only the map. isFriendsRelationship is the one synchronous read, and it is guarded
 * by locking on the map.
 */
package cn.welnotor.android.oneservice.im;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.im.db.Friend;
import cn.welnotor.android.oneservice.im.server.SealAction;
import cn.welnotor.android.oneservice.im.server.response.GetBlackListResponse;
import cn.welnotor.android.oneservice.im.server.response.UserRelationshipResponse;
import cn.welnotor.android.oneservice.im.server.utils.RongGenerate;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * IM 好友和黑名单: 从服务端取回, 存在当前用户的本地库中, 并刷新融云的用户信息缓存.
 * 网络和数据库操作在工作线程, 回调在主线程.
 */
public class SealUserInfoManager {
    private static final String URL_ADD_USER_ACCESS_RECORD = UrlConstant.BASE_DOMAIN_NAME_API + "/user/addUserAccessRecord";
    /**
     * This is null until init() runs; getInstance() does not create it.
     */
    private static SealUserInfoManager instance;

    private final Context mContext;
    private final SealAction action;
    /**
     * Bound to the HandlerThread started in the constructor; nothing here quits that thread.
     */
    private final Handler workHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The work thread and callers of isFriendsRelationship both use this map, so every access
     * locks on the map itself. LinkedHashMap keeps friends in the order they were last loaded.
     */
    private final Map<String, Friend> friends = new LinkedHashMap<String, Friend>();
    /**
     * Set and read only on the work thread. It is null until openDB has run, and it is replaced
     * when the logged-in user id changes.
     */
    private DbHelper dbHelper;

    private SealUserInfoManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity that was
        // passed in.
        mContext = context.getApplicationContext();
        action = new SealAction(mContext);
        HandlerThread thread = new HandlerThread("SealUserInfoManager");
        thread.start();
        workHandler = new Handler(thread.getLooper());
    }

    public static void init(Context context) {
        // Each call replaces the instance, starting a fresh worker thread and an empty friend map.
        instance = new SealUserInfoManager(context);
    }

    public static SealUserInfoManager getInstance() {
        return instance;
    }

    /**
     * 打开当前登录用户的本地库, 读入已存的好友
     */
    public void openDB() {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // This requires a logged-in user entity at the time the task runs.
                String userId = String.valueOf(LoginManagerNew.getInstance().getUserEntity().getId());
                // If the same user is already open, the current helper and map are kept, so
                // repeated calls are cheap.
                if (dbHelper != null && dbHelper.userId.equals(userId)) {
                    return;
                }
                dbHelper = new DbHelper(mContext, userId);
                List<Friend> list = new ArrayList<Friend>();
                // On first use, opening the readable database creates the file and both tables
                // through DbHelper.onCreate.
                Cursor cursor = dbHelper.getReadableDatabase().query("friend", null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    list.add(readFriend(cursor));
                }
                cursor.close();
                // The map is replaced only after the cursor is fully read, so
                // isFriendsRelationship sees either the old set or the new one, never a
                // half-loaded one.
                synchronized (friends) {
                    friends.clear();
                    for (Friend friend : list) {
                        friends.put(friend.getUserId(), friend);
                    }
                }
            }
        });
    }

    /**
     * 从服务端取回全部好友, 存库并刷新融云用户信息
     */
    public void getAllUserInfo() {
        // With a null callback, failures are dropped, because postError returns early.
        getFriendsFromNet(null);
    }

    public void getFriendsFromNet(final ResultCallback<List<Friend>> callback) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                UserRelationshipResponse response = null;
                try {
                    // Any exception is printed and treated like a missing response, which ends in
                    // postError.
                    response = action.getAllUserRelationship();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResult() == null) {
                    postError(callback, "get friends failed");
                    return;
                }
                final List<Friend> list = new ArrayList<Friend>();
                for (UserRelationshipResponse.ResultEntity entity : response.getResult()) {
                    UserRelationshipResponse.ResultEntity.UserEntity user = entity.getUser();
                    // A null or empty portrait string becomes a null Uri, so the Friend holds no
                    // blank address.
                    Friend friend = new Friend(user.getId(), user.getNickname(),
                            TextUtils.isEmpty(user.getPortraitUri()) ? null : Uri.parse(user.getPortraitUri()),
                            entity.getDisplayName());
                    list.add(friend);
                    // Pushes each friend into RongIM's user cache, showing the display name when
                    // isExitsDisplayName reports one and the nickname otherwise, with a generated
                    // avatar when the portrait is missing.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(friend.getUserId(),
                            friend.isExitsDisplayName() ? friend.getDisplayName() : friend.getName(),
                            Uri.parse(getPortraitUri(friend))));
                }
                // Replaces the whole map and friend table with this list, so friends missing from
                // the server response are dropped locally.
                saveFriends(list);
                if (callback != null) {
                    // The list reaches the main thread only after saving, so the callback never
                    // sees data that the map does not hold yet.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(list);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the in-memory map, not the database. Posting through the work thread makes it run
     * after any load already queued. A missing id yields onSuccess(null), and the callback must
     * not be null.
     */
    public void getFriendByIDFromDb(final String userId, final ResultCallback<Friend> callback) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                final Friend friend;
                synchronized (friends) {
                    friend = friends.get(userId);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(friend);
                    }
                });
            }
        });
    }

    /**
     * This answers false for everyone until openDB or a friend load has filled the map.
     */
    public boolean isFriendsRelationship(String userId) {
        synchronized (friends) {
            return friends.containsKey(userId);
        }
    }

    /**
     * 从服务端取回黑名单, 存库后回调
     */
    public void getBlackList2(final ResultCallback<List<UserInfo>> callback) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                GetBlackListResponse response = null;
                try {
                    response = action.getBlackListFromNet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failure leaves the stored blacklist untouched; only a successful response
                // rewrites it.
                if (response == null || response.getResult() == null) {
                    postError(callback, "get black list failed");
                    return;
                }
                final List<UserInfo> list = new ArrayList<UserInfo>();
                for (GetBlackListResponse.ResultEntity entity : response.getResult()) {
                    GetBlackListResponse.ResultEntity.UserEntity user = entity.getUser();
                    list.add(new UserInfo(user.getId(), user.getNickname(),
                            TextUtils.isEmpty(user.getPortraitUri()) ? null : Uri.parse(user.getPortraitUri())));
                }
                // Without an opened database, the list is still returned but not stored.
                if (dbHelper != null) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    db.delete("blacklist", null, null);
                    for (UserInfo info : list) {
                        ContentValues values = new ContentValues();
                        values.put("userId", info.getUserId());
                        db.insert("blacklist", null, values);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback must not be null on this path.
                        callback.onSuccess(list);
                    }
                });
            }
        });
    }

    /**
     * Removes one id from the stored blacklist only. The friend map and RongIM are not touched,
     * and the call does nothing before openDB.
     */
    public void deleteBlackListFromDb(final String userId) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dbHelper != null) {
                    dbHelper.getWritableDatabase().delete("blacklist", "userId = ?", new String[]{userId});
                }
            }
        });
    }

    /**
     * 头像地址, 没有头像时生成默认头像
     */
    public String getPortraitUri(UserInfo userInfo) {
        // A null Uri and a Uri whose string is empty both count as no portrait.
        if (userInfo.getPortraitUri() != null && !TextUtils.isEmpty(userInfo.getPortraitUri().toString())) {
            return userInfo.getPortraitUri().toString();
        }
        return RongGenerate.generateDefaultAvatar(userInfo.getName(), userInfo.getUserId());
    }

    /**
     * 记录一次对 userId 的访问(如查看主页), 让对方在访客记录中看到
     */
    public void addUserAccessRecord(String userId, String content, int type) {
        // Runs on the calling thread and sends the current user's token as "k". Both outcomes of
        // the request are ignored, so callers get no feedback.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("toUserId", userId);
        params.put("content", content);
        params.put("type", type);
        HttpRequestUtil.stringRequestPost(URL_ADD_USER_ACCESS_RECORD, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, RequestParamHelper.getRequestParams(params));
    }

    private void saveFriends(List<Friend> list) {
        // The map is updated before the database so in-memory checks switch at once, even when no
        // database is open yet.
        synchronized (friends) {
            friends.clear();
            for (Friend friend : list) {
                friends.put(friend.getUserId(), friend);
            }
        }
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Delete and inserts share one transaction: if anything throws before
        // setTransactionSuccessful, endTransaction rolls it all back and the old friend table
        // stays.
        db.beginTransaction();
        try {
            db.delete("friend", null, null);
            for (Friend friend : list) {
                ContentValues values = new ContentValues();
                values.put("userId", friend.getUserId());
                values.put("name", friend.getName());
                values.put("portraitUri", friend.getPortraitUri() == null ? null : friend.getPortraitUri().toString());
                values.put("displayName", friend.getDisplayName());
                // userId is the primary key, so a duplicate id makes insert return -1 for that row
                // instead of throwing. The database then keeps the first copy, while the map keeps
                // the last.
                db.insert("friend", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static Friend readFriend(Cursor cursor) {
        // Columns are looked up by name, so their order in the table does not matter; a missing
        // column throws.
        String portrait = cursor.getString(cursor.getColumnIndexOrThrow("portraitUri"));
        return new Friend(cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                cursor.getString(cursor.getColumnIndexOrThrow("name")),
                TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait),
                cursor.getString(cursor.getColumnIndexOrThrow("displayName")));
    }

    /**
     * Null callbacks are allowed here, which is what lets getAllUserInfo pass null.
     */
    private void postError(final ResultCallback<?> callback, final String message) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }

    /**
     * 异步结果的回调, 在主线程执行
     */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(String errString);
    }

    private static class DbHelper extends SQLiteOpenHelper {
        final String userId;

        DbHelper(Context context, String userId) {
            // One database file per user id, so switching accounts opens a separate file instead
            // of mixing data. The version is 1, and onUpgrade does nothing.
            super(context, "sealuserinfo_" + userId + ".db", null, 1);
            this.userId = userId;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Both tables key on userId, so each user appears at most once per table.
            db.execSQL("CREATE TABLE friend (userId TEXT PRIMARY KEY, name TEXT, portraitUri TEXT, displayName TEXT)");
            db.execSQL("CREATE TABLE blacklist (userId TEXT PRIMARY KEY)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
