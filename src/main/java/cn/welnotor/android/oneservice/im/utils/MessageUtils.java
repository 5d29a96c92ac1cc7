/*
 * Wraps the push SDK's CloudPushService to switch the push channel, keep the device's tags and the
 * account alias in step with the app, set a do-not-disturb window and set notification icons. The
 * service is fetched in the constructor and shared by every method. Most SDK calls answer through
 * CommonCallback objects rather than return values, so follow-up steps such as binding after
 * unbinding are started inside those callbacks. bindTagAndAlis is the combined entry: it checks
 * tags and aliases separately and hands off to bindTag or addAlias. Callers get nothing back and
 * outcomes are at most logged.
 */
package cn.welnotor.android.oneservice.im.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.TagUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;

public class MessageUtils {

    private static final String TAG = "MessageUtils";
    /**
     * Set once in the constructor and never reassigned; each method sends its requests through
     * this reference.
     */
    private CloudPushService mPushService;

    /**
     * Each new instance asks PushServiceFactory for the service again; no instance state besides
     * this field is kept.
     */
    public MessageUtils(){
        mPushService = PushServiceFactory.getCloudPushService();
    }



    /**
     *  推送通道开关：关闭后，将不会收到推送
     */
    public void turnOnPush(){
        // The method returns before the SDK answers, so the caller cannot learn from it whether
        // the channel was opened; the outcome only reaches the log.
        mPushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "turn on push channel success");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.i(TAG, "turn on push channel failed." +
                        "errorCode: " + s + ", errorMsg:" + s1);
            }
        });
    }
    public void turnOffPush(){
        // Counterpart of turnOnPush for closing the channel; both callbacks ignore the result.
        mPushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }
            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }
    /**
     *
     * 绑定服务
     *
     *  为设备绑定标签
     */
    public void bindTag(Context context){
        final int target = 1;//1：表示绑定此deviceId   2：表示绑定账号
        // TagUtil.getTag is called twice, once for the contents and once to size the array. The
        // final array is captured by every nested callback below, so every bind attempt in this
        // method sends the same tags.
        final String[] tag = TagUtil.getTag(context).toArray(new String[TagUtil.getTag(context).size()]);
        // Passed as the alias argument of every bindTag and unbindTag call in this method.
        final String alias = null;
        // Lists the bound tags first, then follows one of four paths, each ending in exactly one
        // bindTag call with the same array: empty listing binds directly; non-empty listing
        // unbinds and then binds whether the unbind succeeded or failed; a failed listing binds
        // directly. Example: SDK reports "a,b" and TagUtil gives {c}, so [a, b] is unbound and
        // then [c] is bound.
        mPushService.listTags(target, new CommonCallback() {
            @Override
            public void onSuccess(final String s) {
                LDebug.o(MessageUtils.this, "获取已绑定列表成功 listTags onSuccess = "+s);

                // TextUtils.isEmpty is true for both null and "", so either means nothing to
                // unbind. The return keeps the unbind path below from also running.
                if (TextUtils.isEmpty(s)){
                    mPushService.bindTag(target, tag, alias, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            LDebug.o(MessageUtils.this, "获取已绑定列表为空，直接调用绑定接口成功 bind success s = "+s);
                            for (String cell : tag) {
                                LDebug.o(MessageUtils.this, "获取已绑定列表为空，直接调用绑定接口成功 bind tag cell = "+cell + " success");
                            }
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            LDebug.o(MessageUtils.this, "获取已绑定列表为空，直接调用绑定接口失败 bind tag "+tag + " failed." +
                                    "errorCode: " + s + ", errorMsg:" + s1);
                        }
                    });
                    return;
                }

                // The comma-separated listTags result is split, so each bound tag is removed as
                // its own entry.
                mPushService.unbindTag(target, s.split(","), alias, new CommonCallback() {
                    @Override
                    public void onSuccess(String s2) {
                        LDebug.o(MessageUtils.this, "获取已绑定列表不为空，则先解绑，解绑成功  onSuccess s ="+s2);

                        // Binding only after the unbind has answered keeps the removal from
                        // landing after the add. If the old and new sets share a tag, say "a",
                        // unbinding later would strip the freshly bound "a".
                        mPushService.bindTag(target, tag, alias, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                LDebug.o(MessageUtils.this, "解绑成功后再绑定成功 bind tag onSuccess s= "+s);
                                for (String cell : tag) {
                                    LDebug.o(MessageUtils.this, "解绑成功后再绑定成功 mPushService.bindTag onSuccess tag cell = "+cell + " ");
                                }
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                LDebug.o(MessageUtils.this, "解绑成功后再绑定失败 bind tag "+tag + " failed." +
                                        "errorCode: " + s + ", errorMsg:" + s1);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String s2, String s1) {
                        LDebug.o(MessageUtils.this, "获取已绑定列表不为空，则先解绑，解绑失败  onFailed errorMsg ="+s1);

                        // A failed unbind does not stop the new tags being sent; the bind is
                        // attempted anyway.
                        mPushService.bindTag(target, tag, alias, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                LDebug.o(MessageUtils.this, "解绑失败后再绑定成功 bind tag onSuccess s = "+s);
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                LDebug.o(MessageUtils.this, "解绑失败后再绑定失败 onFailed bind tag "+tag + " failed." +
                                        "errorCode: " + s + ", errorMsg:" + s1);
                            }
                        });
                    }
                });

            }

            @Override
            public void onFailed(String s, String s1) {
                LDebug.o(MessageUtils.this, "获取已绑定列表失败 listTags onFailed s = "+s+" ;s1 = "+s1);

                // When the current tags cannot be read, no unbind is tried and the tags are bound
                // straight away.
                mPushService.bindTag(target, tag, alias, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LDebug.o(MessageUtils.this, "获取已绑定列表失败，直接调用绑定接口成功 bind tag "+tag.length + " success");
                        for (String cell : tag) {
                            LDebug.o(MessageUtils.this, "获取已绑定列表失败，直接调用绑定接口成功 bind tag cell = "+cell);
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        LDebug.o(MessageUtils.this, "获取已绑定列表失败，直接调用绑定接口失败bind tag "+tag + " failed." +
                                "errorCode: " + s + ", errorMsg:" + s1);
                    }
                });
            }
        });
    }

    /**
     * 解绑服务
     *
     * 先查询已绑定标签，不为空则为设备解绑
     */
    public void unbindTag(Context context){
        final int target = 1;//1：表示绑定此deviceId   2：表示绑定账号
        final String[] tag = TagUtil.getTag(context).toArray(new String[TagUtil.getTag(context).size()]);
        final String alias = null;

        // Only tags the SDK reports as bound are removed. A listing of "a,b" becomes the array [a,
        // b]; an empty listing, or a failed one, leads to no unbind call at all.
        mPushService.listTags(target, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LDebug.o(MessageUtils.this, "解绑：先获取已绑定列表成功 listTags onSuccess s = "+s);
                if (!TextUtils.isEmpty(s)){
                    //移除绑定
                    mPushService.unbindTag(target, s.split(","), alias, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            LDebug.o(MessageUtils.this, "解绑：先获取已绑定列表成功，且已绑tag不为null，再直接调用解绑接口成功 tag = " + s);

                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            LDebug.o(MessageUtils.this, "解绑：先获取已绑定列表成功，且已绑tag不为null，再直接调用解绑接口失败 errorMsg = " + s1);

                        }
                    });
                }

            }

            @Override
            public void onFailed(String s, String s1) {
                LDebug.o(MessageUtils.this, "解绑： 先获取已绑定列表失败  mPushService.listTags onFailed ");

            }
        });
    }


    /**
     * 先查询Tags和Aliases
     *
     */
    public void bindTagAndAlis(){
        // Logs the device identifiers the SDK holds before either query is sent.
        LDebug.o(this, "bindTagAndAlis 查询已绑定 tags and aliases 当前设备 getDeviceId = "+mPushService.getDeviceId() + " ;getUTDeviceId = "+mPushService.getUTDeviceId());

        // The alias query below is issued right after this one without waiting for its result, so
        // the two checks proceed independently.
        mPushService.listTags(1, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LDebug.o(MessageUtils.this, "bindTagAndAlis 查询 tags mPushService.listTags  onSuccess s = "+s);
                // Tags are bound only when none are listed; a non-empty listing or a failed query
                // leaves them as they are. bindTag then lists the tags again itself before
                // binding.
                if (TextUtils.isEmpty(s)){
                    LDebug.o(MessageUtils.this, "bindTagAndAlis  先查询tags, tags为空，下一步开始绑定");
                    // Uses the application context because this method takes no Context parameter.
                    bindTag(CustomApplication.getAppContext());
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                LDebug.o(MessageUtils.this, "bindTagAndAlis 先查询tags 失败.listTags  onFailed s= "+s+" ;s1= "+s1);
            }
        });
        mPushService.listAliases(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LDebug.o(MessageUtils.this, "bindTagAndAlis 查询 aliases mPushService.listAliases  onSuccess s = "+s);
                // An alias is added only when the listing is empty or null; an existing alias is
                // left untouched here.
                if (TextUtils.isEmpty(s)){
                    // If getUserEntity() returned null, getId() would throw a
                    // NullPointerException; it is caught and printed and no alias is added.
                    try {
                        // Concatenating with "" gives the id's string form, e.g. id 42 becomes
                        // alias "42".
                        final String alias = ""+ LoginManagerNew.getInstance().getUserEntity().getId();

                        LDebug.o(MessageUtils.this, "bindTagAndAlis 先查询别名 .listAliases 别名为空则 so add alias  = "+alias);
                        mPushService.addAlias(alias, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                LDebug.o(MessageUtils.this, "bindTagAndAlis 先查询别名 listAliases  别名为空则  add alias onSuccess alias = "+alias + " success");
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                LDebug.o(MessageUtils.this, "bindTagAndAlis 先查询别名 listAliases  别名为空则 add alias onFailed alias =  "+alias + " [ errorCode: " +s+ ", errorMsg: " +s1 + " ]" );
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                LDebug.o(MessageUtils.this, "bindTagAndAlis 先查询别名 .listAliases 查询失败  下一步移除后再次添加 onFailed s= "+s+" ;s1= "+s1);
                // When aliases cannot be listed, addAlias is used instead, which removes any alias
                // and sets it again without checking first.
                addAlias();
            }
        });
    }

    //1.移除别名   2.设置别名
    public void addAlias(){
        // This line sits outside the try blocks below, so if getUserEntity() returned null the
        // exception would leave this method instead of being caught.
        final String alias = "" + LoginManagerNew.getInstance().getUserEntity().getId();
        // Removal comes first with a null alias argument; the add below is started from both the
        // success and the failure callback, so a failed removal still leads to setting the alias.
        // Example: id 42 gives remove, then add "42".
        mPushService.removeAlias(null, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LDebug.o(MessageUtils.this, "addAlias 添加别名前先移除 移除成功  - onSuccess s = "+s);
                try {
                    // An id whose text is empty is not sent as an alias; the try only guards the
                    // SDK call itself.
                    if (alias.length() > 0) {
                        mPushService.addAlias(alias, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                LDebug.o(MessageUtils.this, "addAlias 添加别名前先移除.移除成功.添加成功 --> addAlias " + alias + " success = " + s);
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                LDebug.o(MessageUtils.this, "addAlias 添加别名前先移除.移除成功.添加失败 --> addAlias  "+ alias +" failed." +
                                        "errorCode: " + s + ", errorMsg:" + s1 + "\n");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                LDebug.o(MessageUtils.this, "addAlias 添加别名前先移除 移除失败  - onFailed = errorCode: " + s + ", errorMsg:" + s1  + "\n");
                try {
                    // Same guard as in the success branch, so both outcomes of the removal lead to
                    // the same add.
                    if (alias.length() > 0) {
                        mPushService.addAlias(alias, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                LDebug.o(MessageUtils.this, "addAlias 添加别名前先移除 移除失败  -> 再次添加成功  onSuccess " + alias + " success s =" + s);
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                LDebug.o(MessageUtils.this, "addAlias 添加别名前先移除 移除失败  -> 再次添加失败  onFailed" + alias + " failed." +
                                        "errorCode: " + s + ", errorMsg:" + s1  + "\n");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 移除别名
     */
    public void removeAlias(){
        // Uses the same null alias argument as addAlias; the result is discarded.
        mPushService.removeAlias(null, new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    /**
     * 设置 免打扰 时间段
     */
    public void setpushtime(final int startHour, final int startMinute, final int endHour, final int endMinute){
        // The four values go to the SDK unchecked, so any range rule is the SDK's. Both callbacks
        // echo all four values, so a rejected window shows up in the log. Example: 22, 0, 7, 30
        // asks for a quiet window starting 22:00 and ending 07:30.
        mPushService.setDoNotDisturb(startHour, startMinute, endHour, endMinute,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LDebug.o(MessageUtils.this, "免打扰设置 set ali push time onSuccess s = "+s
                                + " ;startHour = "+startHour
                                + " ;startMinute = "+startMinute
                                + " ;endHour = "+endHour
                                + " ;endMinute = "+endMinute);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        LDebug.o(MessageUtils.this, "免打扰设置 set ali push time onFailed s = "+s + " ;s1 = "+s1+
                                " ;startHour = "+startHour
                                + " ;startMinute = "+startMinute
                                + " ;endHour = "+endHour
                                + " ;endMinute = "+endMinute);
                    }
                });
    }

    /**
     * 关闭 免打扰 模式
     */
    public void closeDoNotDisturb(){
        // Unlike the other calls this one takes no callback, so its outcome is not reported.
        mPushService.closeDoNotDisturbMode();
    }

    /**
     * 设置通知
     */
    public void setNotification(Context context){
        // The large icon is decoded into a Bitmap from the drawable on each call, while the small
        // icon is passed as a resource id.
        mPushService.setNotificationLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.new_logo));
        mPushService.setNotificationSmallIcon(R.drawable.new_logo);

        BasicCustomPushNotification notification = new BasicCustomPushNotification();
        notification.setRemindType(3);

        notification.setStatusBarDrawable(R.drawable.new_logo);   //设置通知icon
    }
}
