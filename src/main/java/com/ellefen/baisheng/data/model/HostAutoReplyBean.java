package com.ellefen.baisheng.data.model;

public class HostAutoReplyBean extends BaseModel {
}
