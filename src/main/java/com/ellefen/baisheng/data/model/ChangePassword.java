/*
 * Response model with no fields of its own, carrying only the inherited success flag.
 */
package com.ellefen.baisheng.data.model;

public class ChangePassword extends BaseModel {
}
