package com.ixrelor.base.rx;

import android.text.TextUtils;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.DataSource;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 接口回调：订阅交给presenter管理（detachView时取消），token失效走onOtherTokenError，
 * 成功或失败之后都会调用onFinish
 */
public abstract class BaseObserver<T> implements Observer<T> {
    public static final String TAG = "BaseObserver";
    /**
     * EventMessage code for an expired token; MainActivity logs the user out on it.
     */
    public static final int CODE_TOKEN_DISABLE = -2;

    /**
     * May be null; then subscriptions are not tracked and survive detachView.
     */
    private final BasePresenter presenter;
    /**
     * The login token when the request is made (BaseRequest takes it then too).
     */
    private final String token = AppContext.getInstance().getToken();

    public BaseObserver(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (presenter != null) {
            // Stored so detachView can cancel the request.
            presenter.addDisposable(presenter.generateRequestId(), d);
        }
    }

    @Override
    public void onNext(T t) {
        // Only a 401 to the token of the user still logged in logs out: a request sent without a
        // token, or with an earlier user's, says nothing about the current one.
        if (t instanceof DataSource && ((DataSource) t).isTokenDisable()
                && !TextUtils.isEmpty(token) && token.equals(AppContext.getInstance().getToken())) {
            // onFinish is not called here; it follows from onComplete.
            onOtherTokenError();
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // onComplete never follows onError in Rx, so onFinish runs once on either path.
        onFailure(errorMessage(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T t);

    /**
     * Only logs; subclasses decide whether to show the message.
     */
    public void onFailure(String msg) {
        LogUtils.logError(TAG, msg);
    }

    public void onFinish() {
    }

    /**
     * 登录失效：通知首页退出登录
     */
    public void onOtherTokenError() {
        // Posted on the calling thread, the main thread when the source went through RxSchedulers.
        EventBus.getDefault().post(new EventMessage(CODE_TOKEN_DISABLE));
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            // For example a 500 response gives "服务器异常(500)".
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof IOException) {
            return "网络异常，请检查网络后重试";
        }
        // String.valueOf turns a null message into the text "null" instead of failing.
        return String.valueOf(e.getMessage());
    }
}
