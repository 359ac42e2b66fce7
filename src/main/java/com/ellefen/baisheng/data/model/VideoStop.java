/*
 * Adds no members to BaseModel; its type is its only content.
 */
package com.ellefen.baisheng.data.model;

public class VideoStop extends BaseModel {
}
