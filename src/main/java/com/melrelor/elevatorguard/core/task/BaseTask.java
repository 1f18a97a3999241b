/*
 * Base for API calls that run off the main thread and report back on it: onPreExecute shows the
 * dialog, doInBackground fetches and parses, and onPostExecute dismisses the dialog and dispatches
 * the outcome. Subclasses supply the request, the parse type and both callbacks. Every failure
 * becomes a Result carrying a message, so no exception reaches the subclass.
 */
package com.melrelor.elevatorguard.core.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.melrelor.elevatorguard.core.dialog.LoadingDialog;
import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.http.task.Result;
import com.melrelor.elevatorguard.mobile.util.LogConfig;
import com.melrelor.elevatorguard.mobile.util.LogUtils;

import java.lang.reflect.Type;

/**
 * 接口请求任务：运行时显示加载对话框（取消对话框即取消任务），后台取得服务器返回的文本并按
 * getResultType() 解析为 JsonData，success 为 true 时在主线程以 getResult() 调用 onSuccess，
 * 否则以返回的 message 调用 onFailure。网络不可用或请求失败时 onFailure 收到 network_unavailable
 * 文字，返回数据为空或无法解析（如网络登录页）时收到 opeartion_fail 文字。
 */
public abstract class BaseTask<T> extends AsyncTask<Void, Void, Result<T>> implements CancelableTask {
    private static final LogConfig log = LogUtils.getLogger(BaseTask.class.getSimpleName(), true);

    private Context context;
    private int messageId;
    private LoadingDialog dialog;

    /**
     * @param messageId 加载对话框显示的文字（字符串资源 id）
     */
    public BaseTask(Context context, int messageId) {
        this.context = context;
        this.messageId = messageId;
    }

    /**
     * 在后台线程请求服务器，返回原始文本
     */
    public abstract String requestData() throws HttpApiException, NetworkUnavailableException;

    /**
     * 返回文本的类型，即 JsonData&lt;T&gt;
     */
    public abstract Type getResultType();

    public abstract void onSuccess(T result);

    protected abstract void onFailure(String errMsg);

    @Override
    public void cancel() {
        // Passing true lets AsyncTask interrupt the background thread; after cancellation
        // onPostExecute is not called, so neither onSuccess nor onFailure runs.
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        // Created here on the main thread before doInBackground starts, so onPostExecute can
        // dismiss it without a null check.
        dialog = new LoadingDialog(context, R.style.CustomDialog, messageId);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
    }

    @Override
    protected Result<T> doInBackground(Void... params) {
        try {
            // A null or empty response makes fromJson return null, so getSuccess throws a
            // NullPointerException that the RuntimeException branch catches; malformed JSON throws
            // JsonSyntaxException, which is also a RuntimeException.
            JsonData<T> data = new Gson().fromJson(requestData(), getResultType());
            return data.getSuccess() ? new Result<T>(data.getResult()) : new Result<T>(data.getMessage());
        } catch (NetworkUnavailableException | HttpApiException e) {
            LogUtils.error(log, "doInBackground", e);
            return new Result<T>(context.getString(R.string.network_unavailable));
        } catch (RuntimeException e) {
            // 返回数据为空或无法解析
            LogUtils.error(log, "doInBackground", e);
            return new Result<T>(context.getString(R.string.opeartion_fail));
        }
    }

    @Override
    protected void onPostExecute(Result<T> result) {
        dialog.dismiss();
        // Runs on the main thread, after the dialog is gone.
        if (result.isOK()) {
            onSuccess(result.getReturn());
        } else {
            onFailure(result.getErrorMsg());
        }
    }
}
