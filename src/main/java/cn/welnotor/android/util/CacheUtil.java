/*
 * Reads JSON responses cached in the app's default SharedPreferences under their request URL,
 * parses them into a Result and hands successful results to a CacheListener. Most request methods
 * create a Handler on the calling thread and read the cache on a new thread. sendHandler posts the
 * string back as a Message, and handleMessage parses it on the caller's thread; the methods differ
 * only in the ResultParse used. onScucess does the parsing, turns any parse exception into an
 * error Result, and calls the listener only for the success code. saveData writes entries from a
 * background thread.
 */
package cn.welnotor.android.util;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.parser.HomeEntityParser;
import cn.welnotor.android.parser.ListParser;
import cn.welnotor.android.parser.ListParser2;
import cn.welnotor.android.parser.ListResultParser;
import cn.welnotor.android.parser.OrderConfirmResultParse;
import cn.welnotor.android.parser.StringJsonResultParser;
import cn.welnotor.android.parser.StringOrderResultParser;
import cn.welnotor.android.util.httputil.CoinPageDataResultParse;
import cn.welnotor.android.util.httputil.ConsultPageDataResultParse;
import cn.welnotor.android.util.httputil.PageDataResultParse;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;
import cn.welnotor.android.util.httputil.StringParse;

import com.loopj.android.http.RequestParams;

import java.io.IOException;

import org.json.JSONException;

/**
 * 界面缓存和数据缓存工具类。
 */
public class CacheUtil {

    /**
     * Every CacheUtil reads and writes the same default preferences file, obtained through the
     * application context.
     */
    SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(CustomApplication.getAppContext());

    /**
     * 用于存储数据
     *
     * @param key
     * @param data
     */
    public void saveData(final String key, final String data) {
        // The commit runs on a new thread so the caller is not blocked by the disk write; a read
        // started right after saveData may still find the old value or none.
        new Thread() {
            public void run() {
                preferences
                        .edit()
                        .putString(key, data)
                        .commit();
            }
        }.start();
    }

    //CacheListener cl，根据CacheUtil.onScucess 这个的回调实现进行的实现
    public interface CacheListener {
        //重写这个方法，即可获取到Result结果m
        void onSuccess(Result m) throws Exception;
    }

    /**
     * 从缓存中读取数据
     *
     * @param url
     * @param params
     * @param clazz
     */
    public void pageDataRequest(
            final String url,
            final CacheListener cl,
            final RequestParams params,
            final Class clazz) {

        // Unlike the other request methods, this one reads and parses on the caller's thread and
        // needs no Handler.
        final String str = preferences.getString(url, null);

        // When the URL was never cached nothing is called at all, so callers must not wait on the
        // listener for a cache miss; every other method behaves the same way.
        if (str != null) {
            onScucess(str, new PageDataResultParse(clazz), cl);
        }
    }

    /**
     * 从缓存中读取数据
     *
     * @param url
     * @param params
     * @param clazz
     */
    public void consultPageDataRequest(
            final String url,
            final CacheListener cl, final RequestParams params, final Class clazz) {
        // 创建Handler
        final Handler han = new Handler() {
            // The no-argument Handler binds to the Looper of the thread that calls this method, so
            // the call must come from a thread with a Looper, such as the main thread, where
            // parsing and the callback then run.
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // The value read here is the one sendHandler stored; it is never null because the
                // reader thread only posts non-null strings.
                onScucess(val, new ConsultPageDataResultParse(clazz), cl);
            }
        };

