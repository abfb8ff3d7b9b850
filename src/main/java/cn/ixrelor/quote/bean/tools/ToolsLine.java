/*
 * Pairs a list of LineObj with the Strategy it belongs to. The list reference is stored as given,
 * not copied, and the empty constructor leaves both fields null.
 */
package cn.ixrelor.quote.bean.tools;

import java.util.List;

public class ToolsLine {
    private List<LineObj> lines;
    private Strategy strategy;

    public ToolsLine() {
    }

    public ToolsLine(List<LineObj> lines, Strategy strategy) {
        this.lines = lines;
        this.strategy = strategy;
    }

    public List<LineObj> getLines() {
        return lines;
    }

    public void setLines(List<LineObj> lines) {
        this.lines = lines;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }
}
