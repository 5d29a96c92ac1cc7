/*
 * Feeds a RecyclerView of contract listings in which each adapter entry is a lightweight
 * ContractFrame whose item type picks the layout, while the real data sits in two side lists,
 * listContract and typeContract, that binding indexes by layout position. Callers fill it through
 * the add methods, which append to a side list and insert frames before a trailing footer,
 * creating that footer (and, for search results, a count header) on first use. Two-up rows pack
 * two contracts into one frame. Card clicks open the detail screen, and cart buttons toggle
 * membership in ShoppingCarDataManager, animate, and refresh the bottom bar and the whole list.
 * The bottom bar must be set before any cart action or total update, since those paths dereference
 * it; the root view only enables the animation.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dialog.ShoppingTrolleyWindowManager;
import cn.welnotor.android.entity.ContractCategoryDetailEntity;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.ContractFrame;
import cn.welnotor.android.util.ShoppingCarAimationManager;
import cn.welnotor.android.util.ShoppingCarDataManager;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.view.BottomShoppingBarLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ContractListAdapter extends QuickWithPositionAdapter<ContractFrame> implements BaseQuickWithPositionAdapter.OnItemClickListener, ShoppingCarAimationManager.AnimationEndCallBack {

    /**
     * Contracts behind type 0 and type 2 frames; for type 2 rows, frame row r shows entries 2r and
     * 2r+1 (shifted by one row when a search header leads).
     */
    private List<ContractDetail> listContract = new ArrayList<>();
    /**
     * Category entries behind type 1 frames, indexed directly by the frame's layout position.
     */
    private List<ContractCategoryDetailEntity> typeContract = new ArrayList<>();


    /**
     * Chooses between the two footer texts; starts true so a fresh list shows the first one.
     */
    private boolean showMore = true;
    /**
     * Running total of entities passed to the add methods; only clear(boolean) resets it to zero.
     */
    private int dataSize;
    /**
     * Count shown in the search header frame; it is not derived from the list, so callers must
     * pass it in.
     */
    private int listT;
    /**
     * When non-empty, card titles highlight this key in red instead of showing plain names.
     */
    private CharSequence searchKey;
    /**
     * Set only by addListContract1 and never reset here; together with a leading type 4 frame it
     * makes setListContract skip the header row.
     */
    private boolean isSearch;
    private boolean isHead;

    public CharSequence getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(CharSequence searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Updates both the footer state and the header count, then rebinds position 0 and the last
     * position, where the header and footer sit after addListContract1.
     */
    public void setShowMore(boolean showMore, int listT) {
        this.showMore = showMore;
        this.listT = listT;
        this.notifyItemChanged(0);
        this.notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Rebinds only position 0, which holds the header only when addListContract1 created one.
     */
    public void setShowHead(int listT) {
        this.listT = listT;
        this.notifyItemChanged(0);
    }

    /**
     * Rebinds only the last position, where the footer frame is kept by the add methods that
     * create it.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        this.notifyItemChanged(getItemCount() - 1);
    }

    public int getDataSize() {
        return dataSize;
    }

    /**
     * Empties only the side list matching isType, plus all frames; the other side list keeps its
     * entries, so mixing frame types after this call can misalign indexes.
     */
    public void clear(boolean isType) {
        dataSize = 0;
        if (isType) {
            typeContract.clear();
        } else {
            listContract.clear();
        }
        super.clear();
    }

    /**
     * Adds one type 0 frame per contract; because convert reads listContract at the frame's layout
     * position, these frames must start at position 0 with no header in front.
     */
    public void addOldContract(List<ContractDetail> contracts) {
        dataSize += contracts.size();
        // On an empty adapter the footer frame goes in first, so later inserts at size - 1 always
        // land just before it.
        if (getAll().size() == 0)
            super.add(ContractFrame.newFrameItem(3));

        listContract.addAll(contracts);
        List<ContractFrame> contractFrame = new ArrayList<>();
        for (ContractDetail contract : contracts) {
            contractFrame.add(ContractFrame.newFrameItem(0));
        }
        // Inserting at size - 1 keeps the footer last; e.g. with 3 frames plus footer, new frames
        // start at index 3.
        super.addAll(getAll().size() - 1, contractFrame);
    }


    /**
     * Empties frames and both side lists but, unlike clear(boolean), leaves dataSize as it is.
     */
    @Override
    public void clear() {
        super.clear();
        if (listContract != null && listContract.size() > 0)
            listContract.clear();

        if (typeContract != null && typeContract.size() > 0)
            typeContract.clear();
    }

    /**
     * Adds one type 1 frame per category and keeps typeContract in step with them, so frame
     * position equals category index as long as nothing precedes them.
     */
    public void addTypeContract(List<ContractCategoryDetailEntity> contracts) {
        dataSize += contracts.size();
        if (getAll().size() == 0)
            super.add(ContractFrame.newFrameItem(3));


        List<ContractFrame> contractFrame = new ArrayList<>();
        for (ContractCategoryDetailEntity contract : contracts) {
            contractFrame.add(ContractFrame.newFrameItem(1));
            typeContract.add(contract);
        }
        // Same footer-preserving insert as addOldContract.
        super.addAll(getAll().size() - 1, contractFrame);
    }

    /**
     * Adds two-up rows; a footer is created on first use even when the page is empty, and an empty
     * page returns after that.
     */
    public void addListContract(List<ContractDetail> contracts) {
        dataSize += contracts.size();
        if (getAll().size() == 0)
            super.add(ContractFrame.newFrameItem(3));

        if (contracts.size() == 0)
            return;
        // If the list already holds an odd count, the last row has a free right slot, which the
        // first new contract fills without a new frame.
        int leftSize = listContract.size() % 2;
        listContract.addAll(contracts);
        List<ContractFrame> contractFrames = new ArrayList<>();
        // Rows needed are ceil((n - leftSize) / 2); e.g. 3 existing (leftSize 1) plus 4 new gives
        // ceil(3/2) = 2 rows, so 7 contracts fill 4 rows in total.
        int contractsize = contracts.size() - leftSize == 0 ? 0 : ((contracts.size() - leftSize) >> 1) + (contracts.size() - leftSize) % 2;
        for (int i = 0; i < contractsize; i++) {
            contractFrames.add(ContractFrame.newFrameItem(2));
        }
        // Rows go in before the footer, keeping it the last frame.
        super.addAll(getAll().size() - 1, contractFrames);
    }

    /**
     * Search variant of addListContract; on the first call it can put a count header (type 4) at
     * position 0 ahead of the footer, which shifts the row-to-contract mapping in setListContract.
     */
    public void addListContract1(List<ContractDetail> contracts, boolean ishead) {
        isSearch = true;
        dataSize += contracts.size();
        // Header and footer are added only while the adapter is empty, so later pages reuse them
        // and ishead is ignored.
        if (getAll().size() == 0) {
            if (ishead) {
                super.add(ContractFrame.newFrameItem(4));
            }
            super.add(ContractFrame.newFrameItem(3));
        }


        if (contracts.size() == 0)
            return;
        // Same odd-slot carry-over and row count as addListContract, e.g. 0 existing and 5 new
        // gives (5 >> 1) + 1 = 3 rows.
        int leftSize = listContract.size() % 2;
        listContract.addAll(contracts);
        List<ContractFrame> contractFrames = new ArrayList<>();
        int contractsize = contracts.size() - leftSize == 0 ? 0 : ((contracts.size() - leftSize) >> 1) + (contracts.size() - leftSize) % 2;
        for (int i = 0; i < contractsize; i++) {
            contractFrames.add(ContractFrame.newFrameItem(2));
        }
        super.addAll(getAll().size() - 1, contractFrames);
    }

    /**
     * Two-up variant that never creates a footer and appends rows at the very end of the frame
     * list rather than before the last frame.
     */
    public void addListContractLegal(List<ContractDetail> contracts) {
        dataSize += contracts.size();
        int leftSize = listContract.size() % 2;
        listContract.addAll(contracts);
        List<ContractFrame> contractFrames = new ArrayList<>();
        int contractsize = contracts.size() - leftSize == 0 ? 0 : ((contracts.size() - leftSize) >> 1) + (contracts.size() - leftSize) % 2;
        for (int i = 0; i < contractsize; i++) {
            contractFrames.add(ContractFrame.newFrameItem(2));
        }
        // Appends at size, so if a footer frame exists the new rows land after it.
        super.addAll(getAll().size(), contractFrames);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Frames are mapped to layouts through MultiItemTypeSupport: the view type is the frame's item
     * type.
     */
    public ContractListAdapter(Context context) {
        super(context, new MultiItemTypeSupport<ContractFrame>() {
            @Override
            public int getLayoutId(int position) {
                // Values 1 to 4 pick the category, two-up, footer and search-header layouts; any
                // other value, including type 0, uses the single contract detail layout.
                switch (position) {
                    case 1:
                        return R.layout.layout_contract_type_item;
                    case 2:
                        return R.layout.layout_contract_tow_item;
                    case 3:
                        return R.layout.layout_contract_list_foot;
                    case 4:
                        return R.layout.layout_contract_list_count;
                    default:
                        return R.layout.layout_contract_detail_right;
                }
            }

            @Override
            public int getItemViewType(int position, ContractFrame item) {
                return item.getItemType();
            }
        });
    }

    /**
     * Dispatches on the frame's item type; type 1 and type 2 rows read their data from the side
     * lists by layout position, not from the frame itself.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, ContractFrame item, int position) {
        if (item.getItemType() == 1) {
            setTypeContract(helper);
        } else if (item.getItemType() == 2) {
            setListContract(helper);
        } else if (item.getItemType() == 3) {
            TextView textView = helper.getView(R.id.foot_text);
            // Shows one of two fixed texts depending on showMore, set through the setShowMore
            // methods.
            textView.setText(showMore ? "上滑加载更多" : "已经底部了");
        } else if (item.getItemType() == 4) {
            TextView textView = helper.getView(R.id.head_text);
            // Builds the header text from listT and passes the "N条" substring with an orange hex
            // colour to SpannUtil.indexOfColor for highlighting.
            textView.setText(SpannUtil.indexOfColor("共有" + listT + "条符合搜索条件", listT + "条", "#ff6600"));
        } else {
            TextView title = helper.getView(R.id.contrtact_download_title);
            TextView count = helper.getView(R.id.contract_download_count);
            TextView content = helper.getView(R.id.contract_download_content);
            // Layout position is used directly as the listContract index, which holds only when
            // type 0 frames start at position 0.
            ContractDetail contractDetail = listContract.get(helper.getLayoutPosition());
            title.setText(TextUtils.isEmpty(contractDetail.getName()) ? "" : contractDetail.getName());
            count.setText(contractDetail.getDownloadRate() == 0 ? "0次" : contractDetail.getDownloadRate() + "次");
            content.setText(TextUtils.isEmpty(contractDetail.getOverview()) ? "" : contractDetail.getOverview());
        }

    }

    /**
     * Binds one category row: a horizontal nested RecyclerView listing that category's contracts,
     * titled with its classification name.
     */
    private void setTypeContract(BaseAdapterHelper helper) {
        TextView textView = helper.getView(R.id.contract_recycler_title);
        textView.setFocusable(true);
        RecyclerView recyclerView = helper.getView(R.id.contract_recycler);
        // The nested adapter and layout manager are created once per view; a recycled view keeps
        // them, so only the data is replaced below.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(new ContractTypeListAdapter(context));
        }
        ContractTypeListAdapter typeAdapter = (ContractTypeListAdapter) recyclerView.getAdapter();
        typeAdapter.setOnItemClickListener(this);
        // The nested adapter is emptied and refilled on every bind, so a recycled view never shows
        // the previous category's contracts; it also receives this adapter's root view, bottom bar
        // and cart listener.
        typeAdapter.clear();
        typeAdapter.setRootView(mRootView);
        typeAdapter.setBottomShoppingBarLayout(bottomShoppingBarLayout);
        typeAdapter.setDatasChangeListener(datasChangeListener);
        if (typeContract.get(helper.getLayoutPosition()).getContractList() != null)
            typeAdapter.addAll(typeContract.get(helper.getLayoutPosition()).getContractList());
        // A null classification name shows a single space as the title.
        textView.setText(typeContract.get(helper.getLayoutPosition()).getClassificationName() == null ? " " : typeContract.get(helper.getLayoutPosition()).getClassificationName());
    }

    /**
     * Binds one two-up row by turning the frame's layout position into the index of its left
     * contract.
     */
    private void setListContract(BaseAdapterHelper helper) {
        Log.e("-----------", getItemCount() + "");
        int position = 0;
        // With a search header at position 0, row positions shift by one: layout position 3 maps
        // to (3 - 1) * 2 = 4, showing contracts 4 and 5; without the header it would be 3 * 2 = 6.
        if (isSearch && getAll().get(0).getItemType() == 4) {
            if (helper.getLayoutPosition() - 1 < 0) position = 0;
            else position = (helper.getLayoutPosition() - 1) * 2;
        } else {
            position = (helper.getLayoutPosition()) * 2;
        }

        List<ContractDetail> contract = listContract;
        setContractItem(helper, contract.get(position), position);
        // The right card appears only when a contract exists at position + 1, e.g. with 5
        // contracts the row at index 4 shows only the left card.
        if (position < contract.size() - 1) {
            setContractItem1(helper, contract.get(position + 1), position + 1);
            ViewUtils.visibility(helper.getView(R.id.contract_layout1), View.VISIBLE);
        } else {
            // The click listener is cleared as well, since a recycled row may still carry one from
            // an earlier binding.
            helper.getView(R.id.contract_layout1).setOnClickListener(null);
            ViewUtils.visibility(helper.getView(R.id.contract_layout1), View.INVISIBLE);
        }
    }

    /**
     * Fills the left card; the index is passed with the click registration because onClick reads
     * it back from the view tag to find the contract in listContract.
     */
    private void setContractItem(BaseAdapterHelper helper, ContractDetail data, int position) {
        ViewUtils.setClick(helper.getView(R.id.contract_layout), position, this);
        // Paid contracts show the purchased badge and lose the cart click; others get the cart
        // selector, with the selected state showing whether the contract is already in the cart.
        if (data.isPaid()) {
            ((ImageView) helper.getView(R.id.add_ship)).setImageResource(R.drawable.a_01yigoumai);
            helper.getView(R.id.add_ship).setOnClickListener(null);
        } else {
            ((ImageView) helper.getView(R.id.add_ship)).setImageResource(R.drawable.list_add_shoppingcar_selector);
            ViewUtils.setClick(helper.getView(R.id.add_ship), position, this);
            // Selected state is recomputed on each bind, which is why onClick refreshes the whole
            // list after a cart change.
            helper.getView(R.id.add_ship).setSelected(ShoppingCarDataManager.getManager(getContext()).isHasAddShoppingCar(data));
        }
        ImageView image = helper.getView(R.id.contract_image);
        TextView title = helper.getView(R.id.contract_title);
        TextView price = helper.getView(R.id.contract_price);
        TextView price1 = helper.getView(R.id.contract_price_yuan);
        TextView contract_page = helper.getView(R.id.contract_page);
        TextView contract_down = helper.getView(R.id.contract_down);
        String url = "";
        // Without a search key the title is the plain name, prefixed with the recommend drawable
        // when recommended; with a key, the key is highlighted in red within the name.
        if (TextUtils.isEmpty(searchKey)) {
            if (data.isRecommend()) {
                title.setText(SpannUtil.insertDrawable(context, R.drawable.a_04tuijian, TextUtils.isEmpty(data.getName()) ? "" : data.getName()));
            } else {
                title.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            }
        } else {
            if (data.isRecommend()) {
                title.setText(SpannUtil.getContractTextStype(TextUtils.isEmpty(data.getName()) ? "" : data.getName(), searchKey.toString(), "#ff0000",getContext(),R.drawable.a_04tuijian));
            } else {
                title.setText(SpannUtil.getCommontTextStype(TextUtils.isEmpty(data.getName()) ? "" : data.getName(), searchKey.toString(), "#ff0000"));
            }
        }


        // The image path prefers getUri and falls back to getImgUri; if that is empty too the URL
        // is an empty string. The base domain constant loses its last character before merging,
        // and "/1.gif" is appended.
        if (data.getUri() == null) {
            url = !TextUtils.isEmpty(data.getImgUri()) ? UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC.substring(0, UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC.length() - 1), data.getImgUri()) + "/1.gif" : "";
        } else
            url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC.substring(0, UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC.length() - 1), data.getUri()) + "/1.gif";
        GlideApp.with(context).load(url).placeholder(R.drawable.jiazaishibai_xh).into(image);
        // Formats with at least one integer digit and exactly two decimals, e.g. 12.5 becomes
        // "￥12.50".
        price.setText("￥" + new DecimalFormat("######0.00").format(data.getCost()));
        // The struck-through price is the cost times 100, truncated to an int, e.g. 12.5 gives
        // "￥1250".
        price1.setText("￥" + (int) (data.getCost() * 100));
        price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        contract_down.setText(data.getDownloadRate() + "人下载");
        contract_page.setText(data.getPagenum() + "页");
    }

    /**
     * Right-card counterpart of setContractItem, with the same rules applied to the "1"-suffixed
     * view ids.
     */
    private void setContractItem1(BaseAdapterHelper helper, ContractDetail data, int position) {
        ViewUtils.setClick(helper.getView(R.id.contract_layout1), position, this);
        if (data.isPaid()) {
            ((ImageView) helper.getView(R.id.add_ship1)).setImageResource(R.drawable.a_01yigoumai);
            helper.getView(R.id.add_ship1).setOnClickListener(null);
        } else {
            ((ImageView) helper.getView(R.id.add_ship1)).setImageResource(R.drawable.list_add_shoppingcar_selector);
            ViewUtils.setClick(helper.getView(R.id.add_ship1), position, this);
            helper.getView(R.id.add_ship1).setSelected(ShoppingCarDataManager.getManager(getContext()).isHasAddShoppingCar(data));
        }
        ImageView image = helper.getView(R.id.contract_image1);
        TextView title = helper.getView(R.id.contract_title1);
        TextView price = helper.getView(R.id.contract_price1);
        TextView price1 = helper.getView(R.id.contract_price_yuan1);
        TextView contract_page = helper.getView(R.id.contract_page1);
        TextView contract_down = helper.getView(R.id.contract_down1);
        String url = "";
        if (TextUtils.isEmpty(searchKey)) {
            if (data.isRecommend()) {
                title.setText(SpannUtil.insertDrawable(context, R.drawable.a_04tuijian, TextUtils.isEmpty(data.getName()) ? "" : data.getName()));
            } else {
                title.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            }
        } else {
            if (data.isRecommend()) {
                title.setText(SpannUtil.getContractTextStype(TextUtils.isEmpty(data.getName()) ? "" : data.getName(), searchKey.toString(), "#ff0000",getContext(),R.drawable.a_04tuijian));
            } else {
                title.setText(SpannUtil.getCommontTextStype(TextUtils.isEmpty(data.getName()) ? "" : data.getName(), searchKey.toString(), "#ff0000"));
            }
        }


        if (data.getUri() == null) {
            url = !TextUtils.isEmpty(data.getImgUri()) ? UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC.substring(0, UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC.length() - 1), data.getImgUri()) + "/1.gif" : "";
        } else
            url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC.substring(0, UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC.length() - 1), data.getUri()) + "/1.gif";
        GlideApp.with(context).load(url).placeholder(R.drawable.jiazaishibai_xh).into(image);
        price.setText("￥" + new DecimalFormat("######0.00").format(data.getCost()));
        price1.setText("￥" + (int) (data.getCost() * 100));
        price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        contract_down.setText(data.getDownloadRate() + "人下载");
        contract_page.setText(data.getPagenum() + "页");
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Handles clicks on card bodies, cart buttons and the bottom bar's cart; the base class's
     * onClick runs first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int position = 0;
        // Views without a tag fall back to index 0.
        if (v.getTag() != null) {
            position = (int) v.getTag();
        }
        switch (v.getId()) {
            case R.id.contract_layout:
                ContractDetail detail = listContract.get(position);
                // Opens the detail screen with the contract id passed as a string extra, or "0"
                // when the entry is null.
                getContext().startActivity(new Intent(getContext(), ContractDetailNewsActivity.class).putExtra("id", detail != null ? detail.getId() + "" : "0"));
                break;
            case R.id.contract_layout1:
                detail = listContract.get(position);
                getContext().startActivity(new Intent(getContext(), ContractDetailNewsActivity.class).putExtra("id", detail != null ? detail.getId() + "" : "0"));
                break;
            case R.id.add_ship:
                // Cart changes require login; otherwise the login screen opens and nothing else
                // happens.
                if (!LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), LoginNewActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                detail = listContract.get(position);
                // Paid contracts cannot be added again; their button also has no listener after
                // binding.
                if (detail.isPaid()) {
                    return;
                }
                // Toggles cart membership: an absent contract is added with a fly-to-cart
                // animation, a present one is removed with the removal animation, and the bar is
                // shown in both cases; both animations are skipped until setRootView has created
                // the animation manager.
                if (!ShoppingCarDataManager.getManager(getContext()).isHasAddShoppingCar(detail)) {
                    showBottomShoppingCarBar(true);
                    ShoppingCarDataManager.getManager(getContext()).addShoppingCar(detail);
                    if (shoppingCarAimationManager != null) {
                        shoppingCarAimationManager.addCarViewAnimation(v, bottomShoppingBarLayout.getShoppingCarParent());
                    }
                } else {
                    ShoppingCarDataManager.getManager(getContext()).removeShoppingCar(detail);
                    showBottomShoppingCarBar(true);
                    if (shoppingCarAimationManager != null) {
                        shoppingCarAimationManager.removeCarViewAnimation(bottomShoppingBarLayout.getShoppingCarParent(), bottomShoppingBarLayout.getShoppingCoastText());
                    }
                }
                // Totals are refreshed and every row rebound so the selected state of all cart
                // buttons matches the cart.
                changeCountAndCost();
                this.notifyDataSetChanged();
                break;
            // Fired by the bottom bar, which setBottomShoppingBarLayout registers this adapter on;
            // the trolley window gets the shared listener so edits there also update the totals
            // and the list.
            case R.id.shopping_car_image_parent:
                ShoppingTrolleyWindowManager.getInstance(getContext()).showWindow(v);
                ShoppingTrolleyWindowManager.getInstance(getContext()).setCarDatasChangeListener(datasChangeListener);
                break;
            case R.id.add_ship1:
                if (!LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), LoginNewActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                detail = listContract.get(position);
                if (detail.isPaid()) {
                    return;
                }
                if (!ShoppingCarDataManager.getManager(getContext()).isHasAddShoppingCar(detail)) {
                    ShoppingCarDataManager.getManager(getContext()).addShoppingCar(detail);
                    showBottomShoppingCarBar(true);
                    if (shoppingCarAimationManager != null) {
                        shoppingCarAimationManager.addCarViewAnimation(v, bottomShoppingBarLayout.getShoppingCarParent());
                    }
                } else {
                    ShoppingCarDataManager.getManager(getContext()).removeShoppingCar(detail);
                    showBottomShoppingCarBar(true);
                    if (shoppingCarAimationManager != null) {
                        shoppingCarAimationManager.removeCarViewAnimation(bottomShoppingBarLayout.getShoppingCarParent(), bottomShoppingBarLayout.getShoppingCoastText());
                    }
                }
                changeCountAndCost();
                this.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Shared with every nested category adapter; must be set before any cart click or total
     * update.
     */
    private BottomShoppingBarLayout bottomShoppingBarLayout;
    /**
     * Created only in setRootView; stays null, disabling animations, until then.
     */
    private ShoppingCarAimationManager shoppingCarAimationManager;
    /**
     * Passed to the nested adapters and the trolley window, so any cart change made there
     * recomputes the totals and rebinds this list.
     */
    private ShoppingTrolleyWindowManager.ShoppingCarDatasChangeListener datasChangeListener = new ShoppingTrolleyWindowManager.ShoppingCarDatasChangeListener() {
        @Override
        public void onCarDatasChange() {
            changeCountAndCost();
            notifyDataSetChanged();
        }
    };

    /**
     * Also registers this adapter as the bar's click listener and fills in the current count and
     * cost right away.
     */
    public void setBottomShoppingBarLayout(BottomShoppingBarLayout bottomShoppingBarLayout) {
        this.bottomShoppingBarLayout = bottomShoppingBarLayout;
        bottomShoppingBarLayout.setShoppingCarClickListener(this);
        changeCountAndCost();
    }

    /**
     * Sets the bar's count to the number of contracts in the cart and its cost to the cart total,
     * both read from ShoppingCarDataManager.
     */
    public void changeCountAndCost() {
        bottomShoppingBarLayout.setShoppingCount(ShoppingCarDataManager.getManager(getContext()).getShoppingCarAllContracts().size());
        bottomShoppingBarLayout.setShoppingCoastMoney(ShoppingCarDataManager.getManager(getContext()).getShoppingCarAmountCoast());
    }

    public ViewGroup mRootView;

    /**
     * Only the first call creates the animation manager, built on that first root view; later
     * calls update the field passed on to nested adapters but not the manager.
     */
    public void setRootView(ViewGroup mRootView) {
        this.mRootView = mRootView;
        if (shoppingCarAimationManager == null) {
            shoppingCarAimationManager = new ShoppingCarAimationManager(getContext(), mRootView);
            shoppingCarAimationManager.setAniamationEndCallBack(this);
        }
    }

    /**
     * Passing false hides the bar with GONE, so it takes no space.
     */
    private void showBottomShoppingCarBar(boolean isShow) {
        ViewUtils.visibility(bottomShoppingBarLayout, isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Recomputes the bar totals once a cart animation reports its end, after the immediate update
     * made in onClick.
     */
    @Override
    public void onAnimationEndCallBack(boolean isEnd) {
        changeCountAndCost();
    }

}
