// Stand-in for the Xiaomi push SDK's pushed message (MiPushMessage), written for this project.
// The stand-in pushes no messages, so nothing is read from one.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
