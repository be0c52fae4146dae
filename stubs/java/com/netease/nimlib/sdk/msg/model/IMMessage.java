// Stand-in for the NetEase IM SDK (not served): an IM message, carried in notification intents.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    /** The account of the other side of the conversation. */
    String getSessionId();
}
