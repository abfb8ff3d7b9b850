/*
 * Holds one risk questionnaire question: its number, title, option texts, a type code and an int
 * option.
 */
package com.ixrelor.trade.bean;

public class RiskQuestionInfo {
    private int quesNumber;
    private String quesTitle;
    /**
     * The getter returns this array itself and the setter keeps the passed reference, so edits on
     * either side change this object.
     */
    private String[] quesOptions;
    private int type;  //1 单选 2 多选
    /**
     * Public and without accessors, unlike the other fields, so callers read and write it
     * directly.
     */
    public int option;

    public int getQuesNumber() {
        return quesNumber;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }

    public String getQuesTitle() {
        return quesTitle;
    }

    public void setQuesTitle(String quesTitle) {
        this.quesTitle = quesTitle;
    }

    public String[] getQuesOptions() {
        return quesOptions;
    }

    public void setQuesOptions(String[] quesOptions) {
        this.quesOptions = quesOptions;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
