// Stand-in for the ad SDK's network module HTTP callback.
package com.elravo.adn.base.net;

public interface HttpCallback<T> {
    void onSuccess(T response, String url);
    void onFailure(Throwable throwable, String message);
}
