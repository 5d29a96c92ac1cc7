/*
 * Backs a grid that shows a document's page images followed by one footer cell holding a page
 * count and a download button. Each image cell loads its picture from the contract static domain
 * and opens a full-screen preview on tap. A path lookup through HomeDao yields the file extension,
 * from which welnotorPath under a per-user download folder is built. Whether that file exists sets
 * strDownbutton, which serves as the button's state. Pressing the button, or calling downDoc,
 * either asks the server for download rights through getContractType and then saves the file with
 * DownloadTask, or opens the saved file; the context must be an ActivityDataDetail, since the
 * callbacks cast it to that type.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivityDataDetail;
import cn.welnotor.android.act.ImageViewPreview;
import cn.welnotor.android.act.xin.PaymentContractActivity2;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LawDataGridViewAdapter extends BaseAdapter {
    /**
     * View type codes returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1, as BaseAdapter requires.
     */
    private final int A_TYPE = 0;
    private final int B_TYPE = 1;

    private LayoutInflater inflater;
    private Context mcontext;
    private List<String> list;
    /**
     * Server-side path of the document, set by a successful lookup; only its extension is used,
     * and download needs it to be set.
     */
    private String dataPath = null;
    /**
     * Local file the document is saved to, built as dowloadDir + name + the extension of dataPath.
     */
    private String welnotorPath = null;
    private String dowloadDir;
    /**
     * Holds the download label, the view label or null; the footer button and downDoc branch on
     * its exact text, so the labels set here, in the lookups and after a download must match.
     */
    private String strDownbutton;
    private String name;
    private long docdirId = 0;
    private long id = 0;
    private double cost = 0;
    private int pageNum;
    private String text,image;

    /**
     * Sets the document fields used by the footer, the download request and the payment screen,
     * then repeats the path lookup so welnotorPath is built from this docdirId and name. Call it
     * before the footer is shown; until then pageNum is 0 and name is null.
     */
    public void getdoc(String name,long docdirId,long id,double cost,int pageNum,String text,String image) {
        this.name=name;
        this.docdirId=docdirId;
        this.id=id;
        this.cost=cost;
        this.pageNum=pageNum;
        this.text=text;
        this.image=image;
        getDownloadType();
    }

    /**
     * Asks HomeDao for the document's server path and sets strDownbutton from whether the local
     * copy exists; every outcome ends with notifyDataSetChanged so the footer redraws with the new
     * label.
     */
    private void getDownloadType() {
        Map<String, String> params = new HashMap<>();
        params.put("id", docdirId+"");
        HomeDao.getPath(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> response) {
                try {
                    JSONObject json = new JSONObject(response.getData());
                    // The response holds a success flag in s and, in d, a JSON string whose path
                    // field names the server file.
                    if (json.optBoolean("s")) {
                        String date = json.optString("d");
                        JSONObject dataJson = new JSONObject(date);
                        dataPath = dataJson.optString("path");
                        Log.i("test", "dataPath:" + dataPath);
                        // Takes the extension from the last dot, e.g. "files/rent.docx" gives
                        // ".docx"; a path without a dot makes substring(-1) throw, which the catch
                        // below turns into a null label.
                        String type = dataPath.toString().substring(dataPath.toString().lastIndexOf("."));
                        welnotorPath = dowloadDir + name + type;
                        Log.i("test", "welnotorPath:" + welnotorPath);
                        // welnotorPath is never null here, because string concatenation always
                        // produces a string.
                        if (welnotorPath != null) {

                            File file = new File(welnotorPath);
                            // An existing file means the document was downloaded before, so the
                            // button offers to open it instead of downloading.
                            if (file.exists()) {
                                strDownbutton = "查看";
                            } else {
                                strDownbutton = "立即下载";
                            }
                        } else {
                            strDownbutton = null;
                        }
                    } else {
                        strDownbutton = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure leaves the button with no label, which disables it on the
                    // first tap.
                    strDownbutton = null;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Result<String> response) {
                strDownbutton = null;
                notifyDataSetChanged();
            }

        }, params);
    }

    public LawDataGridViewAdapter(List<String> list, Context context) {
        // Per-user folder under the app's external files dir, so each logged-in account keeps its
        // own downloads; it is set before any lookup starts because welnotorPath is built from it.
        dowloadDir= CustomApplication.getAppContext().getExternalFilesDir(null)+"/welnotor/dowload/"+ LoginManagerNew.getInstance().getCurrentName()+"/contract/";
        this.mcontext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Runs at construction, when docdirId is still 0 and name is null; getdoc later repeats
        // the lookup with the real values.
        getFilePath();
    }

    @Override
    public int getCount() {
        // one extra cell after the images for the download footer
        if(list.size()>0){
            return list.size() + 1;
        }else {
            // With no images the grid is empty, so the footer and its button are not shown either.
            return 0;
        }
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size - 1 are images and position size is the footer, e.g. three images
        // give types A, A, A, B.
        if (position < list.size()) {
            return A_TYPE;
        } else {
            return B_TYPE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Only one type can occur when the list is empty, since getCount returns 0.
        if(list.size()>0){
            return 2;
        }else {
            return 1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        int type = getItemViewType(position);
        switch (type) {
            case A_TYPE:
                // Position 0 is always inflated anew instead of reusing convertView; other image
                // cells reuse the recycled view and the ViewHolder stored in its tag.
                if (convertView == null || position == 0) {
                    convertView = inflater.inflate(R.layout.lawdataimageitem, null);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.lawdataimageview);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The item is a relative path merged onto the contract static domain, and
                // ImageUtil builds the display options from the given drawable.
                ImageLoader.getInstance()
                        .displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC,getItem(position)), holder.imageView,
                                ImageUtil.getDisplayImageOptions(R.drawable.jiazaishibai_xh));

                // The listener captures position, so the preview gets the same merged URL the cell
                // displays even after the view is reused.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, ImageViewPreview.class);
                        intent.putExtra("imgPath", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC,getItem(position)));
                        mcontext.startActivity(intent);
                    }
                });
                break;
            case B_TYPE:
                // The footer is inflated on every call and never recycled, so its label and
                // enabled state are rebuilt from strDownbutton each time.
                convertView = inflater.inflate(R.layout.lawdatagridviewitem, null);
                Button downbutton = (Button) convertView.findViewById(R.id.btn_download_now);

                TextView tvPageCount= (TextView) convertView.findViewById(R.id.tvPageCount);
                tvPageCount.setText("共"+pageNum+"页");

                // A null label leaves the layout's default button text.
                if(strDownbutton!=null){
                    downbutton.setText(strDownbutton);
                }
                downbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked first because the download request sends the user's
                        // token.
                        if(LoginManagerNew.getInstance().isLogin()){
                            if (TextUtils.equals(strDownbutton,"立即下载")) {
                                getContractType(text,image);
                            } else if (TextUtils.equals(strDownbutton,"查看")) {
                                try {
                                    // Opens the saved file with an external app; any failure, such
                                    // as no app for the type, shows a toast instead.
                                    IntentUtil.startFileUtil((ActivityDataDetail) mcontext, welnotorPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ((ActivityDataDetail) mcontext).showToast("您没有适合的软件打开，请下载doc阅读器");
                                }
                            } else {
                                // With no label, because the lookup failed or has not answered,
                                // the tap disables the button and greys it out until the footer is
                                // next inflated.
                                downbutton.setClickable(false);
                                downbutton.setBackgroundResource(R.drawable.bg_btn_gray);
                            }
                        }else {
                            IntentUtil.startLoginActivity((ActivityDataDetail) mcontext);
                        }

                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Same action as the footer button, for callers outside the grid; it also stores text and
     * image for the payment screen, but with no label it does nothing.
     */
    public void downDoc(String text,String image) {
        this.text=text;
        this.image=image;
        if(LoginManagerNew.getInstance().isLogin()){
            if (TextUtils.equals(strDownbutton,"立即下载")) {
                getContractType(this.text,this.image);
            } else if (TextUtils.equals(strDownbutton,"查看")) {
                try {
                    IntentUtil.startFileUtil((ActivityDataDetail) mcontext, welnotorPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    ((ActivityDataDetail) mcontext).showToast("您没有适合的软件打开，请下载doc阅读器");
                }
            }
        }else {
            IntentUtil.startLoginActivity((ActivityDataDetail) mcontext);
        }
    }

    /**
     * Same lookup as getDownloadType; the constructor uses it to set the first label.
     */
    private void getFilePath() {
        Map<String, String> params = new HashMap<>();
        params.put("id", docdirId+"");
        HomeDao.getPath(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> response) {
                try {
                    JSONObject json = new JSONObject(response.getData());
                    if (json.optBoolean("s")) {
                        String date = json.optString("d");
                        JSONObject dataJson = new JSONObject(date);
                        dataPath = dataJson.optString("path");
                        Log.i("test", "dataPath:" + dataPath);
                        String type = dataPath.toString().substring(dataPath.toString().lastIndexOf("."));
                        welnotorPath = dowloadDir + name + type;
                        Log.i("test", "welnotorPath:" + welnotorPath);
                        File file = new File(welnotorPath);
                        if (file.exists()) {
                            strDownbutton="查看";
                        } else {
                            strDownbutton="立即下载";
                        }
                    } else {
                        strDownbutton=null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    strDownbutton=null;
                }
               notifyDataSetChanged();
            }

            @Override
            public void onError(Result<String> response) {
               strDownbutton=null;
                notifyDataSetChanged();
            }

        }, params);
    }
//立即下载
    public void getContractType(final String text, final String image) {
        // Requests download rights for document id with the user's token. When s is true, code 1
        // downloads the static file named by value, code 2 downloads through downloadFile with
        // downId, and code 4 shows the message. When s is false, codes 3, 5 and 6 open the payment
        // screen with request code 1, passing cost, id, text and image, and any other code shows
        // the message.
        RequestParams param = new RequestParams();
        param.put("id", id + "");
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        HomeDao.contractFreeDownload(param, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) {
                try {
                    JSONObject json = new JSONObject(response.getData());
                    boolean s = json.optBoolean("s");
                    String codeStr = json.optString("c");
                    String msg = json.optString("m");
                    // optLong gives 0 when d is absent; the value is only used for code 2.
                    Long downId = json.optLong("d");
                    if (s) {
                        if (TextUtils.equals(codeStr ,"1")) {
                            String value = json.optString("value");
                            String path = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, value);
                            download(path);
                        } else if (TextUtils.equals(codeStr,"2")) {
                            String url = "/contract/downloadFile?downId=" + downId + "&k=" + LoginManagerNew.getInstance().getUserEntity().getToken();
                            String path = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, url);
                            download(path);
                        } else if (TextUtils.equals(codeStr,"4")) {
                            ((ActivityDataDetail) mcontext).showToast(msg);
                        }
                    } else {
                        if (TextUtils.equals(codeStr,"3")) {
                            Intent intent = new Intent(mcontext, PaymentContractActivity2.class);
                            intent.putExtra("money", cost + "");
                            intent.putExtra("contractId", id + "");
                            intent.putExtra("text", text);
                            intent.putExtra("image", image);
                            ((ActivityDataDetail) mcontext).startActivityForResult(intent, 1);
                        } else if (TextUtils.equals(codeStr,"5")) {
                            Intent intent = new Intent(mcontext, PaymentContractActivity2.class);
                            intent.putExtra("money", cost + "");
                            intent.putExtra("contractId", id + "");
                            intent.putExtra("text", text);
                            intent.putExtra("image", image);
                            ((ActivityDataDetail) mcontext).startActivityForResult(intent, 1);
                        } else if (TextUtils.equals(codeStr,"6")) {
                            Intent intent = new Intent(mcontext, PaymentContractActivity2.class);
                            intent.putExtra("money", cost + "");
                            intent.putExtra("contractId", id + "");
                            intent.putExtra("text", text);
                            intent.putExtra("image", image);
                            ((ActivityDataDetail) mcontext).startActivityForResult(intent, 1);
                        } else {
                            ((ActivityDataDetail) mcontext).showToast(msg);
                        }

                    }

                } catch (JSONException e) {
                    // Only a malformed response lands here, and it leaves the screen unchanged
                    // with no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> response) {
                ((ActivityDataDetail) mcontext).cancelLoading();
            }

        });
    }

    /**
     * Caches the image view of an image cell in the cell's tag so a reused view skips
     * findViewById.
     */
    class ViewHolder {
        ImageView imageView;
    }

    /**
     * Saves the file as name plus the extension of dataPath, so it lands on the same welnotorPath
     * that the exists() check looks at. dataPath must already be set by a successful lookup.
     */
    private void download(String path) {
        // the query string may carry the user's token, so it is left out of the log
        int query = path == null ? -1 : path.indexOf('?');
        Log.i("test", "path:" + (query >= 0 ? path.substring(0, query) : path));
        String type = dataPath.toString().substring(dataPath.toString().lastIndexOf("."));
        Log.i("test", "type:" + type);
        // For example, name "lease" and dataPath "x/a.pdf" give "lease.pdf".
        String fileName = name + type;
        Log.i("test", "fileName:" + fileName);

        // DownloadTask reports back through this callback: progress updates keep the activity's
        // loading dialog showing, and success or error closes it.
        new DownloadTask(mcontext, path, dowloadDir, fileName, new DownloadTask.CallBack() {
            @Override
            public void onSuccess() {
                ((ActivityDataDetail) mcontext).cancelLoading();
                ((ActivityDataDetail) mcontext).showToast("下载成功");
                // Flipping the label to the view label makes the next tap open the file rather
                // than download it again.
                strDownbutton="查看";
                notifyDataSetChanged();
            }

            @Override
            public void onProgreeChanage(int progress) {
                // A progress of 0 or below shows generic text instead of a percentage.
                if (progress > 0) {
                    ((ActivityDataDetail) mcontext).showLoading("已下载：" +progress + "%");
                } else {
                    ((ActivityDataDetail) mcontext).showLoading("下载中。。。");
                }

            }

            @Override
            public void onError(String msg) {
                ((ActivityDataDetail) mcontext).cancelLoading();
                ((ActivityDataDetail) mcontext).showToast("下载失败，请检查设置权限是否开启");
            }
        }).start();
    }
}
