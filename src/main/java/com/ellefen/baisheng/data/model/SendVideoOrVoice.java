/*
 * Adds nothing to BaseModel; only its type distinguishes it.
 */
package com.ellefen.baisheng.data.model;

public class SendVideoOrVoice extends BaseModel {
}
