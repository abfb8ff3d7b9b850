/*
 * Runs the risk questionnaire: it loads the questions into a list with a submit footer, checks
 * that every question has an answer, then asks for an SMS code before it submits. The next-step
 * button and the dialog's resend both call getThemeStatusBarColor, which checks the answers and
 * asks the presenter to send the SMS. onSmsSent stores the SMS info, shows the code dialog and
 * starts a 60-second countdown whose disposable the presenter keeps under requestId. The dialog's
 * confirm calls submitAnswers, which checks the answers again and sends them with the code.
 * onAccountApplied then moves on to the agreement-signing route.
 */
package com.ixrelor.trade.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.account.AccountResources;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.RishQuestionAdapter;
import com.ixrelor.trade.bean.RiskQuestionInfo;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.bean.response.IcbcSmsInfo;
import com.ixrelor.trade.widget.AuthCodeDialog;
import com.ixrelor.trade.mvp.TradeContract;
import com.ixrelor.trade.mvp.TradeModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 工行风险测评
 */

@Route(path = "/trade/icbc/riskevaluation", extras = 100)
public class IcbcRiskEvaluationAct extends BaseAct<TradeContract.RiskQuestionPresenter,TradeModel> implements TradeContract.RiskQuestionView {


    @BindView(2131493291)
    TitleView cTitlebar;
    @BindView(R.id.pullRecyclerView)
    PullToRefreshCustomRecyclerView pullRecyclerView;
    /**
     * Set from pullRecyclerView in initViews and null before then; the footer, the divider and the
     * load callbacks all use it.
     */
    CustomRecycleView customRecycleView;

    private RishQuestionAdapter adapter;
    @Autowired
    TradeClientInfo tradeClientInfo;

    /**
     * Built on the first onSmsSent and reused after that, so its listener is wired only once.
     */
    private AuthCodeDialog verifyDialog;

    /**
     * The latest SMS reply; submitAnswers refuses to run while it is still null.
     */
    private IcbcSmsInfo smsInfo;

    /**
     * The key under which the presenter holds the countdown subscription; it is null until the
     * first countdown starts.
     */
    private Long requestId;
    @Override
    public int getLayoutId() {
        return AccountResources.LayoutIds.act_sys_msg;
    }

    @Override
    protected void initData() {
        // With no client info there is no mobile or bank number for the later calls, so the screen
        // closes.
        if (tradeClientInfo == null){
            finish();
            return;
        }
    }




    @Override
    protected void initViews() {
        cTitlebar.setTitle("风险测评");
        adapter = new RishQuestionAdapter();
        // Pull-to-refresh is turned off, so onResult is expected to arrive with isRefresh false.
        pullRecyclerView.setCanRefresh(false);
        customRecycleView = pullRecyclerView.getCustomRecycleView();
        customRecycleView.setIsEndless(true);
        customRecycleView.setLayoutManager(new LinearLayoutManager(self));
        customRecycleView.addItemDecoration(new RecyclerDividerDecoration(1, ContextCompat.getColor(self,
                AccountResources.Colors.line_color)));
        customRecycleView.setAdapter(adapter);
        initComponents();
        requestQuestions();
    }

    public void initComponents(){
        // Inflated with customRecycleView as parent but not attached, so the layout params resolve
        // and the adapter decides where the footer goes.
        View footerView = LayoutInflater.from(self).inflate(TradeResources.LayoutIds.layout_icbc_rish_submit,customRecycleView,false);
        footerView.findViewById(TradeResources.Id.btn_nextstep).setOnClickListener(this::onNextStepClick);
        adapter.setFooterView(footerView);

    }

    private void onNextStepClick(View view) {
        getThemeStatusBarColor();
    }

    /**
     * Walks the answers in order and stops at the first unanswered one; only if all are answered
     * does it ask the presenter to send an SMS to the client's mobile.
     */
    private void getThemeStatusBarColor() {
        List<RiskQuestionInfo> questionInfoList = adapter.getItems();
        StringBuffer sb = new StringBuffer();
        String errorTip = "";
        boolean success = true;
        if (questionInfoList!=null){
            for (int i = 0; i < questionInfoList.size(); i++) {
                RiskQuestionInfo info = questionInfoList.get(i);
                // An option of 0 means unanswered. The tip is 1-based, so an empty first item (i =
                // 0) gives "第1道题目".
                if (info.option == 0) {
                    errorTip = "请确认是否勾选第" + (i+1) + "道题目";
                    success = false;
                    break;
                } else {
                    // Each answer is encoded as "questionNumber:option;", so question 3 with
                    // option 2 adds "3:2;".
                    sb.append(info.getQuesNumber() + ":" + info.option + ";");
                }
            }
            if (success) {
                presenter.sendSms(tradeClientInfo.getMobile(),tradeClientInfo.getBankNo());
            } else {
                showToast(errorTip);
            }
        }else{
            showToast("获取风险测评试题失败");
        }


    }

