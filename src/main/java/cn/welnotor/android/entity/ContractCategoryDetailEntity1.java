/*
 * Serializable holder for one category: an id, a favorites flag, a classification name and four
 * separate lists of ContractDetail, on top of whatever Result carries. Every accessor reads or
 * writes a field directly, with no copying and no null check. A getter therefore returns the same
 * ArrayList that its setter stored, so changes a caller makes to it show up in this object.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.entity.xin.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class ContractCategoryDetailEntity1 extends Result implements Serializable {


    private long id;
    private boolean favorites;
    private String classificationName;
    /**
     * Each of the four lists stays null until its setter runs, so callers must check for null
     * before iterating. ContractDetail.equals compares by id only, so the same contract can be
     * found across these lists with contains or indexOf.
     */
    private ArrayList<ContractDetail> recommendContractList;

    /**
     * Kept as separate lists, so one contract may appear in several of them. Nothing here merges
     * the lists or removes duplicates.
     */
    private ArrayList<ContractDetail> greatContractList;
    private ArrayList<ContractDetail> onlineContractList;
    private ArrayList<ContractDetail> documentList;

    public ArrayList<ContractDetail> getRecommendContractList() {
        return recommendContractList;
    }

    public void setRecommendContractList(ArrayList<ContractDetail> recommendContractList) {
        this.recommendContractList = recommendContractList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public ArrayList<ContractDetail> getGreatContractList() {
        return greatContractList;
    }

    public void setGreatContractList(ArrayList<ContractDetail> greatContractList) {
        this.greatContractList = greatContractList;
    }

    public ArrayList<ContractDetail> getOnlineContractList() {
        return onlineContractList;
    }

    public void setOnlineContractList(ArrayList<ContractDetail> onlineContractList) {
        this.onlineContractList = onlineContractList;
    }

    public ArrayList<ContractDetail> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<ContractDetail> documentList) {
        this.documentList = documentList;
    }
}
