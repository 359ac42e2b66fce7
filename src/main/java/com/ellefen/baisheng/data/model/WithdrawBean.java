/*
 * Adds nothing to BaseModel; it is an empty subtype.
 */
package com.ellefen.baisheng.data.model;

public class WithdrawBean extends BaseModel {
}