    /**
     * Called from the dialog's confirm. It checks the answers again because they are read fresh
     * from the adapter at submit time.
     */
    private void submitAnswers() {
        if (smsInfo == null){
            showToast("获取验证码失败，请重新获取");
            return;
        }
        List<RiskQuestionInfo> questionInfoList = adapter.getItems();
        StringBuffer sb = new StringBuffer();
        String errorTip = "";
        boolean success = true;
        if (questionInfoList!=null){
            for (int i = 0; i < questionInfoList.size(); i++) {
                RiskQuestionInfo info = questionInfoList.get(i);
                if (info.option == 0) {
                    errorTip = "请确认是否勾选第" + (i+1) + "道题目";
                    success = false;
                    break;
                } else {
                    sb.append(info.getQuesNumber() + ":" + info.option + ";");
                }
            }
            if (success) {
                String code = verifyDialog.getInputCode();
                // Sends the joined answer string with the code typed into the dialog and the SMS
                // number from the stored reply.
                presenter.submitRiskAnswers(tradeClientInfo.getBankNo(),sb.toString(),tradeClientInfo.getMobile(),code,smsInfo.getSms_no(),tradeClientInfo.getClientId());
            } else {
                showToast(errorTip);
            }
        }else{
            showToast("获取风险测评试题失败");
        }
    }


    @Override
    public void onRiskRatingSubmitted(String clientId) {

    }

    @Override
    public void onAccountApplied(TradeClientInfo tradeClientInfo) {
        // Passes the client info returned by the presenter, not the one this screen was opened
        // with.
        buildRoute("/trade/icbc/signaggrement").withSerializable("tradeClientInfo",tradeClientInfo).navigation();
        finish();
    }

    @Override
    public void onSmsSent(IcbcSmsInfo smsInfo) {
        this.smsInfo = smsInfo;
        if (verifyDialog == null){
            verifyDialog = new AuthCodeDialog.Builder(this)
                    .setMobile(smsInfo.getTrusted_phone_part())
                    .setListener(new AuthCodeDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            submitAnswers();
                        }

                        @Override
                        public void onClose() {
                            if (requestId != null){
                                presenter.disposeRequestInternal(requestId);
                            }
                        }

                        @Override
                        public void onResend() {
                            getThemeStatusBarColor();

                        }
                    })
                    .build();
        }

        // Confirm stays disabled while the countdown runs and is enabled again when it completes.
        verifyDialog.setConfirmEnabled(false);
        verifyDialog.show();
        // Drops any countdown still running, so a resend never leaves two timers updating the
        // dialog.
        if (requestId != null){
            presenter.disposeRequestInternal(requestId);
        }

        // Emits 1 to 60, the first at once and then once a second, and delivers each on the main
        // thread.
        RxSchedulers.ioToMain(Observable.intervalRange(1,60,0,1, TimeUnit.SECONDS))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The label counts down: tick 1 shows 59 seconds, and tick 60 shows 0.
                        verifyDialog.setGetCodeText((60-aLong.intValue())+"秒后可以重新获取");

                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                verifyDialog.setConfirmEnabled(true);
                verifyDialog.setGetCodeText("获取验证码");
            }
        }).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new id is made for each countdown, so onClose and the next onSmsSent dispose
                // only the current one.
                requestId = presenter.generateRequestId();
                presenter.addDisposable(requestId,d);
            }

            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Removes the finished countdown's entry from the presenter.
                presenter.disposeRequestInternal(requestId);

            }
        });
    }

    @Override
    public void onRequestFailed() {
        // A failed request resets the dialog so the user can ask for a code again; nothing happens
        // if the dialog was never built.
        if (verifyDialog != null){
            verifyDialog.setConfirmEnabled(true);
            verifyDialog.setGetCodeText("获取验证码");
        }
    }

    @Override
    protected void initEvents() {
        cTitlebar.setOnTitleViewOnClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                if (id == 0) {
                    finish();
                }
            }
        });

    }


    private void requestQuestions(){
        presenter.loadRiskQuestions();
    }




    @Override
    public void onCompleted() {
        // Marks the endless list as finished, so it stops asking for more pages.
        customRecycleView.setNoMoreData(true);
    }

    @Override
    public void onResult(boolean isRefresh, List<RiskQuestionInfo> items) {
        hideLoading();
        // Replaces the whole list; any answers picked in the previous items are lost.
        adapter.setItems(items);
        adapter.notifyItemsChanged();
        if (isRefresh) {
            pullRecyclerView.completeRefresh();
        }
    }

    @Override
    public void onResult(boolean isRefresh, String msg) {
        hideLoading();
        if (isRefresh) {
            pullRecyclerView.completeRefresh();
        } else {
            // A failure that is not a refresh is shown as a load-more error on the list.
            customRecycleView.loadMoreError();
        }

    }
}
