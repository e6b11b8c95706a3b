/*
 * Stand-in for GTNotificationMessage of the Getui push SDK (GTSDK 2.x), which is not served here and whose push
 * service is not rebuilt. The app only receives it in DemoIntentService's notification callbacks and reads nothing.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
