/*
 * Checks that ApiCallback.onFailed forwards to whichever of onError, onFailure or onFailed a
 * subclass overrides, passing the message and the no-network flag unchanged. Three anonymous
 * callbacks each override one of them and record their call in a shared list. The list is compared
 * in call order.
 */
package com.ellefen.baisheng.data.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ApiCallbackTest {

    @Test
    public void aFailureReportedThroughOnFailedReachesWhicheverFailureMethodIsOverridden() {
        final List<String> calls = new ArrayList<>();
        ApiCallback<String> onError = new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, boolean empty) {
            }

            @Override
            public void onError(String msg, boolean noNetwork) {
                calls.add("onError " + msg + " " + noNetwork);
            }
        };
        ApiCallback<String> onFailure = new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, boolean empty) {
            }

            @Override
            public void onFailure(String msg, boolean noNetwork) {
                calls.add("onFailure " + msg + " " + noNetwork);
            }
        };
        ApiCallback<String> onFailed = new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, boolean empty) {
            }

            @Override
            public void onFailed(String msg, boolean noNetwork) {
                calls.add("onFailed " + msg + " " + noNetwork);
            }
        };

        onError.onFailed("load_fail", false);
        // A null message reaches onFailure as null and is printed as "null" by string
        // concatenation.
        onFailure.onFailed(null, true);
        onFailed.onFailed("login_error", false);

        assertEquals("[onError load_fail false, onFailure null true, onFailed login_error false]", calls.toString());
    }
}
