/*
 * Carries one contract type record: exchange type, type code, type name, id, and main and second
 * contract codes, all strings with plain accessors, plus a selection flag.
 */
package com.ixrelor.hq.bean;

/**
 * @describe: 合约品种数据结构
 */

public class ContractTypesBean {

    private String futuExchType;
    private String futuType;
    private String futuTypeName;
    private String id;
    private String mainFutuCode;
    private String secondFutuCode;
    
    /**
     * Public and outside the getter and setter pairs; it starts false on every new instance and
     * changes only by direct field writes.
     */
    public boolean isSelected = false;

    public String getFutuExchType() {
        return futuExchType;
    }

    public void setFutuExchType(String futuExchType) {
        this.futuExchType = futuExchType;
    }

    public String getFutuType() {
        return futuType;
    }

    public void setFutuType(String futuType) {
        this.futuType = futuType;
    }

    public String getFutuTypeName() {
        return futuTypeName;
    }

    public void setFutuTypeName(String futuTypeName) {
        this.futuTypeName = futuTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainFutuCode() {
        return mainFutuCode;
    }

    public void setMainFutuCode(String mainFutuCode) {
        this.mainFutuCode = mainFutuCode;
    }

    public String getSecondFutuCode() {
        return secondFutuCode;
    }

    public void setSecondFutuCode(String secondFutuCode) {
        this.secondFutuCode = secondFutuCode;
    }
}
