/*
 * Adds nothing to BaseModel; only the type tells it apart.
 */
package com.ellefen.baisheng.data.model;

public class VideoHeartBeat extends BaseModel {
}
