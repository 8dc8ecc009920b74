// Stand-in for RongCloud IMKit's IHistoryDataResultCallback: hands a page of history back to the conversation view.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
