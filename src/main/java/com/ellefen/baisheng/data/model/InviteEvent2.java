/*
 * Empty class with no fields or methods.
 */
package com.ellefen.baisheng.data.model;

public class InviteEvent2 {
}
