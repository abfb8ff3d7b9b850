/*
 * Screen that shows tick records for one symbol in a paged list. The symbol comes from the
 * "symbol" intent extra; the presenter loads the first page at start and further pages each time
 * the list asks for more, passing the last tick id as the cursor. Results come back through
 * showTicks, which refills the adapter, and showNoMoreTicks, which ends paging.
 */
package cn.ixrelor.quote.ui;

import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.adapter.TickListAdapter;
import cn.ixrelor.quote.presenter.QuoteModel;
import cn.ixrelor.quote.presenter.TickListPresenter;
import cn.ixrelor.quote.presenter.TickView;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.LoadMoreListener;

import java.util.List;

public class TickListActivity extends BaseAct<TickListPresenter, QuoteModel> implements TickView {
    @BindView(QuoteResourceIds.id.recyclerView)
    CustomRecycleView recyclerView;

    @BindView(QuoteResourceIds.id.titleView)
    TitleView titleView;

    private String symbol;
    private TickListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return QuoteResourceIds.layout.activity_quote_tick_list;
    }

    @Override
    protected void initData() {
        // A 1-unit divider in the shared line color separates rows.
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(1, ContextCompat.getColor(this, AppResources.color.line_color)));

        getLastPrice();
    }

    @Override
    protected void initViews() {
        // Null if the launching intent has no "symbol" extra; the value goes to the presenter
        // unchecked.
        symbol = getIntent().getStringExtra("symbol");
        //初始化时加载
        presenter.loadTicks(symbol, null, true);
    }

    @Override
    protected void initEvents() {
        titleView.setOnTitleViewOnClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(int index) {
                // Only index 0 closes the screen; clicks with any other index do nothing.
                if (index == 0) {
                    finish();
                }
            }
        });
        recyclerView.setLoadMorePageListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                //加载更多
                presenter.loadTicks(symbol, presenter.getLastTickId(), false);
            }
        });
    }

    /**
     * 初始化它的适配器
     */
    private void getLastPrice() {
        // showTicks uses this adapter, so results must not arrive before this method runs.
        adapter = new TickListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showTicks(List<TickInfo> ticks, boolean triggerByFirstLoad) {
        // The adapter shows exactly the list passed in, so whether earlier pages stay depends on
        // what the presenter sends.
        adapter.setItems(ticks);
        adapter.notifyItemsChanged();
        //由加载更多触发
        if (!triggerByFirstLoad) {
            // Only a load-more request left a loading state open, so only it is closed here.
            recyclerView.finishLoadMore();
        }
    }

    /**
     * 加载完了
     */
    @Override
    public void showNoMoreTicks() {
        recyclerView.setNoMoreData(true);
    }
}
