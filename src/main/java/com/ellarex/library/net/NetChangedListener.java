/*
 * Callback pair that NetStateReceiver fires on each connectivity broadcast.
 */
package com.ellarex.library.net;

public interface NetChangedListener {

    void onNetConnected(NetUtil.NetType type);

    void onNetDisConnected();
}
