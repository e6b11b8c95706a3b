/*
 * Stand-in for GTCmdMessage of the Getui push SDK (GTSDK 2.x), which is not served here and whose push service
 * is not rebuilt. The app only receives it in DemoIntentService.onReceiveCommandResult and reads nothing.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
