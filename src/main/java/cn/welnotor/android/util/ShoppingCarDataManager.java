/*
 * Keeps a contract cart and a paid-contract history, each as an in-memory list backed by its own
 * SQLite file through xUtils DbUtils. One shared instance is created lazily. The lists are static
 * and are filled from their database on construction or whenever they are empty when read. Rows
 * are ShoppingContract records holding the contract as JSON via GsonUtil plus its id. Existence
 * checks and deletes query the database by contractId, while list membership uses ContractDetail's
 * equals. Database errors are printed and swallowed, so callers get no failure signal.
 */
package cn.welnotor.android.util;

import android.content.Context;
import android.util.Log;

import cn.welnotor.android.entity.ContractDetail;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarDataManager {
    public final String TAG = ShoppingCarDataManager.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getManager publishes a fully constructed instance
     * to other threads.
     */
    private static volatile ShoppingCarDataManager mManager;
    /**
     * Static and returned directly by the getters, so callers and the manager share the same list
     * object.
     */
    private static List<ContractDetail> mShoppingCarDatas = new ArrayList<ContractDetail>();
    private static List<ContractDetail> mShoppingHistory = new ArrayList<ContractDetail>();
    private DbUtils mDBUtils;
    private DbUtils mDBUtilsHis;

    /**
     * Only the first call's context is used to open the databases; later calls ignore their
     * argument.
     */
    public static ShoppingCarDataManager getManager(Context context) {

        if (mManager == null) {
            synchronized (ShoppingCarDataManager.class) {
                if (mManager == null) {
                    mManager = new ShoppingCarDataManager(context);
                }
            }
        }
        return mManager;
    }

    /**
     * Both files open at version 1 with empty upgrade callbacks. The preload calls run last, after
     * both DbUtils fields are set, because the getters skip loading while their DbUtils is null.
     */
    private ShoppingCarDataManager(Context context) {
        String DB_NAME = "SHOPCAR.db";

        mDBUtils = DbUtils.create(context, DB_NAME, 1, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {

            }
        });
        Log.d(TAG, mDBUtils.getDatabase().getPath());

        String contract_his = "CONTRACT_HISTORY.db";
        mDBUtilsHis = DbUtils.create(context, contract_his, 1, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {

            }
        });
        getShoppingCarAllContracts();
        getPayContractHistory();
    }

    /**
     * Empties the cart list and deletes all cart rows; the history database is untouched.
     */
    public void clearAll() {
        mShoppingCarDatas.clear();
        try {
            this.mDBUtils.deleteAll(ShoppingContract.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加入合同到购物车中
     *
     * @param detail
     */
    public void addShoppingCar(ContractDetail detail) {
        // The list is checked by equals and the database by contractId, and a row is written only
        // if both say the contract is new. The list is updated before the database write, so after
        // a DbException the contract stays in memory without a row.
        if (!mShoppingCarDatas.contains(detail)) {
            mShoppingCarDatas.add(detail);

            try {
                ShoppingContract findFirst = this.mDBUtils.findFirst(Selector.from(ShoppingContract.class).where("contractId", "=", detail.getId()));
                if (findFirst == null) {
                    ShoppingContract shoppingContract = new ShoppingContract();
                    shoppingContract.contractDetail = GsonUtil.formetJsonString(detail);
                    shoppingContract.contractId = detail.getId();
                    mDBUtils.save(shoppingContract);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 移除合同从购物中
     *
     * @param detail
     */
    public void removeShoppingCar(ContractDetail detail) {
        // Deletes the rows with this contractId, then removes the first list element equal to
        // detail. The list step runs even if the database step failed.
        try {
            if (isHasAddShoppingCar(detail)) {
                long contractId = detail.getId();
                mDBUtils.delete(ShoppingContract.class, WhereBuilder.b("contractId", "=", contractId));
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        if (mShoppingCarDatas.contains(detail)) {
            mShoppingCarDatas.remove(detail);
        }
    }


    /**
     * 购物车合同
     *
     * @return
     */
    public List<ContractDetail> getShoppingCarAllContracts() {
        // Reloads from the database only when the list is empty. An emptied cart therefore reads
        // the table again, while a non-empty list is returned as is without rereading.
        if (mShoppingCarDatas.size() == 0 && mDBUtils != null) {
            try {
                List<ShoppingContract> shopContracts = mDBUtils.findAll(ShoppingContract.class);
                if (shopContracts != null) {
                    for (ShoppingContract sc : shopContracts) {
                        ContractDetail d = GsonUtil.fromJson(sc.contractDetail, ContractDetail.class);
                        mShoppingCarDatas.add(d);
                    }
                }

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return mShoppingCarDatas;
    }

    /**
     * 购物车总金额
     *
     * @return
     */
    public double getShoppingCarAmountCoast() {

        // Sums getCost over the cart as a double; costs 10.5 and 20 give 30.5, and an empty cart
        // gives 0.0.
        double amountCoast = 0.00;
        List<ContractDetail> allContracts = getShoppingCarAllContracts();
        for (int i = 0; i < allContracts.size(); i++) {
            double cost = allContracts.get(i).getCost();
            amountCoast += cost;
        }

        return amountCoast;
    }

    /**
     * 判断该合同有否被加入到购物车中
     *
     * @param detail id
     */
    public boolean isHasAddShoppingCar(String detail) {
        // detail is an id string parsed with Long.valueOf. A non-numeric value throws
        // NumberFormatException, which is not caught here, while a database error is reported as
        // false.
        try {
            ShoppingContract shoppingContract = mDBUtils.findFirst(Selector.from(ShoppingContract.class).where("contractId", "=", Long.valueOf(detail)));
            if (shoppingContract == null) {
                return false;
            } else {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断该合同有否被加入到购物车中
     *
     * @param detail
     */
    public boolean isHasAddShoppingCar(ContractDetail detail) {
        // Same check keyed by detail.getId(); a DbException also yields false.
        try {
            ShoppingContract shoppingContract = mDBUtils.findFirst(Selector.from(ShoppingContract.class).where("contractId", "=", detail.getId()));
            if (shoppingContract == null) {
                return false;
            } else {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 购买该合同
     *
     * @param detail
     */
    public void payForContract(ContractDetail detail) {
        // Writes to the history database only, once per contractId. The history list is appended
        // only after save returns, and the cart is not changed.
        try {
            ShoppingContract findFirst = this.mDBUtilsHis.findFirst(Selector.from(ShoppingContract.class).where("contractId", "=", detail.getId()));
            if (findFirst == null) {
                ShoppingContract shoppingContract = new ShoppingContract();
                shoppingContract.contractDetail = GsonUtil.formetJsonString(detail);
                shoppingContract.contractId = detail.getId();
                mDBUtilsHis.save(shoppingContract);
                mShoppingHistory.add(detail);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param ids 逗号分隔的合同id
     */
    public void delecteByIds(String ids) {
        // ids is split on commas with no trimming. "12,34" checks 12 and 34, but "12, 34" fails to
        // parse " 34" and throws NumberFormatException.
        String[] contractidArr = ids.split(",");


        for (int i = 0; i < contractidArr.length; i++) {
            if (isHasAddShoppingCar(contractidArr[i])) {
                long contractId = Long.valueOf(contractidArr[i]);
                try {
                    mDBUtils.delete(ShoppingContract.class, WhereBuilder.b("contractId", "=", contractId));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Walks backwards so remove(j) does not shift an unvisited element into index j.
                // This drops every list entry with the id, not just the first.
                for (int j = mShoppingCarDatas.size() - 1; j >= 0; j--) {
                    if (mShoppingCarDatas.get(j).getId() == contractId) {
                        mShoppingCarDatas.remove(j);
                    }
                }
            }

        }


    }


    /**
     * 从购物车中移除合同
     *
     * @param list
     */
    public void removeShoppingCar(List<ContractDetail> list) {
        // A contract leaves the list only if it still has a cart row; an entry with no row stays
        // in memory.
        for (int i = 0; i < list.size(); i++) {
            if (isHasAddShoppingCar(list.get(i))) {
                long contractId = list.get(i).getId();
                try {
                    mDBUtils.delete(ShoppingContract.class, WhereBuilder.b("contractId", "=", contractId));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (mShoppingCarDatas.contains(list.get(i))) {
                    mShoppingCarDatas.remove(list.get(i));
                }
            }
        }
    }


    /**
     * 历史合同
     *
     * @return
     */
    public List<ContractDetail> getPayContractHistory() {
        // Same lazy rule as the cart getter: the history table is read only when the list is
        // empty.
        if (mShoppingHistory.size() == 0 && mDBUtilsHis != null) {
            try {
                List<ShoppingContract> shopContracts = mDBUtilsHis.findAll(ShoppingContract.class);
                if (shopContracts != null) {
                    for (ShoppingContract s : shopContracts) {
                        ContractDetail contractDetail = GsonUtil.fromJson(s.contractDetail, ContractDetail.class);
                        mShoppingHistory.add(contractDetail);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return mShoppingHistory;
    }

    /**
     * Row type shared by both database files under the table name shoppingCar. contractDetail
     * holds the JSON form of a ContractDetail, and contractId is the key every query uses.
     */
    @Table(name = "shoppingCar")
    public static class ShoppingContract {
        @Id(column = "id")
        public int id;
        @Column(column = "contractDetail")
        public String contractDetail;
        @Column(column = "contractId")
        public long contractId;
        @Column(column = "isPay")
        public boolean isPay;
    }


}
