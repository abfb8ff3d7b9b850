/*
 * Helpers shared by models: putting a stream on the io-to-main schedulers, building base request
 * parameters, wrapping a body and encoding a request.
 */
package com.ixrelor.base.ui.mvp;

import com.ixrelor.base.net.http.bean.BaseRequest;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.base.utils.CryptoUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BaseModel {
    public static final String TAG = "b";

    public Observable applySchedulers(Observable observable) {
        // A null stream returns null instead of failing.
        return observable == null ? null : RxSchedulers.ioToMain(observable);
    }

    public Map<String, Object> getBaseParams() {
        BaseRequest baseRequest = new BaseRequest();

        return ApkUtils.toParams(baseRequest);
    }

    public Map<String, Object> wrapData(String body) {
        Map<String, Object> map = new HashMap<>();
        // The body goes into a map under the single key qdata.
        map.put("qdata", body);
        return map;
    }

    public String encodeRequest(BaseRequest request) {
        return CryptoUtils.encryptUrl(ApkUtils.toJson(request));
    }
}
