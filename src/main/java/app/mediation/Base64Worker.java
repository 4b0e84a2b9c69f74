/*
 * Holds two untyped slots, first and second, whose meaning depends on the constructor used. With
 * the no-argument constructor, second is a Base64 encoder writing into the byte buffer in first:
 * callers write bytes through second, then call toString, which closes both and returns the
 * encoded text. Other constructors store request data for createRequests, or a key/value pair that
 * dispatchTo passes to a ResultSink. Each use casts the slots to the types it expects.
 */
package app.mediation;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.media.ActionHandler;
import app.media.ActionKey;
import app.media.ActionValue;
import app.media.CallbackHandler;
import app.media.ErrorHandler;
import app.media.Logger;
import app.media.RequestItem;
import app.media.RequestParams;
import app.media.RequestSource;
import app.media.ResultSink;
import app.media.SignInResult;
import app.media.TaskBuilder;
import app.media.TaskBuilders;
import app.media.TaskResult;

public final class Base64Worker implements ActionHandler, ErrorHandler, CallbackHandler {

    /**
     * Only mode 1 makes toString encode. The constructors set 1, 3 or 4, or take the value given.
     */
    public final int mode;

    public Object first;

    public Object second;

    /**
     * 参数被忽略，模式固定为 4
     **/
    public Base64Worker(int mode) {
        this.mode = 4;
    }

    /**
     * 只为第一个位置创建请求
     **/
    @Override
    public TaskResult createRequests(int resultCode, RequestSource requestSource, int[] intents) {
        TaskBuilder taskBuilder = TaskBuilders.builder();
        // Only index 0 is read, so intents must hold at least one element. Also, first must be
        // RequestParams and second a String, or the casts throw.
        for (int i = 0; i < 1; ++i) {
            taskBuilder.add(new RequestItem(resultCode, requestSource, i, (RequestParams) first, intents[i], (String) second));
        }
        return taskBuilder.build();
    }

    @Override
    public void dispatchTo(Object sink) {
        ((ResultSink) sink).deliver((ActionKey) first, (ActionValue) second);
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return closeAndEncode();
            default:
                return super.toString();
        }
    }

    public Base64Worker(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    public Base64Worker(ActionKey actionKey, ActionValue actionValue) {
        this(3, actionKey, actionValue);
    }

    /**
     * 创建内存缓冲区及写入它的Base64编码流
     **/
    public Base64Worker() {
        this.mode = 1;
        // 4096 bytes is only the starting capacity; the buffer grows as encoded bytes arrive.
        first = new ByteArrayOutputStream(4 * 1024);
        // NO_WRAP keeps the output on one line, and URL_SAFE writes '-' and '_' in place of '+'
        // and '/'.
        second = new Base64OutputStream((ByteArrayOutputStream) first, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * 关闭编码流与缓冲区，返回Base64编码结果
     **/
    private String closeAndEncode() {
        // The encoder is closed first so that it flushes its last partial group and padding into
        // the buffer before the buffer is read.
        try {
            ((Base64OutputStream) second).close();
        } catch (IOException e) {
            Logger.e("HashManager: Unable to convert to Base64.", e);
        }
        try {
            ((ByteArrayOutputStream) first).close();
            // The bytes are Base64 text and therefore plain ASCII, so converting them with the
            // default charset keeps them intact.
            return ((ByteArrayOutputStream) first).toString();
        } catch (IOException e) {
            Logger.e("HashManager: Unable to convert to Base64.", e);
            return "";
        } finally {
            // Runs on success and on failure, so both slots are null after any encode call.
            first = null;
            second = null;
        }
    }

    @Override
    public void onResponse(Object response) {
        SignInResult signInResult = (SignInResult) response;
    }

    @Override
    public void onError(Throwable throwable) {}
}