        // Only the preferences read happens off the caller's thread; parsing waits until the
        // message is handled.
        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                // On a cache miss the thread ends without posting, so handleMessage and the
                // listener never run.
                if (str == null)
                    return;
                sendHandler(han, str);
            }
        }.start();

    }

    /**
     * 订单确认界面数据获取
     */
    public void orderConfirmRequest(final String url, final CacheListener cl, final RequestParams params, final Class clazz) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // Same read-then-post flow as consultPageDataRequest; only the parser differs.
                onScucess(val, new OrderConfirmResultParse(clazz), cl);
            }
        };

        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null)
                    return;
                sendHandler(han, str);
            }
        }.start();

    }

    /**
     * 解析积分接口
     *
     * @param url
     * @param params
     * @param clazz
     */
    public void CoinpageDataRequest(
            final String url,
            final CacheListener cl, final RequestParams params, final Class clazz) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // Points data cached for this URL is parsed here, on the Handler's thread.
                onScucess(val, new CoinPageDataResultParse(clazz), cl);
            }
        };
        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null)
                    return;
                sendHandler(han, str);
            }
        }.start();

    }

    /**
     * 从缓存中读取数据
     *
     * @param url
     * @param params
     * @param clazz
     */
    public void listResultRequest(
            final String url,
            final CacheListener cl, final RequestParams params, final Class clazz) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // The clazz argument goes to the parser, which decides how list items are built.
                onScucess(val, new ListResultParser(clazz), cl);
            }
        };
        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null)
                    return;
                sendHandler(han, str);
            }
        }.start();

    }


    /**
     * 从缓存中读取数据
     *
     * @param url
     * @param cl
     * @param params
     */
    public void stringRequest(
            final String url,
            final CacheListener cl,
            final RequestParams params) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // StringParse takes no class, which is why this method has no clazz parameter.
                onScucess(val, new StringParse(), cl);
            }
        };

        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null)
                    return;
                sendHandler(han, str);
            }
        }.start();

    }

    /**
     * 从缓存中读取数据
     *
     * @param url
     * @param cl
     * @param params
     */
    public void stringResultRequest(
            final String url,
            final CacheListener cl,
            final RequestParams params) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // Parsed with StringJsonResultParser; a failure becomes code E00002 in onScucess
                // and no callback.
                onScucess(val, new StringJsonResultParser(), cl);
            }
        };

        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null)
                    return;
                sendHandler(han, str);
            }
        }.start();

    }

    /**
     * 从缓存中读取数据
     *
     * @param url
     * @param cl
     * @param params
     */
    public void stringOrderResultRequest(
            final String url,
            final CacheListener cl,
            final RequestParams params) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // Order results use their own parser, but the success rule in onScucess is the
                // same.
                onScucess(val, new StringOrderResultParser(), cl);
            }
        };
        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null)
                    return;
                sendHandler(han, str);
            }
        }.start();
    }

    /**
     * 从缓存中读取数据
     *
     * @param url
     * @param params
     * @param clazz
     */
    public void listDataRequest(
            final String url,
            final CacheListener cl, final RequestParams params, final Class clazz) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // This overload builds a ListParser from clazz; the overload below takes any
                // parser directly.
                onScucess(val, new ListParser(clazz), cl);
            }
        };

        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null) return;
                sendHandler(han, str);
            }
        }.start();

    }

    /**
     * 使用指定的解析器从缓存中读取数据
     *
     * @param url
     * @param params
     * @param resultParse
     */
    public void listDataRequest(
            final String url,
            final CacheListener cl, final RequestParams params, final ResultParse resultParse) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // The parser passed in is used as given, so callers can pick any ResultParse for
                // this URL.
                onScucess(val, resultParse, cl);
            }
        };

        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null) return;
                sendHandler(han, str);
            }
        }.start();

    }

    /**
     * 从缓存中读取数据
     *
     * @param url
     * @param cl
     * @param params
     * @param clazz
     */
    public void alltheChipsDataRequest(
            final String url,
            final CacheListener cl,
            final RequestParams params,
            final Class clazz) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // Same flow, parsed with ListParser2 built from clazz.
                onScucess(val, new ListParser2(clazz), cl);
            }
        };

        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null)
                    return;
                sendHandler(han, str);
            }
        }.start();

    }


    /**
     * 从缓存中读取首页数据
     *
     * @param url
     * @param params
     * @param clazz
     */
    public void readCach(
            final String url,
            final CacheListener cl, final RequestParams params, final Class clazz) {
        // 创建Handler
        final Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取数据
                Bundle data = msg.getData();
                // 获取Bundle中的 string数据
                String val = data.getString("str");
                // Home page data is parsed with HomeEntityParser once the message reaches the
                // caller's thread.
                onScucess(val, new HomeEntityParser(clazz), cl);
            }
        };

        new Thread() {
            public void run() {
                final String str = preferences.getString(url, null);
                if (str == null)
                    return;
                // 发送消息到Handler
                sendHandler(han, str);
            }
        }.start();

    }

    private void sendHandler
            (Handler han, String str) {
        // Message.obtain takes a message from the pool instead of allocating one; the string
        // travels under the key "str", which every handleMessage reads back, so both sides must
        // use the same key.
        Message msg = Message.obtain();
        Bundle bun = new Bundle();
        bun.putString("str", str);
        msg.setData(bun);
        // The message is queued on the Handler's Looper, so handleMessage runs later on that
        // thread, not on this reader thread.
        han.sendMessage(msg);
    }

    private void onScucess(
            String str, ResultParse resultParse, CacheListener cl) {
        // 创建Result
        Result<Object> m = new Result<Object>();

        try {
            // 调用的解析类进行解析
            resultParse.parse(m, str);
        } catch (JSONException e) {
            // All three catch blocks do the same thing: code E00002, an empty message and the
            // exception kept on the Result; they differ only in the type caught.
            m.setCode("E00002");
            m.setMsg("");
            m.setException(e);
            e.printStackTrace();
        } catch (IOException e) {
            m.setCode("E00002");
            m.setMsg("");
            m.setException(e);
            e.printStackTrace();
        } catch (Exception e) {
            m.setCode("E00002");
            m.setMsg("");
            m.setException(e);
            e.printStackTrace();
        }

        // The listener runs only when the code equals "000000"; any other code, including the
        // E00002 set above, ends here without a callback, so cache failures never reach the
        // caller.
        if (m.getCode().equals("000000"))
            try {
                // 页面其他操作处理
                cl.onSuccess(m);
            } catch (Exception e) {
                // Exceptions thrown by onSuccess are printed and dropped, so they never reach the
                // Handler or the caller.
                e.printStackTrace();
            }
    }
}
