/*
 * Lets the user pick an entry from a two-level list and returns the choice to the calling
 * activity. initData reads the parent entries from the "data" extra and a mode number from
 * "TypeNo", sets the title by mode and fills the left list. A click there stores the chosen
 * parent, may prepend a 不限 entry, and fills the second list with that parent's children. A click
 * in the second list packs extras and a result code according to the mode, then finishes. The
 * parent-click listener must run before any child click, since it creates the child adapter and
 * listener and records the parent id and name they read.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.CListAdapter;
import cn.welnotor.android.adapter.PListAdapter;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.imkit.utils.LDebug;

import java.util.List;

public class SelectTypeActivity extends BaseTitleActivity {
    private ListView plv;
    private ListView clv;
    private PListAdapter padapter;
    private CListAdapter cadapter;
    private List<PPSType> PPSpdata;
    /**
     * Id and name of the last clicked parent. The parent-click listener writes them, and the
     * child-click listener reads them when a child is tapped.
     */
    private String selectedPId;
    private String selectedPName;
    /**
     * Mode passed in the TypeNo extra. It chooses the title in initData, whether a 不限 entry is
     * prepended, and which result case runs.
     */
    private int TypeNo;
    /**
     * Mode values for TypeNo. Most modes finish with a result code equal to their own value. The
     * exceptions are yejieguandian (9) and mode 10, which return 0, and voiceConsult (15), which
     * shares code 5 with zxType.
     */
    public static final int yejieType = 1;
    public static final int lawyerServiceType = 2;
    public static final int ppsType = 3;
    public static final int sesType = 4;
    public static final int zxType = 5;//在线法律咨询
    public static final int ccType = 6;//合同文书定制
    public static final int cvType = 7;//合同文书审核
    public static final int phoneConsult = 8;//拨打电话
    public static final int yejieguandian = 9;
    public static final int voiceConsult = 15;//语音咨询
    /**
     * 定制购买合同文书
     */
    public static final int ContractCustomized = 20;
    /**
     * 购买文书审核
     */
    public static final int ContractExamine = 30;
    /**
     * 个人常年服务
     */
    public static final int PersonPerennia = 40;
    /**
     * 企业常年法律服务
     */
    public static final int EnterprisePerennia = 50;
    /**
     * 专项服务
     */
    public static final int SpecialService = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this
        // comes ahead of setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_type, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        // initView must precede initData, which attaches the adapter and listener to plv.
        initView();
        initData();

    }


    private AdapterView.OnItemClickListener Itemlis = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int p, long rowId) {
            // The child list is shown only once a parent has been clicked.
            clv.setVisibility(View.VISIBLE);
            padapter.setPosition(p);
            // These are stored in fields rather than captured, so the child listener always sees
            // the most recently clicked parent.
            selectedPId = PPSpdata.get(p).getId();
            selectedPName = PPSpdata.get(p).getName();
            List<PPSType> child = PPSpdata.get(p).getChildren();
            // Each parent needs at least one child: child.get(0) here and below throws
            // IndexOutOfBoundsException on an empty list.
            LDebug.o(SelectTypeActivity.this, "p1 onItemClick child0 = " + child.get(0).getName() + " ;pid = " + selectedPId + " ;pName = "
                    + selectedPName);
            if (TypeNo == phoneConsult ||
                    TypeNo == ContractCustomized ||
                    TypeNo == ContractExamine ||
                    TypeNo == PersonPerennia ||
                    TypeNo == EnterprisePerennia ||
                    TypeNo == SpecialService) {
                String cildFirstName = child.get(0).getName();
                // Prepends a 不限 entry unless the parent id is "-1", or the first child is already
                // 不限, or the first child is one of the six named cities. For example, a parent
                // whose first child is 北京 gets no extra entry. If getChildren returns the stored
                // list, the 不限 check also keeps repeated clicks on one parent from inserting the
                // entry twice.
                if (!TextUtils.equals(selectedPId, "-1") && !TextUtils.equals("不限", cildFirstName) &&
                        !TextUtils.equals(cildFirstName, "北京") && !TextUtils.equals(cildFirstName, "天津") &&
                        !TextUtils.equals(cildFirstName, "上海") && !TextUtils.equals(cildFirstName, "香港") &&
                        !TextUtils.equals(cildFirstName, "澳门") && !TextUtils.equals(cildFirstName, "重庆")) {
                    PPSType entity = new PPSType();
                    entity.setName("不限");
                    // Id "-2" marks this entry; choosing it in a location mode returns "-2" as the
                    // city extra.
                    entity.setId("-2");
                    entity.setPid("-1");
                    child.add(0, entity);
                }
            }
            // A new adapter and child listener replace the old ones on every parent click. The
            // listener reads cadapter.data, so it indexes the list currently on screen.
            cadapter = new CListAdapter(child, SelectTypeActivity.this);
            clv.setAdapter(cadapter);
            clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int c, long rowId) {
                    Intent intent = new Intent();
                    // Every branch builds its extras from row c of the current child list. A
                    // TypeNo with no case, such as 0 when the extra is absent, sets no result, so
                    // the caller gets Android's default RESULT_CANCELED.
                    switch (TypeNo) {

                        case lawyerServiceType:
                            // This mode returns code 2 with an empty intent; no choice is sent
                            // back.
                            setResult(2, intent);
                            break;
                        case ccType:
                            intent.putExtra("TypeName", cadapter.data.get(c).getName());
                            intent.putExtra("TypeId", cadapter.data.get(c).getId());
                            intent.setClass(SelectTypeActivity.this, ContractCustomizedActivity.class);
                            setResult(6, intent);
                            break;
                        case cvType:
                            intent.putExtra("TypeName", cadapter.data.get(c).getName());
                            intent.putExtra("TypeId", cadapter.data.get(c).getId());
                            intent.setClass(SelectTypeActivity.this, ContractExamine.class);
                            setResult(7, intent);
                            break;
                        case sesType:
                            intent.putExtra("TypeName", cadapter.data.get(c).getName());
                            intent.putExtra("TypeId", cadapter.data.get(c).getId());
                            intent.setClass(SelectTypeActivity.this, SpecialServiceActivity.class);
                            setResult(4, intent);
                            break;
                        case ppsType:
                            intent.putExtra("TypeName", cadapter.data.get(c).getName());
                            intent.putExtra("TypeId", cadapter.data.get(c).getId());
                            intent.setClass(SelectTypeActivity.this, PhoneConsultActivity.class);
                            setResult(3, intent);
                            break;
                        case yejieType:
                            // The id joins the parent and child ids with a hyphen. For example,
                            // parent "3" and child "12" give "3-12".
                            intent.putExtra("id", selectedPId + "-" + cadapter.data.get(c).getId());
                            intent.setClass(SelectTypeActivity.this, HotNewsActivity.class);
                            setResult(1, intent);
                            break;
                        case yejieguandian:
                            intent.putExtra("id", selectedPId + "-" + cadapter.data.get(c).getId());
                            setResult(0, intent);
                            break;
                        case voiceConsult:
                        case zxType:
                            intent.putExtra("TypeName", cadapter.data.get(c).getName());
                            intent.putExtra("TypeId", cadapter.data.get(c).getId());
                            intent.setClass(SelectTypeActivity.this, OnlineConsultActivity.class);
                            setResult(5, intent);
                            break;

                        // Type 10 returns its extras with the result code 0, which its callers read.
                        case 10:
                            // For a parent named 全部, this returns the parent id as pid with type
                            // "all", and the break leaves the switch before the type "child" line
                            // below.
                            if (TextUtils.equals(selectedPName, "全部")) {
                                intent.putExtra("pid", selectedPId);
                                intent.putExtra("name", selectedPName);
                                intent.putExtra("type", "all");
                                setResult(0, intent);
                                break;
                            } else if (TextUtils.equals(cadapter.data.get(c).getName(), "全部")) {
                                String id = "";
                                // For a child named 全部, this collects every non-empty child id
                                // into a comma list, including the 全部 row's own id if it has one.
                                // For example, ids "", "5", "7" give "5,7," and then "5,7".
                                for (PPSType type : cadapter.data) {
                                    if (!TextUtils.isEmpty(type.getId())) {
                                        id += type.getId() + ",";
                                    }
                                }
                                // Drops the trailing comma. If no child has a non-empty id, the
                                // string is empty and substring(0, -1) throws
                                // StringIndexOutOfBoundsException.
                                id = id.substring(0, id.length() - 1);
                                intent.putExtra("id", id);
                                intent.putExtra("name", selectedPName);
                            } else {
                                intent.putExtra("id", cadapter.data.get(c).getId());
                                intent.putExtra("name", cadapter.data.get(c).getName());
                            }
                            intent.putExtra("type", "child");
                            setResult(0, intent);
                            break;


                        case PersonPerennia://个人常年服务
                            // Every location mode returns the tapped city's name and id, plus the
                            // parent's id and name as province. Picking the prepended entry gives
                            // city "-2" and cityName 不限.
                            intent.putExtra("cityName", cadapter.data.get(c).getName());
                            intent.putExtra("city", cadapter.data.get(c).getId());
                            intent.putExtra("province", selectedPId);
                            intent.putExtra("provinceName", selectedPName);
                            intent.setClass(SelectTypeActivity.this, PersonPerennialLegalServicesTableActivity.class);
                            setResult(40, intent);
                            break;

                        case EnterprisePerennia://企业常年服务
                            intent.putExtra("cityName", cadapter.data.get(c).getName());
                            intent.putExtra("city", cadapter.data.get(c).getId());
                            intent.putExtra("province", selectedPId);
                            intent.putExtra("provinceName", selectedPName);
                            // Modes 50 and 60 name the same target class; only the result codes 50
                            // and 60 tell them apart.
                            intent.setClass(SelectTypeActivity.this, BuyLegalServicesTableActivity.class);
                            setResult(50, intent);
                            break;

                        case SpecialService://专项服务
                            intent.putExtra("cityName", cadapter.data.get(c).getName());
                            intent.putExtra("city", cadapter.data.get(c).getId());
                            intent.putExtra("province", selectedPId);
                            intent.putExtra("provinceName", selectedPName);
                            // These two extras carry the province that was clicked.
                            intent.putExtra("Pcity", selectedPId);
                            intent.putExtra("PcityName", selectedPName);
                            intent.setClass(SelectTypeActivity.this, BuyLegalServicesTableActivity.class);
                            setResult(60, intent);
                            break;

                        case ContractCustomized://定制文书
                            intent.putExtra("cityName", cadapter.data.get(c).getName());
                            intent.putExtra("city", cadapter.data.get(c).getId());
                            intent.putExtra("province", selectedPId);
                            intent.putExtra("provinceName", selectedPName);
                            intent.setClass(SelectTypeActivity.this, ContractCustomizedActivity.class);
                            setResult(20, intent);
                            break;

                        case ContractExamine://购买文书审核
                            intent.putExtra("cityName", cadapter.data.get(c).getName());
                            intent.putExtra("city", cadapter.data.get(c).getId());
                            intent.putExtra("province", selectedPId);
                            intent.putExtra("provinceName", selectedPName);
                            intent.setClass(SelectTypeActivity.this, ContractExamine.class);
                            setResult(30, intent);
                            break;

                        case phoneConsult://拨打电话
                            intent.putExtra("cityName", cadapter.data.get(c).getName());
                            intent.putExtra("city", cadapter.data.get(c).getId());
                            intent.putExtra("province", selectedPId);
                            intent.putExtra("provinceName", selectedPName);
                            intent.setClass(SelectTypeActivity.this, PhoneConsultActivity.class);
                            setResult(8, intent);
                            break;

                    }
                    // Finishes after any child click, including modes with no matching case.
                    finish();
                }
            });
        }
    };

    private void initView() {
        plv = (ListView) findViewById(R.id.PlistView);
        clv = (ListView) findViewById(R.id.subListView);
    }

    private void initData() {
        Intent intent = getIntent();
        // The cast is unchecked, so the "data" extra must be a serializable List of PPSType.
        PPSpdata = (List<PPSType>) intent.getSerializableExtra("data");
        // getExtras() must be non-null or this throws. A missing TypeNo reads as 0, which matches
        // no title branch and no result case.
        TypeNo = getIntent().getExtras().getInt("TypeNo") == 0 ? 0 : getIntent().getExtras().getInt("TypeNo");
        // Modes 2, 9 and 0 match none of these branches and get no title set here.
        if (TypeNo == ppsType)
            setTitleText("电话咨询");
        else if (TypeNo == zxType)
            setTitleText("文字问律师");
        else if (TypeNo == ccType)
            setTitleText("合同文书定制");
        else if (TypeNo == cvType)
            setTitleText("合同文书审核");
        else if (TypeNo == sesType)
            setTitleText("专项服务");
        else if (TypeNo == yejieType)
            setTitleText("业界观点");
        else if (TypeNo == 10)
            setTitleText("门类筛选");
        else if (TypeNo == voiceConsult)
            setTitleText("问律师");
        else if (TypeNo == phoneConsult ||
                TypeNo == ContractCustomized ||
                TypeNo == ContractExamine ||
                TypeNo == PersonPerennia ||
                TypeNo == EnterprisePerennia ||
                TypeNo == SpecialService
                )
            setTitleText("选择地点");

        // The parent list shows PPSpdata exactly as it was passed in.
        padapter = new PListAdapter(PPSpdata, this);
        plv.setAdapter(padapter);
        plv.setOnItemClickListener(Itemlis);
    }

}
