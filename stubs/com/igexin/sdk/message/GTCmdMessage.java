// Stand-in for GeTui's command result message.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
