/*
 * Pairs each trade command code with its Chinese label. Constants are declared out of code order,
 * so ordinal() differs from cmd: CL_BUY has ordinal 2 but cmd 6, so match on getCmd. Because the
 * setters change a shared enum constant, a change is seen everywhere in the process.
 */
package cn.ixrelor.quote.bean;

public enum SignaltestEnum {
    /**
     * 买入 0
     * 卖出 1
     */
    OP_BUY(0, "买入"),
    OP_SELL(1, "卖出"),
    /**
     * 买平 6
     * 卖平 7
     */
    CL_BUY(6, "买平"),
    CL_SELL(7, "卖平"),
    /**
     * 限价买入 2
     * 限价卖出 3
     */
    OP_BUY_LIMIT(2, "限价买入"),
    OP_SELL_LIMIT(3, "限价卖出"),
    /**
     * 限价追多 4
     * 限价追空 5
     */
    OP_BUY_STOP(4, "限价追多"),
    OP_SELL_STOP(5, "限价追空"),
    /**
     * 更新止盈止损 8
     */
    UPDATE(8, "更新止盈止损");
    /** 名称 */
    private String name;
    /** 标识 */
    private int cmd;

    private SignaltestEnum(int cmd, String name) {
        this.name = name;
        this.cmd = cmd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

}
