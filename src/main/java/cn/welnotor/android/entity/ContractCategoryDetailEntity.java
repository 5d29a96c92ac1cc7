/*
 * Serializable contract detail extending Result. It holds an id, a favorite flag, a category name
 * and id, and an ArrayList of ContractDetail clauses.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.entity.xin.Result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description：<合同详情的bean>
 */
public class ContractCategoryDetailEntity extends Result implements Serializable {

    /**
     * id, favorites and classificationId have getters but no setters. In this class they stay 0,
     * false and 0 unless filled by reflection, as JSON mappers can do.
     */
    private long id; //合同id
    private boolean favorites;// 是否收藏 true | false
    private String classificationName; //合同分类
    private long classificationId; //所属分类ID
    private ArrayList<ContractDetail> contractList; //条款

    public long getId() {
        return id;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public ArrayList<ContractDetail> getContractList() {
        return contractList;
    }

    public long getClassificationId() {
        return classificationId;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public void setContractList(ArrayList<ContractDetail> contractList) {
        this.contractList = contractList;
    }
}
