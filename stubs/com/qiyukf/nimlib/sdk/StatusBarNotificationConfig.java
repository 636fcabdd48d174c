// Stand-in for the Qiyu customer-service SDK: how new service messages show in the status bar.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
