// Stand-in for the Qiyu customer-service SDK: who is chatting, and the details shown to the agent.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
