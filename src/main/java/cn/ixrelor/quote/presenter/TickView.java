/*
 * View contract that TickListPresenter drives: full tick lists with a reset flag, and a
 * no-more-ticks signal.
 */
package cn.ixrelor.quote.presenter;

import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

public interface TickView extends BaseView {
    void showNoMoreTicks();

    void showTicks(List<TickInfo> ticks, boolean reset);
}
